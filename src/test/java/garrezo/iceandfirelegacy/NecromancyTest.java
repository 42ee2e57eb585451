/*
 * Tests how an undead dragon raises slain creatures as Dread Thralls through
 * DragonNecromancy.raise and credit. A thrall counts as a dragon's when its entity data holds that
 * dragon's UUID string under Summoner. The dragon's raisedThralls counts raises in the current
 * window, and the tests move that window by setting world.totalTime to, or just below,
 * dragon.raisingWindow; the same value also ends the thralls raised in that window. Each case
 * first clears the world so that no earlier pet or thrall joins the fight or the count.
 */
package garrezo.iceandfirelegacy;

import static org.junit.Assert.*;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;

import garrezo.iceandfirelegacy.creature.EntityDreadGhoul;
import garrezo.iceandfirelegacy.creature.EntityDreadThrall;
import garrezo.iceandfirelegacy.creature.EntityHippogryph;
import org.junit.Before;
import org.junit.Test;

/** J13: an undead dragon's victims rise as Dread Thralls for its owner, six per window, and expire. */
public class NecromancyTest extends ModTest {
    /** Each case starts with the player alone, so no other pet joins the owner's fight. */
    @Before public void clear() {
        clearWorld();
    }

    /**
     * Places the entity at y 64 with no rotation and adds it to the world.
     */
    static <T extends EntityLivingBase> T spawn(T entity, double x, double z) {
        entity.func_70012_b(x, 64, z, 0, 0);
        world.func_72838_d(entity);
        return entity;
    }

    static <T extends EntityLivingBase> T corpse(T entity, double x, double z) {
        // Health 0 makes a corpse that stays in the entity list, so raise can be called on it
        // directly.
        spawn(entity, x, z).func_70606_j(0);
        return entity;
    }

    static int thralls(EntityUndeadDragon dragon) {
        int count = 0;
        for (Object o : world.field_72996_f)
            if (o instanceof EntityDreadThrall && dragon.func_110124_au().toString().equals(((EntityDreadThrall) o).getEntityData().func_74779_i("Summoner"))) count++;
        return count;
    }

    @Test public void victimRisesAsTheOwnersThrallAndExpires() {
        EntityUndeadDragon dragon = tame(dragon("undead", 3, 0));
        dragon.setAgeDays(40); // stage 2: too young to grab the sheep and let it fall to its death
        EntitySheep sheep = spawn(new EntitySheep(world), 5.5, 2.5);
        // The player's attack on the sheep draws the owner's dragon into the fight; the loop
        // allows up to 600 ticks for the kill.
        player.attack(sheep);
        for (int i = 0; i < 600 && sheep.func_70089_S(); i++) start.tick();
        assertFalse(sheep.func_70089_S());
        assertEquals(1, thralls(dragon));
        EntityDreadThrall thrall = null;
        for (Object o : world.field_72996_f) if (o instanceof EntityDreadThrall) thrall = (EntityDreadThrall) o;
        assertTrue(thrall.func_70909_n());
        assertEquals(player.func_110124_au().toString(), thrall.func_152113_b());
        // One tick from here reaches the window's end, when the thrall raised in it dies.
        world.totalTime = dragon.raisingWindow - 1;
        start.tick();
        assertFalse("the thrall expires with its window", thrall.func_70089_S());
    }

    @Test public void sixPerWindowOnlyOrdinaryCorpsesAndBlockedSpawnsCostNothing() {
        EntityUndeadDragon dragon = tame(dragon("undead", -8, -8));
        // Refused in turn: a living sheep, a dead player, a dead ghoul and a dead tamed pet.
        assertFalse("alive", DragonNecromancy.raise(dragon, spawn(new EntitySheep(world), -12, -4)));
        assertFalse(DragonNecromancy.raise(dragon, corpse(new EntityPlayerMP(world, "Victim"), -12, -4)));
        assertFalse(DragonNecromancy.raise(dragon, corpse(new EntityDreadGhoul(world), -12, -4)));
        EntityHippogryph pet = new EntityHippogryph(world);
        pet.func_70903_f(true);
        assertFalse(DragonNecromancy.raise(dragon, corpse(pet, -12, -4)));

        // The corpse at (-13.5, -3.5) floors to block (-14, -4), which this stone fills, leaving
        // no room to rise.
        world.func_147465_d(-14, 64, -4, Blocks.field_150348_b, 0, 3);
        assertFalse("no room", DragonNecromancy.raise(dragon, corpse(new EntitySheep(world), -13.5, -3.5)));
        // Refused raises spend nothing from the window's six.
        assertEquals(0, dragon.raisedThralls);

        EntitySheep first = corpse(new EntitySheep(world), -12, -4);
        assertTrue(DragonNecromancy.raise(dragon, first));
        assertFalse("raised once", DragonNecromancy.raise(dragon, first));
        // Five more raises plus the first make the window's six.
        for (int i = 1; i < 6; i++) assertTrue(DragonNecromancy.raise(dragon, corpse(new EntitySheep(world), -12 + i, -4)));
        assertFalse("seventh in the window", DragonNecromancy.raise(dragon, corpse(new EntitySheep(world), -12, 0)));
        assertEquals(6, thralls(dragon));
        // Moving the clock to raisingWindow starts a new window, so the count restarts at 1.
        world.totalTime = dragon.raisingWindow;
        assertTrue("a new window", DragonNecromancy.raise(dragon, corpse(new EntitySheep(world), -10, 0)));
        assertEquals(1, dragon.raisedThralls);
    }

    @Test public void witherDeathRaisesOnlyWithinTheDragonsCredit() {
        EntityUndeadDragon dragon = tame(dragon("undead", 8, -10));
        EntitySheep credited = spawn(new EntitySheep(world), 12, -6);
        // Credit ties the living sheep to the dragon, so its later wither death raises it.
        DragonNecromancy.credit(dragon, credited);
        credited.func_70097_a(DamageSource.field_82727_n, 20);
        assertEquals(1, thralls(dragon));

        EntitySheep late = spawn(new EntitySheep(world), 14, -6);
        DragonNecromancy.credit(dragon, late);
        // More than 100 ticks after its credit, the late sheep's death falls outside it and raises
        // nothing.
        world.totalTime += 101;
        late.func_70097_a(DamageSource.field_82727_n, 20);
        assertFalse(late.func_70089_S());
        assertEquals(1, thralls(dragon));
    }
}
