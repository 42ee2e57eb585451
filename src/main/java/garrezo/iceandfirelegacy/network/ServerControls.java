/*
 * Holds the latest recall call and the latest control message per player UUID in concurrent maps,
 * which the message handlers fill and the tick handler drains. Recalls run first, each gated by a
 * 20-tick mark in the player's entity data before DragonRecall.request. Control messages are then
 * routed by the player's field_70154_o: an EntityIafCreature, a boss that BossFlightControls
 * supports, or an EntityLegacyDragon, each only when its field_70153_n is the player. clear
 * empties both queues and the boss ascent marks.
 */
package garrezo.iceandfirelegacy.network;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;

import garrezo.iceandfirelegacy.DragonRecall;
import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;

/**
 * Queues control and recall messages as they arrive, then applies them at the
 * start of the server tick.
 */
public class ServerControls {
    private static class Input {
        final EntityPlayerMP player;
        final DragonControlMessage message;

        Input(EntityPlayerMP player, DragonControlMessage message) {
            this.player = player;
            this.message = message;
        }
    }

    /**
     * One slot per player, so forward, strafe and flags from an older message are lost if a newer
     * one arrives first.
     */
    private static final ConcurrentHashMap<UUID, Input> PENDING = new ConcurrentHashMap<UUID, Input>();

    public static void enqueue(EntityPlayerMP player, DragonControlMessage message) {
        PENDING.put(player.func_110124_au(), new Input(player, message));
    }

    private static final class Call {
        final EntityPlayerMP player;
        final int id;

        Call(EntityPlayerMP player, int id) {
            this.player = player;
            this.id = id;
        }
    }

    private static final ConcurrentHashMap<UUID, Call> CALLS = new ConcurrentHashMap<UUID, Call>();

    public static void enqueueCall(EntityPlayerMP player, int id) {
        CALLS.put(player.func_110124_au(), new Call(player, id));
    }

    public static void clear() {
        CALLS.clear();
        PENDING.clear();
        BossFlightControls.clear();
    }

    @SubscribeEvent
    public void tick(TickEvent.ServerTickEvent event) {
        // Only phase START drains the queues, so each queue is drained once per tick.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        for (Map.Entry<UUID, Call> entry : CALLS.entrySet()) {
            Call call = entry.getValue();
            // The two-argument remove succeeds only if the entry still holds this Call; if a newer
            // call replaced it meanwhile, that call is left for the next tick.
            if (!CALLS.remove(entry.getKey(), call)) {
                continue;
            }
            EntityPlayerMP p = call.player;
            // Calls from players failing func_70089_S, or with a missing handler, missing
            // connection or failing func_150724_d, are dropped, not kept.
            if (!p.func_70089_S() || p.field_71135_a == null
                || p.field_71135_a.field_147371_a == null
                || !p.field_71135_a.field_147371_a.func_150724_d()) {
                continue;
            }
            long tick = p.field_70170_p.func_82737_E();
            long next = p.getEntityData().func_74763_f("IafNextRecall");
            // With next 120 and tick 110 the gap is 10, so the call is skipped; a mark already
            // passed, or more than 20 ahead such as 200 against 110, lets the call through.
            if (next > tick && next - tick <= 20) {
                continue;
            }
            // The mark is written before DragonRecall.request, so it is set whatever the request
            // does.
            p.getEntityData().func_74772_a("IafNextRecall", tick + 20);
            DragonRecall.request(p, call.id);
        }
        for (Map.Entry<UUID, Input> entry : PENDING.entrySet()) {
            Input input = entry.getValue();
            if (!PENDING.remove(entry.getKey(), input)) {
                continue;
            }
            EntityPlayerMP player = input.player;
            if (!player.func_70089_S()) {
                continue;
            }
            // Creature mounts always end this iteration, even when the field_70153_n or owned
            // check fails, so they never reach the boss or dragon branches.
            if (player.field_70154_o instanceof EntityIafCreature) {
                EntityIafCreature mount = (EntityIafCreature) player.field_70154_o;
                if (mount.field_70153_n == player && mount.owned(player)) {
                    mount.acceptControls(input.message.forward, input.message.strafe, input.message.flags);
                }
                continue;
            }
            // Boss mounts take only the flags; forward and strafe are not used for them.
            if (BossFlightControls.supported(player.field_70154_o)
                    && player.field_70154_o.field_70153_n == player) {
                BossFlightControls.accept(player, input.message.flags);
                continue;
            }
            if (!(player.field_70154_o instanceof EntityLegacyDragon)) {
                continue;
            }
            EntityLegacyDragon dragon = (EntityLegacyDragon) player.field_70154_o;
            // The dragon must be ridden by this player, share its world, pass func_70909_n and be
            // owned by the player; otherwise the input is dropped.
            if (dragon.field_70153_n == player && dragon.field_70170_p == player.field_70170_p
                    && dragon.func_70909_n() && dragon.isOwner(player)) {
                dragon.acceptControls(input.message.forward, input.message.strafe, input.message.flags);
            }
        }
    }
}
