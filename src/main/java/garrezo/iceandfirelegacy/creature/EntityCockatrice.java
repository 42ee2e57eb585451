package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Cockatrice entity built on the shared creature implementation. Chooses CreatureKind.COCKATRICE, which supplies its parameters. */
public final class EntityCockatrice extends EntityIafCreature { public EntityCockatrice(World world){super(world, CreatureKind.COCKATRICE);} }
