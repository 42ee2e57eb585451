/*
 * Fire variant that reports it is not icy and sets field_70178_ae.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.world.World;

public class EntityFireDragon extends EntityLegacyDragon
{
    public EntityFireDragon(World world) { super(world); field_70178_ae = true; }
    @Override public boolean isIceDragon() { return false; }
}
