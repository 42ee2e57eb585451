/*
 * Places the mount's 18 inventory slots first, then the player's 27 main slots and 9 hotbar slots.
 * Indices 0..2 are equipment, 3..17 are storage, and 18..53 belong to the player. Each mount slot
 * asks the inventory whether an item fits, and each equipment slot holds a single item. Storage
 * slots show only while the mount is chested. Shift-clicking a player item fills the first empty
 * accepting equipment slot, falling back to storage. Shift-clicking a mount item sends it to the
 * player slots.
 */
package garrezo.iceandfirelegacy.creature;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/** 18-slot mount inventory: three single-item equipment slots and fifteen storage slots. */
public final class ContainerMount extends Container {
	public final MountInventory equipment;

	public ContainerMount(InventoryPlayer player, EntityIafCreature mount) {
		this.equipment = mount.mountInventory;
		for (int index = 0; index < 18; index++) {
			final int slot = index;
			// Equipment sits in a column at x = 8, at y = 18, 36 and 52. Storage is a 5 by 3 grid;
			// for example, index 9 gives (9 - 3) = 6, so x = 80 + 1·18 = 98 and y = 18 + 1·18 =
			// 36.
			int x = index < 3 ? 8 : 80 + ((index - 3) % 5) * 18;
			int y = index < 3 ? (index == 2 ? 52 : 18 + index * 18) : 18 + ((index - 3) / 5) * 18;
			func_75146_a(new Slot(equipment, index, x, y) {
				public boolean func_75214_a(ItemStack stack) {
					return equipment.func_94041_b(slot, stack);
				}

				public int func_75219_a() {
					return slot < 3 ? 1 : 64;
				}

				public boolean func_82869_a(EntityPlayer viewer) {
					// Slot 1 cannot be emptied while any storage slot holds items.
					return equipment.func_70300_a(viewer) && (slot != 1 || equipment.storageEmpty());
				}

				@SideOnly(Side.CLIENT)
				public boolean func_111238_b() {
					return slot < 3 || equipment.chested();
				}
			});
		}
		for (int row = 0; row < 3; row++)
			for (int cell = 0; cell < 9; cell++)
				func_75146_a(new Slot(player, cell + row * 9 + 9, 8 + cell * 18, 84 + row * 18));
		for (int cell = 0; cell < 9; cell++)
			func_75146_a(new Slot(player, cell, 8 + cell * 18, 142));
	}

	public boolean func_75145_c(EntityPlayer player) {
		return equipment.func_70300_a(player);
	}

	public ItemStack func_82846_b(EntityPlayer player, int index) {
		if (!func_75145_c(player) || index < 0 || index >= field_75151_b.size())
			return null;
		Slot slot = func_75139_a(index);
		if (!slot.func_75216_d() || !slot.func_82869_a(player))
			return null;
		ItemStack stack = slot.func_75211_c();
		ItemStack copy = stack.func_77946_l();
		if (index >= 18) {
			boolean moved = false;
			for (int target = 0; target < 3; target++)
				if (!func_75139_a(target).func_75216_d() && func_75139_a(target).func_75214_a(stack)) {
					func_75139_a(target).func_75215_d(stack.func_77979_a(1));
					moved = true;
					break;
				}
			// Storage is a fallback only when the mount is chested.
			if (!moved && equipment.chested())
				moved = func_75135_a(stack, 3, 18, false);
			if (!moved)
				return null;
		} else if (!func_75135_a(stack, 18, 54, true))
			return null;
		// Clears the source slot when emptied; otherwise it is marked changed.
		if (stack.field_77994_a == 0)
			slot.func_75215_d(null);
		else
			slot.func_75218_e();
		slot.func_82870_a(player, stack);
		return copy;
	}
}
