/*
 * Undead dragon type that is never an ice dragon, reports the type string lightning and the UNDEAD
 * creature attribute, and cannot breed. After the base kill handling, each victim is passed to
 * DragonNecromancy.raise, and raisingWindow and raisedThralls are saved with the entity.
 * Witherbone tames a wild dragon or feeds an owned one, and wild ones refuse the two beef items.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.creature.EntityIafCreature;

/**
 * Undead dragon: slain victims are passed to DragonNecromancy to be raised,
 * and witherbone tames or feeds it.
 */
public class EntityUndeadDragon extends EntityLegacyDragon {

	@Override
	public void func_70074_a(EntityLivingBase victim) {
		// The base kill handling runs before the victim is passed to DragonNecromancy.
		super.func_70074_a(victim);
		DragonNecromancy.raise(this, victim);
	}

	/** Raise budget, saved with the entity. */
	public long raisingWindow;
	/**
	 * Saved with the entity and clamped to 0..6 on load, so a stored 9 reads as 6 and -2 reads as
	 * 0.
	 */
	public int raisedThralls;

	@Override
	public void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		nbt.func_74772_a("RaisingWindow", raisingWindow);
		nbt.func_74768_a("RaisedThralls", raisedThralls);
	}

	@Override
	public void func_70037_a(NBTTagCompound nbt) {
		super.func_70037_a(nbt);
		raisingWindow = nbt.func_74763_f("RaisingWindow");
		// clamp to 0..6
		raisedThralls = Math.max(0, Math.min(6, nbt.func_74762_e("RaisedThralls")));
	}

	public EntityUndeadDragon(World world) {
		super(world);
	}

	@Override
	public boolean canHarm(EntityLivingBase target) {
		// Never harms the dread queen; while untamed it also spares EntityIafCreature targets for
		// which func_70662_br is true, and otherwise the base rule decides.
		if (target instanceof EntityDreadQueen) return false;
		if (!func_70909_n() && target instanceof EntityIafCreature
		    && target.func_70662_br()) return false;
		return super.canHarm(target);
	}

	@Override
	public boolean isIceDragon() {
		return false;
	}

	@Override
	public boolean isUndeadDragon() {
		return true;
	}

	@Override
	public String dragonType() {
		return "lightning";
	}

	public EnumCreatureAttribute func_70668_bt() {
		return EnumCreatureAttribute.UNDEAD;
	}

	@Override
	public boolean func_70877_b(ItemStack stack) {
		return false;
	}

	@Override
	public boolean func_70878_b(EntityAnimal other) {
		return false;
	}

	@Override
	public boolean func_70085_c(EntityPlayer player) {
		ItemStack item = player.func_71045_bC();
		if (item != null && item.func_77973_b() == IceAndFireLegacy.witherbone && (!func_70909_n() || isOwner(player))) {
			if (!field_70170_p.field_72995_K) {
				if (!player.field_71075_bZ.field_75098_d && --item.field_77994_a == 0) player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
				func_70903_f(true);
				func_152115_b(player.func_110124_au().toString());
				func_70624_b(null);
				func_70604_c(null);
				func_70661_as().func_75499_g();
				setDragonSleeping(false);
				setCommand(2);
				// Feeding also clears navigation and wakes the dragon; hunger is capped at 100, so
				// 90 becomes 100.
				setHunger(Math.min(100, getHunger() + 20));
				func_70691_i(20.0f);
				startAction(9);
				field_70170_p.func_72960_a(this, (byte) 7);
			}
			return true;
		}
		// wild undead dragons refuse beef
		if (!func_70909_n() && item != null
				&& (item.func_77973_b() == Items.field_151082_bd || item.func_77973_b() == Items.field_151083_be)) return false;
		return super.func_70085_c(player);
	}

	@Override
	protected void func_70628_a(boolean hit, int looting) {
		func_145779_a(IceAndFireLegacy.dragonbone, 2 + field_70146_Z.nextInt(3));
		// Drops 2 to 4 dragonbone and 1 to 3 witherbone.
		func_145779_a(IceAndFireLegacy.witherbone, 1 + field_70146_Z.nextInt(3));
	}
}
