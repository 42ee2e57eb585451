package garrezo.iceandfirelegacy.client;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import host.Start;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import org.junit.Test;

import garrezo.iceandfirelegacy.*;

/** J24: each element's breath and the Dread Queen's telegraphs reach the client and are drawn from there. */
public class EffectsJobTest {
    @Test public void breathAndTelegraphs() throws Exception {
        Start start = Start.client(Files.createTempDirectory("effects").toFile());
        List<EntityLegacyDragon> dragons = new ArrayList<>();
        int x = -20;
        for (Class<?> type : new Class<?>[] {EntityFireDragon.class, EntityIceDragon.class, EntityLightningDragon.class, EntityTideDragon.class}) {
            EntityLegacyDragon dragon = (EntityLegacyDragon) type.getConstructor(World.class).newInstance(start.world);
            // All four dragons are the same age, 60 days.
            dragon.setAgeDays(60);
            // Each sheep is 12 blocks from its dragon along z; dragons are 10 apart along x.
            dragon.func_70012_b(x, 64, 20, 0, 0);
            EntitySheep sheep = new EntitySheep(start.world);
            sheep.func_70012_b(x, 64, 32, 0, 0);
            start.world.func_72838_d(dragon);
            start.world.func_72838_d(sheep);
            dragon.func_70624_b(sheep);
            dragons.add(dragon);
            x += 10;
        }
        for (EntityLegacyDragon dragon : dragons) {
            EntityLegacyDragon copy = null;
            // Up to 400 ticks until the client copy exists, is breathing and its breath animation
            // reaches 0.95.
            for (int i = 0; i < 400 && (copy == null || !copy.isBreathing() || copy.animationState.breath < 0.95F); i++) {
                start.tick();
                // The client copy is looked up by entity id and stays null until it arrives.
                copy = (EntityLegacyDragon) start.clientWorld.func_73045_a(dragon.func_145782_y());
            }
            assertTrue(copy.isBreathing() && copy.animationState.breath >= 0.95F);
            Vec3 mouth = new ModelLegacyDragon(copy.dragonType()).mouthPosition(copy), aim = copy.getBreathPoint();
            // The client's breath aim matches the server's along z.
            assertEquals(dragon.getBreathPoint().field_72449_c, aim.field_72449_c, 1e-6);
            // The breath leaves the mouth, which the model puts out at the head, away from the body.
            assertTrue(Math.hypot(mouth.field_72450_a - copy.field_70165_t, mouth.field_72449_c - copy.field_70161_v) > 1);
        }
        // The queen casts at a player who can be hurt; her spell and its aim reach the client, where
        // BossTelegraphRenderer draws them.
        start.player.field_71075_bZ.field_75098_d = start.player.field_71075_bZ.field_75102_a = false;
        // The queen is 8 blocks from the player's spawn point along z.
        EntityDreadQueen queen = new EntityDreadQueen(start.world);
        queen.func_70012_b(0, 64, 8, 0, 0);
        start.world.func_72838_d(queen);
        queen.func_70624_b(start.player);
        // 30 ticks for her to start a spell and for it to reach the client.
        start.tick(30);
        EntityDreadQueen shown = (EntityDreadQueen) start.clientWorld.func_73045_a(queen.func_145782_y());
        // A spell above 0 means a cast is under way.
        assertTrue(queen.spell() > 0);
        assertEquals(queen.spell(), shown.spell());
        assertEquals(queen.castPoint().field_72450_a, shown.castPoint().field_72450_a, 1e-6);
    }
}
