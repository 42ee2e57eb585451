/*
 * Sea dragon that is tamed and fed with fish, cannot breed, and swims by setting its velocity
 * directly instead of using path navigation. Each tick, tickSwimming picks a goal: a player who
 * summoned it with beginWaterCall, otherwise a harmable attack target, otherwise the owner under
 * command 2. When that goal is missing or not in water, it falls back to a random wander point
 * every 60 ticks. It eases velocity toward the goal, turns at most 5 degrees per tick, and bites
 * an attack target within reach. waterClear checks each step ahead and stops all motion where the
 * water ends or something blocks the way, and every setCommand call drops a pending call.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class EntityTideDragon extends EntityLegacyDragon {

	/**
	 * Player who summoned the dragon with beginWaterCall; cleared by setCommand, by a rider, on
	 * arrival, or when the call lapses.
	 */
	private EntityPlayer caller;
	/**
	 * Ticks spent answering the current call; the call is dropped once this passes 1200.
	 */
	private int callTicks;
	/**
	 * Countdown until a new random wander point is chosen.
	 */
	private int wanderTicks;
	/**
	 * Current steering goal; null means no movement is steered this tick.
	 */
	private Vec3 destination;

	public EntityTideDragon(World world) {
		super(world);
		func_70661_as().func_75491_a(false);
	}

	@Override
	public boolean isIceDragon() {
		return true;
	}

	@Override
	public boolean isTideDragon() {
		return true;
	}

	public boolean func_70648_aU() {
		return true;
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
		ItemStack held = player.func_70694_bm();
		// Fish tames a wild tide dragon and feeds an owned one.
		if (held != null && held.func_77973_b() == Items.field_151115_aP && (!func_70909_n() || isOwner(player))) {
			if (!field_70170_p.field_72995_K) {
				// Unless the capabilities flag field_75098_d is set, one fish is used up, and a
				// stack that reaches zero is removed from the selected slot.
				if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0)
					player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
				// Taming resets both targets and sets command 2, which also drops any caller; it
				// then heals 12 and adds 20 hunger, with no cap applied in this method.
				func_70903_f(true);
				func_152115_b(player.func_110124_au().toString());
				func_70624_b(null);
				func_70604_c(null);
				setCommand(2);
				func_70691_i(12.0F);
				setHunger(getHunger() + 20);
				startAction(9);
				field_70170_p.func_72960_a(this, (byte) 7);
			}
			// Returns true on both sides, so the fish interaction is consumed on the client too.
			return true;
		}
		// wild tide dragons refuse beef
		if (!func_70909_n() && held != null
				&& (held.func_77973_b() == Items.field_151082_bd || held.func_77973_b() == Items.field_151083_be))
			return false;
		return super.func_70085_c(player);
	}

	/** Calls the dragon to a player who is in water. */
	public boolean beginWaterCall(EntityPlayer player) {
		// A call only works while the player is in water; otherwise it returns false and changes
		// nothing.
		if (!player.func_70090_H())
			return false;
		// setCommand runs first because it clears caller, so assigning caller before it would be
		// undone.
		setCommand(2);
		caller = player;
		callTicks = 0;
		func_70624_b(null);
		func_70604_c(null);
		return true;
	}

	@Override
	public void setCommand(int command) {
		super.setCommand(command);
		caller = null;
	}

	/** Whether the hitbox moved by (x,y,z) is loaded, collision-free and has water at its base. */
	public boolean waterClear(double x, double y, double z) {
		// Three checks in order: all blocks under the moved box are loaded, nothing collides with
		// it, and the block at its horizontal centre 0.05 above its bottom is water.
		AxisAlignedBB box = field_70121_D.func_72325_c(x, y, z);
		if (!field_70170_p.func_72904_c(MathHelper.func_76128_c(box.field_72340_a), MathHelper.func_76128_c(box.field_72338_b),
		    MathHelper.func_76128_c(box.field_72339_c), MathHelper.func_76128_c(box.field_72336_d), MathHelper.func_76128_c(box.field_72337_e),
		    MathHelper.func_76128_c(box.field_72334_f)))
			return false;
		if (!field_70170_p.func_72945_a(this, box).isEmpty())
			return false;
		return field_70170_p.func_147439_a(MathHelper.func_76128_c((box.field_72340_a + box.field_72336_d) * 0.5),
		    MathHelper.func_76128_c(box.field_72338_b + 0.05),
		    MathHelper.func_76128_c((box.field_72339_c + box.field_72334_f) * 0.5)).func_149688_o() == Material.field_151586_h;
	}

	/** Steers the dragon directly by velocity while it swims. */
	public void tickSwimming() {
		// Navigation is cleared every tick because velocity is set directly below.
		func_70661_as().func_75499_g();
		setFlying(false);
		field_70143_R = 0;
		// A 60-tick effect renewed every 40 ticks never lapses while swimming.
		if (field_70173_aa % 40 == 0)
			func_70690_d(new PotionEffect(Potion.field_76429_m.field_76415_H, 60, 0));
		// slow regeneration while well fed
		if (field_70173_aa % 100 == 0 && getHunger() >= 50)
			func_70691_i(1.0F);
		// A ridden dragon does no steering of its own; an owner riding it gets ocean buffs
		// instead.
		if (field_70153_n != null) {
			caller = null;
			if (field_70153_n instanceof EntityPlayer && isOwner((EntityPlayer) field_70153_n))
				grantOceanBuffs((EntityPlayer) field_70153_n);
			return;
		}
		// Sitting, or the countdown of the sit after arriving at a caller, freezes all motion.
		if (func_70906_o() || recallSitTicks() > 0) {
			field_70179_y = field_70181_x = field_70159_w = 0;
			return;
		}
		// The call ends if the caller dies, changes world or leaves water, or after 1200 ticks;
		// callTicks only increments once those earlier checks pass.
		if (caller != null && (!caller.func_70089_S() || caller.field_70170_p != field_70170_p
		    || !caller.func_70090_H() || ++callTicks > 1200))
			caller = null;
		EntityLivingBase target = caller != null ? caller
		    : canHarm(func_70638_az()) ? func_70638_az() : getCommand() == 2 ? func_70902_q() : null;
		if (caller != null) {
			// Targets stay cleared while answering a call. Arrival compares squared distance with
			// (width / 2 + 2.5) squared, so width 4 gives 4.5 blocks, or 20.25 squared.
			func_70624_b(null);
			func_70604_c(null);
			// arrived at the caller: sit and roar
			if (func_70068_e(caller) < Math.pow(field_70130_N / 2.0f + 2.5D, 2.0D)) {
				caller = null;
				beginRecallSit();
				startAction(7);
				func_85030_a("iceandfire:icedragon_teen_roar", 3.0F, 1.0F);
				field_70179_y = field_70181_x = field_70159_w = 0;
				return;
			}
		}
		// Only an in-water target is chased; otherwise the old destination is kept until the
		// countdown runs out, then a random point within ±8 blocks horizontally and ±3 vertically
		// is picked.
		if (target != null && target.func_70090_H()) {
			destination = Vec3.func_72443_a(target.field_70165_t, target.field_70163_u,
			    target.field_70161_v);
		} else if (--wanderTicks <= 0) {
			wanderTicks = 60;
			destination = Vec3.func_72443_a(field_70165_t + field_70146_Z.nextInt(17) - 8.0D,
			    field_70163_u + field_70146_Z.nextInt(7) - 3.0D, field_70161_v + field_70146_Z.nextInt(17) - 8.0D);
		}
		if (destination == null) return;
		double dx = destination.field_72450_a - field_70165_t;
		double dy = destination.field_72448_b - field_70163_u;
		double dz = destination.field_72449_c - field_70161_v;
		double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
		// speed first holds a stop radius of 1 block when there is no target and width / 2 + 2
		// with one; inside that radius speed is 0, outside it is 0.5, so width 4 with a target
		// stops within 4 blocks.
		double speed = target == null ? 1.0D : field_70130_N / 2.0f + 2.0F;
		speed = dist < speed ? 0.0D : 0.5D;
		// bite the attack target once it is within reach
		if (canHarm(func_70638_az()) && dist < getBiteReach(func_70638_az()))
			func_70652_k(func_70638_az());
		if (dist > 0.01D) {
			// Each axis closes 12% of the gap between current and desired velocity, so from rest
			// toward 0.5 the first tick gives 0.06.
			field_70159_w += (dx / dist * speed - field_70159_w) * 0.12D;
			field_70181_x += (dy / dist * speed - field_70181_x) * 0.12D;
			field_70179_y += (dz / dist * speed - field_70179_y) * 0.12D;
			// The atan2 angle minus 90 gives the entity's yaw; the difference is wrapped to ±180,
			// clamped to 5 degrees per tick, and body and head yaw follow.
			float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
			field_70177_z += MathHelper.func_76131_a(MathHelper.func_76142_g(yaw - field_70177_z), -5.0F, 5.0F);
			field_70761_aq = field_70759_as = field_70177_z;
		}
		// leaving the water (shore, block): stop rather than wall-grinding
		if (!waterClear(field_70159_w * 3, field_70181_x * 3, field_70179_y * 3)) {
			field_70179_y = field_70181_x = field_70159_w = 0;
			// The check looks three ticks ahead at current velocity; zeroing wanderTicks makes the
			// next tick pick a new wander point.
			wanderTicks = 0;
			destination = null;
		}
	}

	private void grantOceanBuffs(EntityPlayer rider) {
		// This 100-tick effect is renewed every tick, while the other two are renewed only every
		// 40 ticks.
		rider.func_70690_d(new PotionEffect(Potion.field_76427_o.field_76415_H, 100, 0));
		if (field_70173_aa % 40 == 0) {
			rider.func_70690_d(new PotionEffect(Potion.field_76439_r.field_76415_H, 300, 0));
			rider.func_70690_d(new PotionEffect(Potion.field_76429_m.field_76415_H, 60, 0));
		}
	}

	@Override
	protected void func_70628_a(boolean hit, int looting) {
		// Only females at stage 4 or higher drop an egg, taken from index 13 plus the variant.
		if (getDragonStage() >= 4 && !isMale())
			func_145779_a(IceAndFireLegacy.eggs[13 + getVariant()], 1);
		// Also drops 2 to 4 dragonbone and 3 to 6 fish.
		func_145779_a(IceAndFireLegacy.dragonbone, 2 + field_70146_Z.nextInt(3));
		func_145779_a(Items.field_151115_aP, 3 + field_70146_Z.nextInt(4));
	}
}
