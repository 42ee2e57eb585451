/*
 * Holds four navigator-driven AI goals for EntityIafCreature and four static rule tables keyed on
 * CreatureKind. The goals keep their own counters, such as a path renewed every 10 calls or a
 * 40-tick search gate, and pair a start test with a continue test and a per-call step. Stare
 * relies on looking to tell whether a cockatrice's target faces it. target decides which entities
 * a creature may attack. duration gives a per-kind count and impact the tick values that count as
 * a hit.
 */
package garrezo.iceandfirelegacy.creature.ai;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.RandomPositionGenerator;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;

import garrezo.iceandfirelegacy.creature.CreatureKind;
import garrezo.iceandfirelegacy.creature.EntityDreadHorse;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.survival.SurvivalContent;

/** AI goals and targeting rules shared by the creatures. */
public final class SourceGoals {
    public static final class Stare extends EntityAIBase {
        private final EntityIafCreature creature; private int seen, repath; private final float range;
        /**
         * Range is 15 for a gorgon and 16 otherwise, compared squared below (225 or 256).
         */
        public Stare(EntityIafCreature creature) { this.creature = creature; this.range = creature.kind == CreatureKind.GORGON ? 15.0F : 16.0F; func_75248_a(3); }
        /**
         * Needs func_70068_e above 4.0 and neither side passing gazeProtected; func_75253_b reuses
         * this, so any failing part ends the goal.
         */
        public boolean func_75250_a() { return creature.func_70638_az() != null && creature.func_70638_az().func_70089_S() && !creature.func_70906_o() && creature.field_70153_n == null && creature.func_70068_e(creature.func_70638_az()) > 4.0D && !CreatureAbilities.gazeProtected(creature) && !CreatureAbilities.gazeProtected(creature.func_70638_az()); }
        public boolean func_75253_b() { return func_75250_a(); }
        public void func_75251_c() { seen = repath = 0; }
        public void func_75246_d() {
            EntityLivingBase target = creature.func_70638_az(); if (target == null) return;
            boolean visible = creature.func_70635_at().func_75522_a(target); seen = visible ? seen + 1 : 0;
            creature.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
            // looking(target, creature, 0.6) asks whether the target faces the cockatrice, not the
            // reverse.
            boolean unfaced = creature.kind == CreatureKind.COCKATRICE && !looking(target, creature, 0.6D);
            // Keeps approaching until the target is in range and has been visible for 20 straight
            // ticks; a cockatrice also keeps moving while its target is not facing it.
            if (creature.func_70068_e(target) > range * range || seen < 20 || unfaced) {
                if (--repath <= 0) { creature.func_70661_as().func_75497_a(target, 1.0D); repath = 10; }
            } else creature.func_70661_as().func_75499_g();
            // A cockatrice whose target is not facing it moves to 4 blocks ahead of the target's
            // view along x and z, into its line of sight. This reuses the repath timer: it takes the
            // place of the approach each time the approach cooldown runs out.
            if (unfaced && repath == 10) {
                Vec3 look = target.func_70040_Z();
                // Uses only the look vector's x and z; the destination keeps the target's own y.
                creature.func_70661_as().func_75492_a(target.field_70165_t + look.field_72450_a * 4.0D, target.field_70163_u, target.field_70161_v + look.field_72449_c * 4.0D, 1.0D);
                repath = 10;
            }
        }
    }

    public static final class RideHorse extends EntityAIBase {
        private final EntityIafCreature creature; private EntityHorse horse; private int nextSearch, repath;
        public RideHorse(EntityIafCreature creature) { this.creature = creature; func_75248_a(1); }
        /**
         * Searches at most once per 40 ticks and only while field_70154_o is null, taking the
         * first live EntityDreadHorse within 16 across and 7 up or down with no field_70153_n;
         * each result is cast to EntityHorse.
         */
        public boolean func_75250_a() { if (creature.field_70154_o != null || creature.field_70173_aa < nextSearch) return false; nextSearch = creature.field_70173_aa + 40; for (Object item : creature.field_70170_p.func_72872_a(EntityDreadHorse.class, creature.field_70121_D.func_72314_b(16.0D, 7.0D, 16.0D))) { EntityHorse candidate = (EntityHorse) item; if (candidate.func_70089_S() && candidate.field_70153_n == null) { horse = candidate; return true; } } return false; }
        /**
         * Ends once field_70154_o is set or the horse dies or gains a field_70153_n.
         */
        public boolean func_75253_b() { return creature.field_70154_o == null && horse != null && horse.func_70089_S() && horse.field_70153_n == null; }
        public void func_75249_e() { horse.func_70661_as().func_75499_g(); } public void func_75251_c() { horse = null; creature.func_70661_as().func_75499_g(); }
        public void func_75246_d() {
            creature.func_70671_ap().func_75651_a(horse, 30.0F, 30.0F);
            // Renews the path to the horse every 10 calls at speed 1.2.
            if (--repath <= 0) { creature.func_70661_as().func_75497_a(horse, 1.2D); repath = 10; }
            // Within 4.0 the horse gets func_110234_j(true), the path stops, then func_70078_a
            // runs with the horse.
            if (creature.func_70068_e(horse) < 4.0D) { horse.func_110234_j(true); creature.func_70661_as().func_75499_g(); creature.func_70078_a(horse); }
        }
    }

    public static final class Water extends EntityAIBase {
        private final EntityIafCreature creature; private Vec3 shelter;
        public Water(EntityIafCreature creature) { this.creature = creature; func_75248_a(1); }
        /**
         * Up to 10 random picks, x and z from -10 to 9 and y from -3 to 2 around the floored
         * position and box bottom; the first that passes func_72899_e with Material.field_151586_h
         * becomes shelter.
         */
        public boolean func_75250_a() {
            if (creature.field_70153_n != null || creature.func_70906_o() || creature.swimming()) return false;
            for (int i = 0; i < 10; i++) {
                int x = MathHelper.func_76128_c(creature.field_70165_t) + creature.func_70681_au().nextInt(20) - 10;
                int y = MathHelper.func_76128_c(creature.field_70121_D.field_72338_b) + creature.func_70681_au().nextInt(6) - 3;
                int z = MathHelper.func_76128_c(creature.field_70161_v) + creature.func_70681_au().nextInt(20) - 10;
                if (creature.field_70170_p.func_72899_e(x, y, z) && creature.field_70170_p.func_147439_a(x, y, z).func_149688_o() == Material.field_151586_h) { shelter = Vec3.func_72443_a(x, y, z); return true; }
            } return false;
        }
        /**
         * Continues while func_75500_f is false and the creature is not yet swimming.
         */
        public boolean func_75253_b() { return !creature.func_70661_as().func_75500_f() && !creature.swimming(); }
        public void func_75249_e() { creature.func_70661_as().func_75492_a(shelter.field_72450_a, shelter.field_72448_b, shelter.field_72449_c, 1.0D); }
    }

    public static final class FleePlayer extends EntityAIBase {
        private final EntityIafCreature creature; private EntityPlayer player; private PathEntity path;
        public FleePlayer(EntityIafCreature creature) { this.creature = creature; func_75248_a(1); }
        /**
         * Takes the func_72856_b player within 32 and asks func_75461_b for a spot within 20
         * across and 7 up or down, away from that player. The spot is rejected if nearer the
         * player than the creature already is; the path is built here for func_75249_e.
         */
        public boolean func_75250_a() { if (creature.func_70909_n() || creature.airborne() || creature.field_70153_n != null) return false; player = creature.field_70170_p.func_72856_b(creature, 32.0D); if (player == null) return false; Vec3 spot = RandomPositionGenerator.func_75461_b(creature, 20, 7, Vec3.func_72443_a(player.field_70165_t, player.field_70163_u, player.field_70161_v)); if (spot == null || player.func_70092_e(spot.field_72450_a, spot.field_72448_b, spot.field_72449_c) < player.func_70068_e(creature)) return false; path = creature.func_70661_as().func_75488_a(spot.field_72450_a, spot.field_72448_b, spot.field_72449_c); return path != null; }
        public boolean func_75253_b() { return !creature.func_70909_n() && creature.field_70153_n == null && !creature.func_70661_as().func_75500_f(); }
        /**
         * Starts at 0.8, then each call uses 1.8 while the player is within 49 (7 squared) and 0.8
         * beyond.
         */
        public void func_75249_e() { creature.func_70661_as().func_75484_a(path, 0.8D); } public void func_75246_d() { creature.func_70661_as().func_75489_a(creature.func_70068_e(player) < 49.0D ? 1.8D : 0.8D); } public void func_75251_c() { player = null; }
    }

    public static boolean looking(EntityLivingBase looker, EntityLivingBase seen, double tolerance) {
        // Measures from the looker's eye (y plus func_70047_e) to the seen entity's eye.
        Vec3 offset = Vec3.func_72443_a(seen.field_70165_t - looker.field_70165_t, seen.field_70163_u + seen.func_70047_e() - looker.field_70163_u - looker.func_70047_e(), seen.field_70161_v - looker.field_70161_v);
        // The dot product must exceed 1 - tolerance / d, so the cone narrows with distance:
        // tolerance 0.6 gives 0.9 (about 26 degrees) at d 6 and 0 (90 degrees) at d 0.6; d of 0
        // returns false.
        double d = offset.func_72433_c(); return d > 0.0D && looker.func_70040_Z().func_72432_b().func_72430_b(offset.func_72432_b()) > 1.0D - tolerance / d;
    }

    public static boolean target(EntityIafCreature creature, EntityLivingBase target) {
        // Checks run in order and the first refusal wins.
        if (target == creature || !target.func_70089_S() || creature.func_70909_n() || target instanceof EntityPlayer && ((EntityPlayer) target).field_71075_bZ.field_75102_a) return false;
        // Kinds are grouped by enum name prefix, so renaming a DREAD or MYRMEX constant changes
        // these rules.
        if (creature.kind.name().startsWith("DREAD") && target.func_70662_br()) return false;
        if (creature.kind == CreatureKind.CYCLOPS && target instanceof EntityPlayer) {
            // A player is ignored only when slots 1 to 4 all hold the matching sheep_ item, slot 1
            // taking PARTS[3] and slot 4 PARTS[0]; one empty or other slot leaves them targetable.
            boolean sheep = true; for (int slot = 1; slot <= 4; slot++) { ItemStack armor = target.func_71124_b(slot); if (armor == null || armor.func_77973_b() != SurvivalContent.get("sheep_" + SurvivalContent.PARTS[4 - slot])) sheep = false; }
            if (sheep) return false;
        }
        if (target instanceof EntityIafCreature) {
            CreatureKind other = ((EntityIafCreature) target).kind;
            if (other == creature.kind || creature.kind.name().startsWith("DREAD") && other.name().startsWith("DREAD") || creature.kind.name().startsWith("MYRMEX") && other.name().startsWith("MYRMEX")) return false;
        }
        switch (creature.kind) {
            case PIXIE: case HIPPOCAMPUS: case AMPHITHERE: return false;
            // Myrmex kinds target only players whose ColonyBehavior.reputation is below 25.
            case MYRMEXWORKER: case MYRMEXSOLDIER: case MYRMEXSENTINEL: case MYRMEXROYAL: case MYRMEXQUEEN: case MYRMEXSWARMER: return target instanceof EntityPlayer && ColonyBehavior.reputation(creature, (EntityPlayer) target) < 25;
            // Only non-horse targets strictly narrower than the hippogryph by field_70130_N.
            case HIPPOGRYPH: return !(target instanceof EntityHorse) && target.field_70130_N < creature.field_70130_N;
            case CYCLOPS: return !(target instanceof EntitySheep);
            case SIREN: return target instanceof EntityPlayer || target instanceof EntityVillager;
            case TROLL: return target instanceof EntityPlayer || target instanceof EntityVillager;
            case COCKATRICE: return target instanceof EntityPlayer || target instanceof EntityChicken;
            case SEASERPENT: return target.func_70090_H();
            case STYMPHALIANBIRD: return target instanceof EntityPlayer || target instanceof EntityVillager || target instanceof EntityAnimal;
            // Unlisted kinds accept anything that passed the checks above.
            default: return true;
        }
    }

    public static int duration(CreatureKind kind) {
        switch (kind) {
            case CYCLOPS: return 27;
            case DREADGHOUL: return 25;
            case MYRMEXSENTINEL: return 25;
            case HIPPOGRYPH: return 20;
            case TROLL: return 20;
            case DEATHWORM: return 10;
            default: return 15;
        }
    }

    /**
     * A dread ghoul and a myrmex sentinel hit twice; unlisted kinds, such as DEATHWORM with
     * duration 10, hit at 5. Every listed tick is below its kind's duration, e.g. 14 of 27 for a
     * cyclops.
     */
    public static boolean impact(CreatureKind kind, int tick) {
        switch (kind) {
            case CYCLOPS: return tick == 14;
            case DREADGHOUL: return tick == 9 || tick == 19;
            case MYRMEXSENTINEL: return tick == 6 || tick == 16;
            case MYRMEXWORKER: case MYRMEXSOLDIER: case MYRMEXROYAL: case MYRMEXQUEEN: case HIPPOGRYPH: case DREADBEAST: case DREADSCUTTLER: return tick == 6;
            case TROLL: return tick == 10;
            case COCKATRICE: case SEASERPENT: return tick == 7;
            default: return tick == 5;
        }
    }
}
