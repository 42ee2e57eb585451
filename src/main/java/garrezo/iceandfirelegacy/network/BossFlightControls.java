/*
 * Tracks, per player UUID, the moment a player last sent control flags with bit 1 set, and answers
 * whether a boss's field_70153_n player still has a recent mark. ServerControls feeds accept from
 * its tick handler, isAscending reads the mark back for a given boss, and clear drops every mark.
 */
package garrezo.iceandfirelegacy.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

import garrezo.iceandfirelegacy.boss.Cephadrome;
import garrezo.iceandfirelegacy.boss.Leon;
import garrezo.iceandfirelegacy.boss.ThePrinceAdult;
import garrezo.iceandfirelegacy.boss.ThePrinceTeen;

public final class BossFlightControls {
    /**
     * Player UUID mapped to the func_82737_E value stored when bit 1 was last seen; an entry stays
     * until a message without bit 1 arrives or clear runs.
     */
    private static final Map<UUID, Long> ASCENDING = new HashMap<UUID, Long>();

    public static boolean supported(Entity entity) {
        return entity instanceof Cephadrome
            || entity instanceof Leon
            || entity instanceof ThePrinceTeen
            || entity instanceof ThePrinceAdult;
    }

    public static void accept(EntityPlayer player, int flags) {
        // Bit 1 set stores or refreshes the mark each time; any message with it clear removes the
        // entry at once.
        if ((flags & 1) != 0) {
            ASCENDING.put(player.func_110124_au(), player.field_70170_p.func_82737_E());
        } else {
            ASCENDING.remove(player.func_110124_au());
        }
    }

    public static boolean isAscending(Entity boss) {
        if (!(boss.field_70153_n instanceof EntityPlayer)) {
            return false;
        }
        final EntityPlayer rider = (EntityPlayer) boss.field_70153_n;
        Long since = ASCENDING.get(rider.func_110124_au());
        // True only while the player's field_70154_o is this boss and the mark lies 0 to 10 behind
        // the current value: a mark at 500 holds through 510 and fails from 511, and a clock
        // behind the mark also fails.
        return since != null && rider.field_70154_o == boss
            && rider.field_70170_p.func_82737_E() - since >= 0
            && rider.field_70170_p.func_82737_E() - since <= 10;
    }

    public static void clear() {
        ASCENDING.clear();
    }
}
