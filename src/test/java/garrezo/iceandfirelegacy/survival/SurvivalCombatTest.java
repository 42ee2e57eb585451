/*
 * Uses the mod's weapons, bow and armour as the shared survival player and checks the damage and
 * effects they cause. Helpers spawn targets along +z, dress fresh players in full armour sets, and
 * read effect amplifiers from saved NBT. hit strikes a new catalogue creature with a held weapon,
 * and hurt applies 10 damage to a player and returns the health left. Damage figures are read as
 * 20 minus the health left, so they hold for players who start at 20 health.
 */
package garrezo.iceandfirelegacy.survival;

import static org.junit.Assert.*;

import java.util.Arrays;

import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import org.junit.BeforeClass;
import org.junit.Test;

import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.ModTest;
import garrezo.iceandfirelegacy.creature.CreatureCatalog;

/** J17: the dragonbone bow, the special weapons and the worn gear, used by a survival player. */
public class SurvivalCombatTest extends ModTest {
    @BeforeClass public static void survival() {
        player.field_71075_bZ.field_75098_d = false;
    }

    static ItemStack stack(String id, int n) { return new ItemStack(SurvivalContent.get(id), n); }

    /**
     * Places the entity dz blocks along +z from the player, at the player's height, and adds it to
     * the world.
     */
    static <T extends Entity> T spawn(T e, double dz) {
        e.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v + dz, 0, 0);
        world.func_72838_d(e);
        return e;
    }

    /**
     * Fills the armour array in reverse, so PARTS[0] goes to index 3 and PARTS[3] to index 0. The
     * wearer is never added to the world.
     */
    static EntityPlayerMP wearing(String set) {
        EntityPlayerMP p = new EntityPlayerMP(world, "Wearer");
        for (int slot = 0; slot < 4; slot++) p.field_71071_by.field_70460_b[3 - slot] = stack(set + "_" + SurvivalContent.PARTS[slot], 1);
        return p;
    }

    /**
     * Writes the entity to NBT and scans its ActiveEffects compound list (tag type 10) for the
     * potion's id. Returns that effect's amplifier, or -1 when it is absent, so 0 means the first
     * level is present.
     */
    static int amplifier(EntityLivingBase e, Potion potion) {
        NBTTagCompound nbt = new NBTTagCompound();
        e.func_70109_d(nbt);
        NBTTagList effects = nbt.func_150295_c("ActiveEffects", 10);
        for (int i = 0; i < effects.func_74745_c(); i++)
            if (effects.func_150305_b(i).func_74771_c("Id") == potion.field_76415_H) return effects.func_150305_b(i).func_74771_c("Amplifier");
        return -1;
    }

    @Test public void dragonboneBowShootsSpecialAmmo() {
        EntityPlayerMP target = spawn(new EntityPlayerMP(world, "Target"), 6);
        ItemStack bow = hold(stack("dragonbone_bow", 1));
        // Two hydra arrows in hotbar slot 5 are the ammunition the bow draws on.
        player.field_71071_by.field_70462_a[5] = stack("hydra_arrow", 2);
        player.rightClickItem();
        // A 20-tick draw, then release: exactly one arrow is used and the bow loses one point of
        // durability.
        start.tick(20);
        player.stopUsingItem();
        assertEquals(1, player.field_71071_by.field_70462_a[5].field_77994_a);
        assertEquals(1, bow.getDamage());
        // Ten ticks later the arrow has hurt the target at 6 blocks and left the hydra effect.
        start.tick(10);
        assertTrue(target.func_110143_aJ() < 20);
        assertTrue("hydra arrows poison", target.func_70644_a(Potion.field_76436_u));
        target.func_70106_y();
        player.field_71071_by.field_70462_a[5] = null;
    }

    @Test public void bowDrawsOnlyWithAmmoAndAQuickReleaseFiresNothing() {
        ItemStack bow = hold(stack("dragonbone_bow", 1));
        player.rightClickItem();
        // With no ammunition the bow does not start being used at all.
        assertNull("no ammo, no draw", player.itemInUse());
        player.field_71071_by.field_70462_a[5] = stack("dragonbone_arrow", 1);
        // A one-tick draw uses no arrow and no durability, and leaves no arrow entity that is
        // still live.
        player.rightClickItem();
        start.tick();
        player.stopUsingItem();
        assertEquals(1, player.field_71071_by.field_70462_a[5].field_77994_a);
        assertEquals(0, bow.getDamage());
        for (Object o : world.field_72996_f) assertFalse(o instanceof EntityArrow && !((Entity) o).field_70128_L);
        player.field_71071_by.field_70462_a[5] = null;
    }

    @Test public void specialWeaponsHitEffects() {
        EntityLivingBase t = hit("myrmex_desert_sword_venom");
        assertTrue(t.func_70644_a(Potion.field_76436_u));
        assertTrue(hit("dragonbone_sword_fire").func_70027_ad());
        // The ice sword leaves this effect at amplifier 2, its third level.
        assertEquals(2, amplifier(hit("dragonbone_sword_ice"), Potion.field_76421_d));
        assertTrue("knocked away", hit("hippogryph_sword").field_70179_y > 0.8);
        // Both swords hit a dread thrall: copper deals exactly 6, and silver must deal more.
        EntityLivingBase copper = hit("copper_sword", "DreadThrall"), silver = hit("silver_sword", "DreadThrall");
        assertEquals(6F, copper.func_110138_aP() - copper.func_110143_aJ(), 1e-3F);
        assertTrue("silver's bonus against the undead lands", silver.func_110138_aP() - silver.func_110143_aJ() > 6F);
    }

    static EntityLivingBase hit(String weapon) {
        return hit(weapon, "Troll");
    }

    static EntityLivingBase hit(String weapon, String creature) {
        // Each call spawns a fresh target 2 blocks ahead, requires the hit to have cost it health,
        // then ends it with func_70106_y before returning it for the caller to read.
        EntityLivingBase target = spawn((EntityLivingBase) CreatureCatalog.create(creature, world), 2);
        hold(stack(weapon, 1));
        player.attack(target);
        assertTrue(target.func_110143_aJ() < target.func_110138_aP());
        target.func_70106_y();
        return target;
    }

    @Test public void gearArmourCutsProjectileAndFireDamage() {
        EntityArrow arrow = new EntityArrow(world);
        // Troll leather (19 points): 4 pieces cut projectiles by 40%, then armour: 10 * 0.6 * 6/25.
        assertEquals(1.44F, 20 - hurt(wearing("forest_troll_leather"), new EntityDamageSource("arrow", arrow, player).setProjectile()), 1e-3F);
        // Fire dragonsteel (20 points): 4 pieces cut fire by 80%, then armour: 10 * 0.2 * 5/25.
        assertEquals(0.4F, 20 - hurt(wearing("dragonsteel_fire"), DamageSource.inFire), 1e-3F);
        // With no projectile cut for this set, only armour applies: 10 * 5/25 = 2.
        assertEquals(2F, 20 - hurt(wearing("dragonsteel_fire"), new EntityDamageSource("arrow", arrow, player).setProjectile()), 1e-3F);
        arrow.getEntityData().func_74778_a("IafArrow", "piercing");
        // Tagging the arrow as piercing gives the full 10 through the same armour.
        assertEquals("piercing arrows ignore armour", 10F, 20 - hurt(wearing("dragonsteel_fire"), new EntityDamageSource("arrow", arrow, player).setProjectile()), 1e-3F);
    }

    static float hurt(EntityPlayerMP p, DamageSource source) {
        // Returns the wearer's health after a fixed 10 damage, so callers compute the loss as 20
        // minus the result.
        p.func_70097_a(source, 10F);
        return p.func_110143_aJ();
    }

    @Test public void scaleArmourIsCraftedFromScalesAndProtects() {
        ItemStack s = new ItemStack(IceAndFireLegacy.scales[0]);
        // The 3x3 grid is read row by row: three scales across the top and one at each side of the
        // middle row.
        ItemStack helmet = GameRegistry.findRecipe(new ItemStack[] {s, s, s, s, null, s, null, null, null}).result();
        assertSame(GameRegistry.findItem("iceandfirelegacy", "armor_red_helmet"), helmet.func_77973_b());
        assertTrue("repaired with its scale", helmet.func_77973_b().func_82789_a(helmet, s));
        EntityPlayerMP p = new EntityPlayerMP(world, "Scaled");
        for (int slot = 0; slot < 4; slot++) p.field_71071_by.field_70460_b[3 - slot] = new ItemStack(GameRegistry.findItem("iceandfirelegacy", "armor_red_" + SurvivalContent.PARTS[slot]));
        // The full red scale set keeps 18 of 20 health, so 10 melee damage becomes 2.
        assertEquals(18F, hurt(p, DamageSource.func_76365_a(player)), 1e-3F);
    }

    @Test public void wornGearTicksItsEffects() {
        for (int slot = 0; slot < 4; slot++) player.field_71071_by.field_70460_b[3 - slot] = stack("tide_blue_" + SurvivalContent.PARTS[slot], 1);
        start.tick();
        // On dry land the tide set gives one effect and not the other.
        assertTrue(player.func_70644_a(Potion.field_76427_o));
        assertFalse(player.func_70644_a(Potion.field_76420_g));
        int x = (int) Math.floor(player.field_70165_t), y = (int) Math.floor(player.field_70163_u), z = (int) Math.floor(player.field_70161_v);
        world.func_147465_d(x, y, z, Block.func_149684_b("water"), 0, 3);
        start.tick(2);
        // Standing in water, the four pieces give amplifier 3 of the second effect.
        assertEquals("4 tide pieces in water", 3, amplifier(player, Potion.field_76420_g));
        world.func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
        Arrays.fill(player.field_71071_by.field_70460_b, null);
        // Index 3 is where wearing() puts PARTS[0]; a blindfold there must give its effect on the
        // next tick.
        player.field_71071_by.field_70460_b[3] = stack("blindfold", 1);
        start.tick();
        assertTrue(player.func_70644_a(Potion.field_76440_q));
        Arrays.fill(player.field_71071_by.field_70460_b, null);
    }
}
