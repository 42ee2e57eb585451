/*
 * Registers the mod's key bindings and, on each client tick end, sends the player's input to the
 * server. A dragon-call key press sends a call message whenever the player exists and no screen is
 * open. While the player rides a supported mount, every tick sends a control message with the
 * forward and strafe movement and a bitmask of held keys. Holding a key sends its flag every tick;
 * the server receives state, not press events.
 */
package garrezo.iceandfirelegacy.client;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.network.BossFlightControls;
import garrezo.iceandfirelegacy.network.DragonCallMessage;
import garrezo.iceandfirelegacy.network.DragonControlMessage;

/** Client key bindings that send call and mount control packets to the server. */
public class DragonKeys {
	private final KeyBinding descend = new KeyBinding(
			"key.iceandfirelegacy.descend", Keyboard.KEY_X, "key.categories.iceandfirelegacy");
	private final KeyBinding breath = new KeyBinding(
			"key.iceandfirelegacy.breath", Keyboard.KEY_R, "key.categories.iceandfirelegacy");
	private final KeyBinding bite = new KeyBinding("key.iceandfirelegacy.bite", Keyboard.KEY_G, "key.categories.iceandfirelegacy");
	private final KeyBinding charge = new KeyBinding(
			"key.iceandfirelegacy.charge", Keyboard.KEY_C, "key.categories.iceandfirelegacy");
	private final KeyBinding roar = new KeyBinding("key.iceandfirelegacy.roar", Keyboard.KEY_H, "key.categories.iceandfirelegacy");
	private final KeyBinding call = new KeyBinding(
			"key.iceandfirelegacy.call", Keyboard.KEY_V, "key.categories.iceandfirelegacy");
	private int ticks;

	/** Polls the bound key directly; negative codes are mouse buttons offset by -100. */
	private static boolean down(KeyBinding key) {
		// Code 0 means an unbound key and reads as not held.
		int code = key.func_151463_i();
		return code > 0 ? Keyboard.isKeyDown(code) : code < 0 && Mouse.isButtonDown(code + 100);
	}

	/**
	 * Registration happens in the constructor, so exactly one instance must be built on the client
	 * for the controls menu to list each key once.
	 */
	public DragonKeys() {
		ClientRegistry.registerKeyBinding(call);
		ClientRegistry.registerKeyBinding(descend);
		ClientRegistry.registerKeyBinding(breath);
		ClientRegistry.registerKeyBinding(bite);
		ClientRegistry.registerKeyBinding(charge);
		ClientRegistry.registerKeyBinding(roar);
	}

	@SubscribeEvent public void tick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;
		Minecraft mc = Minecraft.func_71410_x();
		// The press check consumes one queued press, so each press sends one call message.
		if (mc.field_71439_g != null && mc.field_71462_r == null && call.func_151468_f())
			IceAndFireLegacy.NETWORK.sendToServer(new DragonCallMessage(-1));
		// Only riders of a creature, a legacy dragon or a mount that boss flight supports get
		// control messages.
		if (mc.field_71439_g == null || (!(mc.field_71439_g.field_70154_o instanceof EntityIafCreature)
				&& !(mc.field_71439_g.field_70154_o instanceof EntityLegacyDragon)
				&& !BossFlightControls.supported(mc.field_71439_g.field_70154_o))) return;
		// The bits are 1 jump, 2 descend, 4 breath, 8 bite, 16 charge and 32 roar; holding jump
		// and breath sends 5.
		int flags = 0; float forward = 0, strafe = 0;
		// With a screen open, zero movement and zero flags are still sent, so the mount receives a
		// stop instead of the last held input.
		if (mc.field_71462_r == null) {
			if (down(mc.field_71474_y.field_74314_A)) flags |= 1;
			if (down(descend)) flags |= 2;
			if (down(breath)) flags |= 4;
			if (down(bite)) flags |= 8;
			if (down(charge)) flags |= 16;
			if (down(roar)) flags |= 32;
			forward = mc.field_71439_g.field_71158_b.field_78900_b;
			strafe = mc.field_71439_g.field_71158_b.field_78902_a;
		}
		// The message is sent on every mounted tick, even when all values are zero.
		IceAndFireLegacy.NETWORK.sendToServer(new DragonControlMessage(forward, strafe, flags));
	}
}
