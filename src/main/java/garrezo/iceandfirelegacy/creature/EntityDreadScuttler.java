package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Dread scuttler entity built on the shared creature implementation. Chooses CreatureKind.DREADSCUTTLER, which supplies its parameters. */
public final class EntityDreadScuttler extends EntityIafCreature { public EntityDreadScuttler(World world){super(world, CreatureKind.DREADSCUTTLER);} }
