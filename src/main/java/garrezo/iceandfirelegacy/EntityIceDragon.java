/*
 * Ice variant: only isIceDragon answers true; everything else is inherited.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.world.World;

public class EntityIceDragon extends EntityLegacyDragon
{
    public EntityIceDragon(World world) { super(world); }
    @Override public boolean isIceDragon() { return true; }
}
