/*
 * Backs the colony view for one player and one colony creature. On the server, each sync pass
 * reads the colony's saved compound and sends five integers to every listener. On the client,
 * those integers land by index in the public fields. Button ids carry the player's actions: 0
 * feeds the colony one food item, 1 and 2 trade resin for a reward, and 3 toggles breeding.
 * Actions run only on the server, only while the view stays usable, and at most once per 10 world
 * ticks, tracked through nextAction.
 */
package garrezo.iceandfirelegacy.colony;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.creature.ai.ColonyBehavior;
import garrezo.iceandfirelegacy.creature.ai.ColonyState;
import garrezo.iceandfirelegacy.survival.SurvivalContent;

/**
 * Synchronized colony overview. Reputation, food, population, breeding state
 * and brood countdown are streamed to the client for the GUI.
 */
public final class ContainerColony extends Container {
	private final EntityPlayer viewer;
	public final EntityIafCreature insect;
	private long nextAction;
	/** Values synced to the client. */
	public int reputation, food, population, breeding, brood;

	public ContainerColony(EntityPlayer viewer, EntityIafCreature insect) {
		this.viewer = viewer;
		this.insect = insect;
	}

	public boolean func_75145_c(EntityPlayer player) {
		// The view stays open while the creature lives, shares the player's world, and is within 8
		// blocks (squared distance under 64). The reputation floor of 25 applies only on the
		// server, and creative-mode players skip it.
		return insect.func_70089_S() && player.field_70170_p == insect.field_70170_p && player.func_70068_e(insect) < 64
				&& (player.field_70170_p.field_72995_K || player.field_71075_bZ.field_75098_d || ColonyBehavior.reputation(insect, player) >= 25);
	}

	public ItemStack func_82846_b(EntityPlayer player, int index) {
		// The view has no slots, so a shift-click moves nothing.
		return null;
	}

	@Override
	public void func_75142_b() {
		super.func_75142_b();
		if (insect.field_70170_p.field_72995_K)
			return;
		NBTTagCompound saved = ColonyState.state(insect);
		// The brood countdown is the ticks until BroodDue, turned into seconds rounding up and
		// clamped to 0..60, or -1 when no brood is due. Example: 41 ticks ahead gives (41 + 19) /
		// 20 = 3.
		int[] values = {ColonyBehavior.reputation(insect, viewer), saved.func_74762_e("Food"),
				ColonyState.population(saved), saved.func_74767_n("Breeding") ? 1 : 0,
				saved.func_74764_b("BroodDue") ? (int) Math.max(0, Math.min(60,
						(saved.func_74763_f("BroodDue") - insect.field_70170_p.func_82737_E() + 19) / 20)) : -1};
		// All five values go out on every pass, not only when they change.
		for (Object listener : field_75149_d)
			for (int i = 0; i < values.length; i++)
				((ICrafting) listener).func_71112_a(this, i, values[i]);
	}

	public void func_75137_b(int id, int value) {
		// Each id is the value's position in the array sent by the sync pass.
		if (id == 0)
			reputation = value;
		if (id == 1)
			food = value;
		if (id == 2)
			population = value;
		if (id == 3)
			breeding = value;
		if (id == 4)
			brood = value;
	}

	/**
	 * Counts every matching stack first, so nothing is removed unless the full amount is present.
	 * After that, one item is removed per loop pass.
	 */
	private boolean take(EntityPlayer player, Item item, int amount) {
		int found = 0;
		for (ItemStack stack : player.field_71071_by.field_70462_a)
			if (stack != null && stack.func_77973_b() == item)
				found += stack.field_77994_a;
		if (found < amount)
			return false;
		for (int i = 0; i < amount; i++)
			player.field_71071_by.func_146026_a(item);
		return true;
	}

	public boolean func_75140_a(EntityPlayer player, int id) {
		// Rejects client calls, a container the player no longer has open, and ids outside 0..3.
		if (player.field_70170_p.field_72995_K || player.field_71070_bA != this || !func_75145_c(player) || id < 0 || id > 3)
			return false;
		long now = player.field_70170_p.func_82737_E();
		if (now < nextAction)
			return false;
		// The cooldown is set before the action is tried, so a click that then fails still uses it
		// up.
		nextAction = now + 10;
		NBTTagCompound saved = ColonyState.state(insect);
		if (id == 0) {
			// Uses the first food stack found. The colony's stored food must be below 512. One
			// item buys 4 food and +1 reputation.
			for (ItemStack stack : player.field_71071_by.field_70462_a)
				if (stack != null && stack.func_77973_b() instanceof ItemFood && saved.func_74762_e("Food") < 512) {
					player.field_71071_by.func_146026_a(stack.func_77973_b());
					ColonyState.addFood(insect, 4);
					ColonyBehavior.change(insect, player, 1);
					return true;
				}
			return false;
		}
		if (id == 3) { // Toggle breeding with a bound staff
			// Needs 75 reputation or creative mode, plus a held staff bound to this hive, this
			// player and this dimension.
			if (!player.field_71075_bZ.field_75098_d && ColonyBehavior.reputation(insect, player) < 75)
				return false;
			ItemStack held = player.func_70694_bm();
			if (held == null || !(held.func_77973_b() instanceof MyrmexStaff)
					|| !MyrmexStaff.boundTo(held, insect, player))
				return false;
			saved.func_74757_a("Breeding", !saved.func_74767_n("Breeding"));
			ColonyState.dirty(insect);
			return true;
		}
		// Id 1 costs 4 resin of the creature's variant and gives chitin. Id 2 costs 8 resin and
		// gives a sapphire. Both need at least 2 stored food, which is then spent.
		int amount = id == 1 ? 4 : 8;
		Item resin = SurvivalContent.get(insect.variant() == 1 ? "myrmex_jungle_resin" : "myrmex_desert_resin");
		if (saved.func_74762_e("Food") < 2 || !take(player, resin, amount))
			return false;
		ItemStack reward = new ItemStack(SurvivalContent.get(id == 1
				? insect.variant() == 1 ? "myrmex_jungle_chitin" : "myrmex_desert_chitin" : "sapphire"));
		// A reward that does not fit in the inventory is dropped by the player.
		if (!player.field_71071_by.func_70441_a(reward))
			player.func_71019_a(reward, false);
		saved.func_74768_a("Food", saved.func_74762_e("Food") - 2);
		ColonyState.dirty(insect);
		ColonyBehavior.change(insect, player, 1);
		return true;
	}
}
