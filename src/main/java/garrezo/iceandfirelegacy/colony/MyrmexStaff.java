/*
 * Ties a player to one Myrmex colony and edits that colony's saved room positions. Right-clicking
 * a colony creature of the staff's own variant stores the hive id, the player's UUID and the
 * dimension in the stack's tag, then opens the colony view. boundTo later checks those same three
 * values. Sneak + right-click cycles a room index 0..2 in the tag. Using the staff on a block's
 * top face writes that room's coordinates into the hive record in world-saved colony data. Binding
 * and saving a room each need 75 reputation unless the player is in creative mode.
 */
package garrezo.iceandfirelegacy.colony;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.creature.ai.ColonyBehavior;

/**
 * Reputation-limited colony staff. Right-click a matching Myrmex with enough
 * reputation to bind the staff and open the colony view. Sneak + right-click
 * cycles the room type; right-clicking the top face of a floor block saves
 * that room for the bound colony.
 */
public final class MyrmexStaff extends Item {
	/**
	 * Only colony creatures whose variant equals this value can be bound.
	 */
	private final int variant;

	public MyrmexStaff(int variant) {
		this.variant = variant;
		// A stack holds one staff, so each staff carries its own binding tag.
		func_77625_d(1);
	}

	public static boolean boundTo(ItemStack stack, EntityIafCreature insect, EntityPlayer player) {
		// A stack without a tag is never bound, and all three stored values must match.
		return stack.func_77942_o()
				&& stack.func_77978_p().func_74779_i("Hive").equals(ColonyBehavior.hive(insect))
				&& stack.func_77978_p().func_74779_i("Owner").equals(player.func_110124_au().toString())
				&& stack.func_77978_p().func_74762_e("Dimension") == player.field_71093_bK;
	}

	public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase entity) {
		if (!(entity instanceof EntityIafCreature) || !ColonyBehavior.colony((EntityIafCreature) entity))
			return false;
		EntityIafCreature insect = (EntityIafCreature) entity;
		if (insect.variant() != variant)
			return false;
		// On the client, returns true with no side effects. Binding happens only on the server.
		if (player.field_70170_p.field_72995_K)
			return true;
		if (!player.field_71075_bZ.field_75098_d && ColonyBehavior.reputation(insect, player) < 75) {
			player.func_145747_a(new ChatComponentText("75 reputation is required to manage a colony."));
			return true;
		}
		// Rebinding overwrites Hive, Owner and Dimension but keeps the chosen Room.
		if (!stack.func_77942_o())
			stack.func_77982_d(new NBTTagCompound());
		stack.func_77978_p().func_74778_a("Hive", ColonyBehavior.hive(insect));
		stack.func_77978_p().func_74778_a("Owner", player.func_110124_au().toString());
		stack.func_77978_p().func_74768_a("Dimension", player.field_71093_bK);
		// Opens gui id 3, passing the creature's entity id as the x argument.
		player.openGui(IceAndFireLegacy.instance, 3, player.field_70170_p, insect.func_145782_y(), 0, 0);
		return true;
	}

	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		if (!world.field_72995_K && player.func_70093_af()) {
			if (!stack.func_77942_o())
				stack.func_77982_d(new NBTTagCompound());
			// A missing Room reads as 0, so the first cycle selects nursery. The order runs
			// storage, nursery, entrance, then back to storage.
			int room = (stack.func_77978_p().func_74762_e("Room") + 1) % 3;
			stack.func_77978_p().func_74768_a("Room", room);
			player.func_145747_a(new ChatComponentText("Mark " + new String[] {"storage", "nursery", "entrance"}[room] + ": right-click a solid floor."));
		}
		return stack;
	}

	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hx, float hy, float hz) {
		// Only the top face (side 1) of a block counts, and only for a staff that has been bound.
		if (!stack.func_77942_o() || side != 1)
			return false;
		if (world.field_72995_K)
			return true;
		NBTTagCompound nbt = stack.func_77978_p();
		// The staff's owner must be the one using it, in the stored dimension, and allowed to edit
		// the block above.
		if (!player.func_110124_au().toString().equals(nbt.func_74779_i("Owner"))
				|| player.field_71093_bK != nbt.func_74762_e("Dimension") || !player.func_82247_a(x, y + 1, z, side, stack))
			return false;
		ColonyBehavior.Saved saved = ColonyBehavior.Saved.get(world);
		String hive = nbt.func_74779_i("Hive");
		// The hive must still exist in saved data. Reputation is read straight from the saved
		// values under the key "hive:uuid".
		if (!saved.hives.func_74764_b(hive) || !(player.field_71075_bZ.field_75098_d
				|| saved.values.func_74762_e(hive + ":" + player.func_110124_au()) >= 75))
			return false;
		NBTTagCompound record = saved.hives.func_74775_l(hive);
		double dx = x - record.func_74762_e("X"), dz = z - record.func_74762_e("Z");
		// The room must be within 48 blocks horizontally (48² = 2304) and 16 blocks vertically of
		// the hive origin. It needs two air blocks above a solid floor. Example: dx = 30, dz = 40
		// gives 2500, which is rejected.
		if (dx * dx + dz * dz > 2304D || Math.abs(y + 1 - record.func_74762_e("Y")) > 16
				|| !world.func_147437_c(x, y + 1, z) || !world.func_147437_c(x, y + 2, z)
				|| !world.func_147439_a(x, y, z).func_149688_o().func_76220_a())
			return false;
		// Clamping keeps tag values outside 0..2 in range. The storage room is saved under the
		// "Store" keys.
		String room = new String[] {"Store", "Nursery", "Entrance"}[MathHelper.func_76125_a(nbt.func_74762_e("Room"), 0, 2)];
		record.func_74768_a(room + "X", x);
		record.func_74768_a(room + "Y", y + 1);
		record.func_74768_a(room + "Z", z);
		// Marks the saved data changed so the new coordinates are written out.
		saved.func_76185_a();
		player.func_145747_a(new ChatComponentText(room + " saved for this colony."));
		return true;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public void func_77624_a(ItemStack stack, EntityPlayer player, List lines, boolean advanced) {
		lines.add("75 reputation: right-click a matching Myrmex.");
		lines.add("Sneak + right-click air cycles room type.");
		lines.add("Right-click a floor to mark the room.");
	}
}
