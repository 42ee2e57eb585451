package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Troll entity built on the shared creature implementation. Chooses CreatureKind.TROLL, which supplies its parameters. */
public final class EntityTroll extends EntityIafCreature { public EntityTroll(World world){super(world, CreatureKind.TROLL);} }
