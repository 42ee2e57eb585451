package garrezo.iceandfirelegacy;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.passive.EntityTameable;

import garrezo.iceandfirelegacy.creature.EntityIafCreature;

/** Owner-follow that only paths toward the owner and never teleports. */
public final class FollowOwnerWithoutTeleport extends EntityAIBase {

	private final EntityTameable pet;
	private EntityLivingBase owner;
	private int retry;
	private boolean avoidsWater;

	public FollowOwnerWithoutTeleport(EntityTameable pet) {
		this.pet = pet;
		// Mutex bits 3 keep this task from running alongside conflicting movement and look tasks.
		func_75248_a(3);
	}

	/** Only a tamed, standing, unridden pet without a target follows; dragons
	 *  must be grounded on the follow command, creatures grounded and not aquatic. */
	private boolean canFollow() {
		if (!pet.func_70909_n() || pet.func_70906_o() || pet.field_70153_n != null
		    || pet.field_70154_o != null || pet.func_70638_az() != null) return false;
		if (pet instanceof EntityLegacyDragon) {
			EntityLegacyDragon dragon = (EntityLegacyDragon) pet;
			// A dragon follows only on command 2 while grounded; airborne or aquatic creatures are
			// left to their own movement.
			if (dragon.isFlying() || dragon.getCommand() != 2) return false;
		}
		if (pet instanceof EntityIafCreature) {
			EntityIafCreature creature = (EntityIafCreature) pet;
			if (creature.airborne() || creature.kind.aquatic()) return false;
		}
		return true;
	}

	public boolean func_75250_a() {
		owner = pet.func_70902_q();
		// Starts beyond 10 blocks (squared 100) and continues until within 3 blocks, a gap that
		// stops it flickering on and off.
		return canFollow() && owner != null && owner.func_70089_S() && pet.func_70068_e(owner) >= 100.0D;
	}

	public boolean func_75253_b() {
		return canFollow() && owner != null && owner.func_70089_S() && pet.func_70068_e(owner) > 3.0D * 3.0D;
	}

	public void func_75249_e() {
		retry = 0;
		// The water-avoidance setting is saved so func_75251_c can restore it after following
		// through water.
		avoidsWater = pet.func_70661_as().func_75486_a();
		pet.func_70661_as().func_75491_a(false);
	}

	public void func_75251_c() {
		owner = null;
		pet.func_70661_as().func_75499_g();
		pet.func_70661_as().func_75491_a(avoidsWater);
	}

	public void func_75246_d() {
		pet.func_70671_ap().func_75651_a(owner, 10.0F, pet.func_70646_bf());
		if (--retry <= 0) {
			// Repaths every 10 ticks, since the owner keeps moving.
			retry = 10;
			// repath toward the owner; no teleport
			pet.func_70661_as().func_75497_a(owner, 1.0D);
		}
	}
}
