package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Myrmex queen entity built on the shared creature implementation. Chooses CreatureKind.MYRMEXQUEEN, which supplies its parameters. */
public final class EntityMyrmexQueen extends EntityIafCreature { public EntityMyrmexQueen(World world){super(world, CreatureKind.MYRMEXQUEEN);} }
