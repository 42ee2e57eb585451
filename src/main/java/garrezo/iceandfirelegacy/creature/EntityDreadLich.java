package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Dread lich entity built on the shared creature implementation. Chooses CreatureKind.DREADLICH, which supplies its parameters. */
public final class EntityDreadLich extends EntityIafCreature { public EntityDreadLich(World world){super(world, CreatureKind.DREADLICH);} }
