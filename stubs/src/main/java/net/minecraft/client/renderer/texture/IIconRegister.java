// Stand-in for Minecraft 1.7.10's IIconRegister (host): only what this mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.IIcon;

public interface IIconRegister {
    /** The icon registered under the name, made on first use. */
    IIcon func_94245_a(String name);
}
