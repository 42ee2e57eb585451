package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Death worm entity built on the shared creature implementation. Chooses CreatureKind.DEATHWORM, which supplies its parameters. */
public final class EntityDeathWorm extends EntityIafCreature { public EntityDeathWorm(World world){super(world, CreatureKind.DEATHWORM);} }
