/*
 * Rebuilds a creature's AI from its species. install first empties both task lists, including the
 * entries currently running, so calling it again replaces goals rather than stacking them. It then
 * adds movement and look goals to the first list and target selection to the second, with lower
 * priority numbers winning when goals compete. Checks on creature.kind decide which goals are
 * added, so one routine serves every kind. The caller passes in the sit task, so the creature
 * keeps the instance it already holds.
 */
package garrezo.iceandfirelegacy.creature.ai;

import net.minecraft.command.IEntitySelector;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.EntityAIFleeSun;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIOwnerHurtByTarget;
import net.minecraft.entity.ai.EntityAIOwnerHurtTarget;
import net.minecraft.entity.ai.EntityAISit;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.player.EntityPlayer;

import garrezo.iceandfirelegacy.FollowOwnerWithoutTeleport;
import garrezo.iceandfirelegacy.creature.CreatureKind;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;

public final class SpeciesTasks{
	public static void install(final EntityIafCreature creature, EntityAISit sit){
		creature.field_70714_bg.field_75782_a.clear(); creature.field_70715_bh.field_75782_a.clear();
		creature.field_70714_bg.field_75780_b.clear(); creature.field_70715_bh.field_75780_b.clear();
		// At priority 0 with mutex mask 7 (bits 1, 2 and 4), this goal runs whenever something
		// rides the creature. It holds off every conflicting goal and clears the current path when
		// it starts, leaving steering to the rider.
		creature.field_70714_bg.func_75776_a(0, new EntityAIBase(){{func_75248_a(7);}public boolean func_75250_a(){return creature.field_70153_n!=null;}public void func_75249_e(){creature.func_70661_as().func_75499_g();}});
		creature.field_70714_bg.func_75776_a(1, sit);
		if(!creature.kind.aquatic()) creature.field_70714_bg.func_75776_a(1, new EntityAISwimming(creature));
		// While the creature is airborne or swimming, this goal claims mutex bit 1 and drops any
		// ground path, so lower-priority goals that share that bit wait until it lands.
		creature.field_70714_bg.func_75776_a(2, new EntityAIBase(){{func_75248_a(1);}public boolean func_75250_a(){return creature.airborne()||creature.swimming();}public void func_75249_e(){creature.func_70661_as().func_75499_g();}});
		if(creature.kind.aquatic()) creature.field_70714_bg.func_75776_a(2, new SourceGoals.Water(creature));
		if(creature.kind==CreatureKind.MYRMEXSOLDIER || creature.kind==CreatureKind.MYRMEXSENTINEL) creature.field_70714_bg.func_75776_a(5, new ColonyBehavior.Guard(creature));
		if(creature.kind==CreatureKind.MYRMEXWORKER) creature.field_70714_bg.func_75776_a(3, new ColonyBehavior.Forage(creature));
		if(creature.kind==CreatureKind.AMPHITHERE) creature.field_70714_bg.func_75776_a(3, new SourceGoals.FleePlayer(creature));
		if(creature.kind==CreatureKind.DREADKNIGHT) creature.field_70714_bg.func_75776_a(2, new SourceGoals.RideHorse(creature));
		if(creature.kind==CreatureKind.GORGON||creature.kind==CreatureKind.COCKATRICE) creature.field_70714_bg.func_75776_a(2, new SourceGoals.Stare(creature));
		if(creature.kind==CreatureKind.TROLL) creature.field_70714_bg.func_75776_a(2, new EntityAIFleeSun(creature, 1D));
		if(creature.kind==CreatureKind.STYMPHALIANBIRD||creature.kind==CreatureKind.DREADLICH) creature.field_70714_bg.func_75776_a(3, new RangedApproach(creature));
		// Pixies and hippocampi get no melee goal. Hippogryphs, deathworms and stymphalian birds
		// chase at speed 1.5, and every other kind at 1.0.
		if(creature.kind!=CreatureKind.PIXIE && creature.kind!=CreatureKind.HIPPOCAMPUS) creature.field_70714_bg.func_75776_a(4, new EntityAIAttackOnCollide(creature, creature.kind==CreatureKind.HIPPOGRYPH||creature.kind==CreatureKind.DEATHWORM||creature.kind==CreatureKind.STYMPHALIANBIRD ? 1.5D : 1D, true));
		creature.field_70714_bg.func_75776_a(5, new FollowOwnerWithoutTeleport(creature));
		// Aquatic kinds skip land wandering and rely on the water goal added at priority 2.
		if(!creature.kind.aquatic()) creature.field_70714_bg.func_75776_a(6, new EntityAIWander(creature, creature.kind==CreatureKind.DREADGHOUL?0.5D:1D));
		creature.field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(creature, EntityPlayer.class, 8F));
		creature.field_70714_bg.func_75776_a(8, new EntityAILookIdle(creature));
		// The two kinds left out of melee also get no owner-defence or retaliation targeting.
		if(creature.kind!=CreatureKind.PIXIE && creature.kind!=CreatureKind.HIPPOCAMPUS){
			creature.field_70715_bh.func_75776_a(1, new EntityAIOwnerHurtByTarget(creature));
			creature.field_70715_bh.func_75776_a(2, new EntityAIOwnerHurtTarget(creature));
			creature.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(creature, false));
		}
		// Every kind, pixies and hippocampi included, gets this search. Which living entities
		// qualify is decided by SourceGoals.target, so per-species hostility is defined there.
		creature.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(creature, EntityLivingBase.class, 10, true, false, new IEntitySelector(){public boolean func_82704_a(Entity target){return target instanceof EntityLivingBase && SourceGoals.target(creature, (EntityLivingBase)target);}}));
	}
}
