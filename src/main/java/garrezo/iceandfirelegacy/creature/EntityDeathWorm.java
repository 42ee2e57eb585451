package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** WHAT: Death worm entity built on the shared creature implementation. HOW: Chooses CreatureKind.DEATHWORM, which supplies its parameters. */
public final class EntityDeathWorm extends EntityIafCreature { public EntityDeathWorm(World world){super(world, CreatureKind.DEATHWORM);} }
