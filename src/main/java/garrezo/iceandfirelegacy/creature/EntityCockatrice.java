package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** WHAT: Cockatrice entity built on the shared creature implementation. HOW: Chooses CreatureKind.COCKATRICE, which supplies its parameters. */
public final class EntityCockatrice extends EntityIafCreature { public EntityCockatrice(World world){super(world, CreatureKind.COCKATRICE);} }
