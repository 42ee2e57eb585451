package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Dread thrall entity built on the shared creature implementation. Chooses CreatureKind.DREADTHRALL, which supplies its parameters. */
public final class EntityDreadThrall extends EntityIafCreature { public EntityDreadThrall(World world){super(world, CreatureKind.DREADTHRALL);} }
