// Stand-in for Minecraft 1.7.10's Packet (host): only what this mod calls.
package net.minecraft.network;

/** Something the server sends to clients. */
public abstract class Packet {
}
