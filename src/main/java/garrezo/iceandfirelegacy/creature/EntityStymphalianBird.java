package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Stymphalian bird entity built on the shared creature implementation. Chooses CreatureKind.STYMPHALIANBIRD, which supplies its parameters. */
public final class EntityStymphalianBird extends EntityIafCreature { public EntityStymphalianBird(World world){super(world, CreatureKind.STYMPHALIANBIRD);} }
