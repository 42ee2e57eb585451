/*
 * Boss variant of the undead dragon that hands its per-tick combat and flight to a RevenantCombat
 * and keeps spectral-form state in a RevenantSpectre, which is saved and loaded with the entity.
 * It publishes its mode, phase tick, locked stage origin and yaw, and breath end point through
 * synced data watcher slots, and clients read these back through bossMode, bossTick, lockedOrigin
 * and lockedYaw. While the published mode is SPECTRE it rejects every damage source except
 * field_76380_i. On server-side death it records the encounter as defeated and calls refreshShield
 * on each loaded EntityDreadQueen.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.boss.IBossDisplayData;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public final class EntityQueenUndeadDragon extends EntityUndeadDragon implements IBossDisplayData {
	public boolean isSpectral() { return bossMode() == RevenantCombat.SPECTRE; }

	public EntityDreadQueen queen() {
		// The owner is matched by a UUID string kept in the entity's custom data under
		// DreadQueenOwner, and an empty id skips the search.
		String id = getEntityData().func_74779_i("DreadQueenOwner");
		if (id.isEmpty()) return null;
		// Scans every loaded entity and returns the first living EntityDreadQueen whose UUID
		// string equals the stored id, or null if none matches.
		for (Object o : field_70170_p.field_72996_f)
			if (o instanceof EntityDreadQueen && ((EntityDreadQueen) o).func_70089_S()
					&& ((EntityDreadQueen) o).func_110124_au().toString().equals(id))
				return (EntityDreadQueen) o;
		return null;
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// incorporeal while spectral form is active
		if (isSpectral() && source != DamageSource.field_76380_i) return false;
		return super.func_70097_a(source, amount);
	}

	// Spectral-form state, saved with the entity.
	public final RevenantSpectre spectre = new RevenantSpectre(this);

	/**
	 * Spectre state is written after the inherited fields into the same compound and is read back
	 * in the same order below.
	 */
	@Override
	public void func_70014_b(NBTTagCompound nbt) { super.func_70014_b(nbt); spectre.write(nbt); }

	@Override
	public void func_70037_a(NBTTagCompound nbt) { super.func_70037_a(nbt); spectre.read(nbt); }

	/**
	 * Takes over both per-tick hooks, updateCombat and tickFlightController, from the inherited
	 * dragon logic.
	 */
	public final RevenantCombat bossCombat = new RevenantCombat(this);

	public EntityQueenUndeadDragon(World world) {
		// Replace the inherited AI tasks with swimming only.
		super(world);
		field_70714_bg.field_75782_a.clear();
		field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
		setAgeDays(125);
		// Health is filled only after setAgeDays, because that override sets health to the smaller
		// of 1200 and the health it read before.
		func_70606_j(func_110138_aP());
		func_110163_bv();
	}

	@Override
	public float getRenderScale() { return 6.0f; }

	@Override
	public void setAgeDays(int age) {
		// Age is pinned to 125 days and max health to 1200, whatever age is requested.
		float health = func_110143_aJ();
		super.setAgeDays(125);
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1200.0D);
		func_70606_j(Math.min(1200.0F, health));
	}

	@Override
	public int getAttackStrength() { return 24; }

	/**
	 * Player interaction is always refused, so nothing can tame, feed or mount the boss.
	 */
	@Override
	public boolean func_70085_c(EntityPlayer player) { return false; }

	@Override
	public boolean func_70692_ba() { return false; }

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		field_70180_af.func_75682_a(2, Integer.valueOf(0));   // mode | tick<<8
		field_70180_af.func_75682_a(3, Float.valueOf(0.0F));  // locked yaw
		for (int i = 13; i <= 15; i++) field_70180_af.func_75682_a(i, Float.valueOf(0.0F));  // synced locked origin x/y/z
	}

	/**
	 * Mode has to fit in 0..255 or it spills into the tick bits; mode 3 with tick 40 stores 3 |
	 * 10240 = 10243.
	 */
	public void publishBoss(int mode, int tick) { field_70180_af.func_75692_b(2, Integer.valueOf(mode | (tick << 8))); }

	/**
	 * Keeps the low byte, so 10243 & 0xFF = 3.
	 */
	public int bossMode() { return field_70180_af.func_75679_c(2) & 0xFF; }

	/**
	 * The unsigned shift gives back the tick, so 10243 >>> 8 = 40.
	 */
	public int bossTick() { return field_70180_af.func_75679_c(2) >>> 8; }

	/** Locks the stage origin and yaw, synced to clients. */
	public void lockBoss(double x, double y, double z, float yaw) {
		// Coordinates are narrowed to float, so lockedOrigin returns them at float precision.
		field_70180_af.func_75692_b(3, Float.valueOf(yaw));
		field_70180_af.func_75692_b(13, Float.valueOf((float) x));
		field_70180_af.func_75692_b(14, Float.valueOf((float) y));
		field_70180_af.func_75692_b(15, Float.valueOf((float) z));
	}

	public Vec3 lockedOrigin() {
		return Vec3.func_72443_a(
		    field_70180_af.func_111145_d(13), field_70180_af.func_111145_d(14),
		    field_70180_af.func_111145_d(15));
	}

	public float lockedYaw() { return field_70180_af.func_111145_d(3); }

	/** Synced breath end point for the client. {@code end} null = none. */
	public void bossBreath(Vec3 end) {
		// Slot 21 holds -1 for no breath and -2 when an end point is set; with null the coordinate
		// slots 25 to 27 keep their previous values.
		field_70180_af.func_75692_b(21, Integer.valueOf(end == null ? -1 : -2));
		if (end != null) {
			field_70180_af.func_75692_b(25, Float.valueOf((float) end.field_72450_a));
			field_70180_af.func_75692_b(26, Float.valueOf((float) end.field_72448_b));
			field_70180_af.func_75692_b(27, Float.valueOf((float) end.field_72449_c));
		}
	}

	/**
	 * Per-tick combat and movement both go to bossCombat instead of the inherited behaviour.
	 */
	@Override
	void updateCombat() { bossCombat.update(); }

	@Override
	protected void tickFlightController() { bossCombat.move(); }

	/** On death the encounter is marked defeated and every loaded queen's
	 *  shield is refreshed. */
	@Override
	public void func_70645_a(DamageSource source) {
		super.func_70645_a(source);
		if (!field_70170_p.field_72995_K) {
			// The defeat is keyed by this dragon's UUID string, and only the server side records
			// it.
			DreadEncounterData.get(field_70170_p).markDefeated(func_110124_au().toString());
			for (Object o : field_70170_p.field_72996_f)
				if (o instanceof EntityDreadQueen) ((EntityDreadQueen) o).refreshShield();
		}
	}

	/**
	 * Direct melee hits through this method always report no hit.
	 */
	@Override
	public boolean func_70652_k(Entity target) { return false; }

	/** The boss never uses the inherited aerial swipe. */
	@Override
	public boolean aerialSwipe(EntityLivingBase target) {
		return false;
	}

	/** Never harms the dread queen or another queen dragon. */
	@Override
	public boolean canHarm(EntityLivingBase target) {
		return super.canHarm(target) && !(target instanceof EntityDreadQueen)
		    && !(target instanceof EntityQueenUndeadDragon);
	}
}
