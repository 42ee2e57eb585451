/*
 * Checks the boss rules on one shared server started in a temporary folder, whose spawn config
 * gives the mantis an aggroRange of 48, lostSightSeconds of 2 and territoryRadius of 64. Bosses
 * come either from egg items the player uses on the ground or straight from BossContent by name.
 * After each test, reset removes every non-player entity and restores normal difficulty, survival
 * mode, an unmounted player at 0.5, 64, 0.5 and 20 health, so each test starts from the same
 * world. The tests cover targeting, health scaling, damage caps, walking home, who is left alone,
 * and how loot is built from its name.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.DamageSource;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.boss.BetterFireball;
import garrezo.iceandfirelegacy.boss.BossContent;
import garrezo.iceandfirelegacy.boss.BossLoot;
import garrezo.iceandfirelegacy.boss.Cephadrome;
import garrezo.iceandfirelegacy.network.DragonControlMessage;
import host.Start;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** J22: boss health and damage (BossBalance), territory and targets (BossEcology), mount climbing (BossFlightControls); J29: BossLoot.create. */
public class BossRulesTest {
    /**
     * Shared by every test; load fills them once, and reset puts the world and player back after
     * each test.
     */
    static Start start;
    static World world;
    static EntityPlayerMP player;

    @BeforeClass public static void load() throws Exception {
        File run = Files.createTempDirectory("iaf").toFile();
        File spawns = new File(run, "config/iceandfirelegacy-spawns.cfg");
        spawns.getParentFile().mkdirs();
        // The config is written before Start.server, so the mantis values are already there when
        // the server loads.
        Files.write(spawns.toPath(), "[species.orespawn.mantis]\naggroRange=48\nlostSightSeconds=2\nterritoryRadius=64\n".getBytes(StandardCharsets.UTF_8));
        start = Start.server(run);
        world = start.world;
        player = start.player;
    }

    @After public void reset() {
        // Players are kept because the one shared player must outlive every test; a second player
        // a test adds has to be removed by that test.
        world.field_72996_f.removeIf(e -> !(e instanceof EntityPlayer));
        world.field_73013_u = EnumDifficulty.NORMAL;
        survival(false);
        player.func_70078_a(null);
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
        player.func_70606_j(20);
    }

    static void survival(boolean creative) {
        // Both flags are set to the same value: true makes the player creative for these rules,
        // false returns them to survival.
        player.field_71075_bZ.field_75098_d = player.field_71075_bZ.field_75102_a = creative;
    }

    /** The player uses the boss's egg on the ground at x, 0 and gets the boss back. */
    static EntityCreature egg(String item, int x) {
        Item egg = GameRegistry.items().get("iceandfirelegacy:" + item);
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(egg));
        // Spawning by egg appends the boss to the entity list, so the entity at the old size is
        // the new boss.
        int before = world.field_72996_f.size();
        assertTrue(player.rightClickBlock(x, 63, 0, 1));
        // Empties the held slot again so later clicks do not spawn another boss.
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
        return (EntityCreature) world.field_72996_f.get(before);
    }

    static EntityLiving mantis(double x) {
        EntityLiving mantis = (EntityLiving) BossContent.createEntityByName("Mantis", world);
        mantis.func_70012_b(x, 64, 0.5, 0, 0);
        world.func_72838_d(mantis);
        return mantis;
    }

    @Test public void wildBossHuntsAPlayerInRangeAndRiddenMountClimbsOnJump() {
        survival(false);
        EntityCreature mantis = egg("boss_mantisegg", 40);
        assertEquals(70F, mantis.func_110143_aJ(), 0F);
        assertTrue(mantis.func_110175_bO());
        start.tick(20);
        // 40 blocks is past the vanilla follow range of 32: BossEcology's aggroRange of 48 picks the player up.
        assertSame(player, mantis.func_70638_az());
        // Ticks for at most 400 ticks, stopping at the first hit; 20 health down to 13 means one
        // hit of 7.
        for (int i = 0; i < 400 && player.func_110143_aJ() == 20F; i++) start.tick();
        assertEquals(13F, player.func_110143_aJ(), 0F);

        survival(true);
        Cephadrome mount = (Cephadrome) egg("boss_cephadromeegg", -4);
        assertTrue(mount.func_70909_n());
        assertTrue(player.interactWith(mount));
        assertSame(mount, player.field_70154_o);
        double ground = mount.field_70163_u;
        // A control message with its last value set to 1 is sent every tick; over 20 ticks the
        // mount must rise more than two blocks.
        for (int i = 0; i < 20; i++) {
            IceAndFireLegacy.NETWORK.sendToServer(new DragonControlMessage(0, 0, 1));
            start.tick();
        }
        double top = mount.field_70163_u;
        assertTrue(top > ground + 2);
        start.tick(40);
        assertTrue("without jump it glides down", mount.field_70163_u < top + 1 && mount.field_70181_x < 0);
    }

    @Test public void healthIsNormalisedKeepingItsShareAndBossDamageIsCapped() {
        int health = BossContent.Mantis_stats.health;
        BossContent.Mantis_stats.health = 2;
        EntityLiving small = mantis(30.5);
        BossContent.Mantis_stats.health = 1000;
        EntityLiving big = (EntityLiving) BossContent.createEntityByName("Mantis", world);
        big.func_70606_j(250);
        big.func_70107_b(-30.5, 64, 0.5);
        world.func_72838_d(big);
        BossContent.Mantis_stats.health = health;
        assertEquals(4F, small.func_110138_aP(), 0F);
        assertEquals(4F, small.func_110143_aJ(), 0F);
        assertEquals(240F, big.func_110138_aP(), 0F);
        assertEquals("a quarter of its health stays a quarter", 60F, big.func_110143_aJ(), 0F);

        EntityPlayerMP bitten = new EntityPlayerMP(world, "Bitten"), burnt = new EntityPlayerMP(world, "Burnt");
        // A 30 point bite is capped at 12, so the 20 health player is left with 8.
        bitten.func_70097_a(DamageSource.func_76358_a(big), 30);
        assertEquals(8F, bitten.func_110143_aJ(), 0F);
        burnt.func_70097_a(DamageSource.func_76354_b(new BetterFireball(world), big), 30);
        assertEquals("a boss's projectile is capped too", 8F, burnt.func_110143_aJ(), 0F);
    }

    @Test public void targetIsDroppedOutOfSightAndTheBossWalksHome() {
        EntityLiving mantis = mantis(40.5);
        start.tick(20);
        assertSame(player, mantis.func_70638_az());
        // A stone wall at x 10, 16 high and 41 wide, hides the player at 0.5 from the mantis at
        // 40.5. 60 ticks, three seconds, is past lostSightSeconds of 2, so the target is dropped;
        // the wall is removed afterwards.
        for (int y = 64; y < 80; y++) for (int z = -20; z <= 20; z++) world.func_147465_d(10, y, z, Blocks.field_150348_b, 0, 2);
        start.tick(60);
        assertNull(mantis.func_70638_az());
        for (int y = 64; y < 80; y++) for (int z = -20; z <= 20; z++) world.func_147468_f(10, y, z);

        // Far past its territory of 64 with nobody to hunt, it heads back to where it first joined.
        survival(true);
        // Chunks 3 to 8 cover x 48 to 143, so the mantis at 120.5 and its way home are loaded.
        for (int cx = 3; cx < 9; cx++) world.loadChunk(cx, 0);
        player.func_70012_b(40.5, 64, 10.5, 0, 0);
        // 120.5 is 80 blocks from 40.5, where the mantis joined, which is past its territory of
        // 64; the creative player gives it nobody to hunt.
        mantis.func_70012_b(120.5, 64, 0.5, 0, 0);
        start.tick(60);
        assertTrue(mantis.func_70089_S());
        assertTrue(mantis.field_70165_t < 115);
    }

    @Test public void creativePlayersPeacefulWorldsAndTamedBossesAreLeftAlone() {
        survival(true);
        EntityLiving mantis = mantis(44.5);
        start.tick(40);
        assertNull("creative", mantis.func_70638_az());
        // It wanders meanwhile; each time it is set back 44 blocks off, inside its aggroRange of 48.
        survival(false);
        mantis.func_70012_b(44.5, 64, 0.5, 0, 0);
        start.tick(20);
        assertSame(player, mantis.func_70638_az());
        survival(true);
        start.tick(20);
        assertNull("turned creative", mantis.func_70638_az());
        survival(false);
        mantis.func_70012_b(44.5, 64, 0.5, 0, 0);
        start.tick(20);
        assertSame(player, mantis.func_70638_az());
        world.field_73013_u = EnumDifficulty.PEACEFUL;
        start.tick(20);
        assertNull("peaceful", mantis.func_70638_az());

        world.field_73013_u = EnumDifficulty.NORMAL;
        Cephadrome pet = (Cephadrome) egg("boss_cephadromeegg", 10);
        // A survival stranger 4 blocks from the tamed pet is a target it could pick, yet the pet
        // must get no home, no territory key and no target.
        EntityPlayerMP stranger = new EntityPlayerMP(world, "Stranger");
        stranger.func_70012_b(14.5, 64, 4.5, 0, 0);
        world.func_72838_d(stranger);
        start.tick(40);
        assertFalse(pet.func_110175_bO());
        assertFalse(pet.getEntityData().func_74764_b("LegacyTerritoryX"));
        assertNull(pet.func_70638_az());
        // Removed by hand because reset keeps players.
        stranger.func_70106_y();
    }

    @Test public void lootTakesItsMaterialAndKindFromItsName() {
        // The material is taken from "Ruby" in the name: LEGACY_RUBY, with a weapon damage of 20.
        ItemSword sword = (ItemSword) BossLoot.create("MyRubySword", "ruby_sword");
        assertEquals("LEGACY_RUBY", sword.material.name);
        assertEquals(20F, sword.weaponDamage, 0F);
        ItemArmor legs = (ItemArmor) BossLoot.create("RubyLegs", "ruby_legs");
        // Legs give armour type 2 and a texture ending "ruby_2.png".
        assertEquals(2, legs.armorType);
        assertTrue(legs.getArmorTexture(new ItemStack(legs), player, 2, null).endsWith("ruby_2.png"));
        // A battle axe is built as an ItemSword too.
        assertTrue(BossLoot.create("MyBattleAxe", "battle_axe") instanceof ItemSword);
    }
}
