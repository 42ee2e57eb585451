package garrezo.iceandfirelegacy.creature;

import net.minecraft.world.World;

/** Myrmex soldier entity built on the shared creature implementation. Chooses CreatureKind.MYRMEXSOLDIER, which supplies its parameters. */
public final class EntityMyrmexSoldier extends EntityIafCreature { public EntityMyrmexSoldier(World world){super(world, CreatureKind.MYRMEXSOLDIER);} }
