package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** WHAT: Dread scuttler entity built on the shared creature implementation. HOW: Chooses CreatureKind.DREADSCUTTLER, which supplies its parameters. */
public final class EntityDreadScuttler extends EntityIafCreature { public EntityDreadScuttler(World world){super(world, CreatureKind.DREADSCUTTLER);} }
