package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Myrmex swarmer entity built on the shared creature implementation. Chooses CreatureKind.MYRMEXSWARMER, which supplies its parameters. */
public final class EntityMyrmexSwarmer extends EntityIafCreature { public EntityMyrmexSwarmer(World world){super(world, CreatureKind.MYRMEXSWARMER);} }
