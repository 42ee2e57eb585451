/*
 * Supplies do-nothing defaults for client hooks: every method either has no effect or returns
 * null, so callers must accept a null seat or GUI.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Vec3;

import garrezo.iceandfirelegacy.creature.EntityIafCreature;

public class CommonProxy {
    public void spawnDragonBreath(EntityLegacyDragon dragon, Vec3 mouth) {}
    /** Rider seat anchor; always null on the common side. */
    public Vec3 dragonSeat(EntityLegacyDragon dragon) { return null; }
    public Object mountGui(EntityPlayer player, EntityIafCreature mount) { return null; }
    public Object dragonGui(EntityPlayer player, EntityLegacyDragon dragon) { return null; }
    public Object colonyGui(EntityPlayer player, EntityIafCreature colony) { return null; }
    public void openFieldGuide() {}
    public void registerRenderers() {}
}
