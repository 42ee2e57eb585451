/*
 * Keeps each hive's colony record in the shared saved data: members, the registered queen, stored
 * food, the breeding schedule and room positions. A record is created on first access from the
 * hive origin and variant. The compound returned is the stored one, so callers edit it in place
 * and then mark the data dirty. ColonyBehavior.tick calls tick every 20 ticks, which registers the
 * creature and lets the registered queen turn stored food into a new member near the nursery,
 * while foraging fills the store through addFood.
 */
package garrezo.iceandfirelegacy.creature.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.creature.CreatureKind;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.creature.EntityMyrmexRoyal;
import garrezo.iceandfirelegacy.creature.EntityMyrmexSentinel;
import garrezo.iceandfirelegacy.creature.EntityMyrmexSoldier;
import garrezo.iceandfirelegacy.creature.EntityMyrmexWorker;

public final class ColonyState
{
    /**
     * Breeding stops once the hive has this many members.
     */
    public static final int CAP = 24;

    /**
     * Calling hive first ensures the creature's origin is set before a new record copies it, along
     * with the variant, breeding enabled and an empty member list.
     */
    public static NBTTagCompound state(EntityIafCreature creature)
    {
        ColonyBehavior.Saved saved = ColonyBehavior.Saved.get(creature.field_70170_p);
        String hive = ColonyBehavior.hive(creature);
        if (!saved.hives.func_74764_b(hive))
        {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74757_a("Breeding", true);
            tag.func_74768_a("X", creature.getEntityData().func_74762_e("HiveX"));
            tag.func_74768_a("Y", creature.getEntityData().func_74762_e("HiveY"));
            tag.func_74768_a("Z", creature.getEntityData().func_74762_e("HiveZ"));
            tag.func_74768_a("Variant", creature.variant());
            tag.func_74782_a("Members", new NBTTagCompound());
            saved.hives.func_74782_a(hive, tag);
            saved.func_76185_a();
        }
        return saved.hives.func_74775_l(hive);
    }

    public static void dirty(EntityIafCreature creature)
    {
        ColonyBehavior.Saved.get(creature.field_70170_p).func_76185_a();
    }

    /**
     * One entry per registered UUID; a member keeps counting until death removes it.
     */
    public static int population(NBTTagCompound state)
    {
        return state.func_74775_l("Members").func_150296_c().size();
    }

    /**
     * Adds the UUID with its kind name only once. The first queen to register while none is
     * recorded becomes the hive's queen, so other queens in that hive never breed.
     */
    public static void register(EntityIafCreature creature)
    {
        NBTTagCompound state = state(creature);
        NBTTagCompound members = state.func_74775_l("Members");
        String id = creature.func_110124_au().toString();
        if (!members.func_74764_b(id))
        {
            members.func_74778_a(id, creature.kind.name());
            state.func_74782_a("Members", members);
            dirty(creature);
        }
        if (creature.kind == CreatureKind.MYRMEXQUEEN && !state.func_74764_b("Queen"))
        {
            state.func_74778_a("Queen", id);
            dirty(creature);
        }
    }

    /**
     * The queen slot is freed only if this creature held it, letting the next queen to register
     * take over.
     */
    public static void death(EntityIafCreature creature)
    {
        if (creature.field_70170_p.field_72995_K || !ColonyBehavior.colony(creature))
        {
            return;
        }
        NBTTagCompound state = state(creature);
        state.func_74775_l("Members").func_82580_o(creature.func_110124_au().toString());
        if (state.func_74779_i("Queen").equals(creature.func_110124_au().toString()))
        {
            state.func_82580_o("Queen");
        }
        dirty(creature);
    }

    /**
     * Type 0 is the store, 1 the nursery and any other value the entrance. A room without stored
     * coordinates falls back to the hive origin, and both are centred on the block in x and z.
     */
    public static Vec3 room(NBTTagCompound state, int type)
    {
        String prefix = type == 0 ? "Store" : type == 1 ? "Nursery" : "Entrance";
        if (state.func_74764_b(prefix + "X"))
        {
            return Vec3.func_72443_a(state.func_74762_e(prefix + "X") + 0.5, state.func_74762_e(prefix + "Y"), state.func_74762_e(prefix + "Z") + 0.5);
        }
        return Vec3.func_72443_a(state.func_74762_e("X") + 0.5, state.func_74762_e("Y"), state.func_74762_e("Z") + 0.5);
    }

    /**
     * The entity's box, moved to x, y, z, must lie in loaded chunks including the layer below,
     * with no block collision or liquid and something solid within 0.3 below. The box is copied
     * before that downward shift, so the tested box itself stays unchanged.
     */
    public static boolean safe(World world, EntityLivingBase entity, double x, double y, double z)
    {
        AxisAlignedBB box = entity.field_70121_D.func_72325_c(x - entity.field_70165_t, y - entity.field_70163_u, z - entity.field_70161_v);
        return world.func_72904_c(MathHelper.func_76128_c(box.field_72340_a), MathHelper.func_76128_c(box.field_72338_b) - 1, MathHelper.func_76128_c(box.field_72339_c), MathHelper.func_76128_c(box.field_72336_d), MathHelper.func_76128_c(box.field_72337_e), MathHelper.func_76128_c(box.field_72334_f)) && world.func_72945_a(entity, box).isEmpty() && !world.func_72953_d(box) && !world.func_72945_a(entity, box.func_72329_c().func_72317_d(0, -0.3, 0)).isEmpty();
    }

    public static void tick(EntityIafCreature creature)
    {
        register(creature);
        NBTTagCompound state = state(creature);
        // Only the registered queen breeds, and only as an adult with no target.
        if (creature.kind != CreatureKind.MYRMEXQUEEN || !creature.func_110124_au().toString().equals(state.func_74779_i("Queen")) || creature.func_70631_g_() || creature.func_70638_az() != null)
        {
            return;
        }
        if (!state.func_74767_n("Breeding") || population(state) >= CAP)
        {
            return;
        }
        long tick = creature.field_70170_p.func_82737_E();
        // With no brood pending, 8 food is spent to schedule one 1200 world ticks later; with less
        // food, nothing happens until foraging refills the store.
        if (!state.func_74764_b("BroodDue"))
        {
            if (state.func_74762_e("Food") >= 8)
            {
                state.func_74768_a("Food", state.func_74762_e("Food") - 8);
                state.func_74772_a("BroodDue", tick + 1200);
                dirty(creature);
            }
            return;
        }
        if (tick < state.func_74763_f("BroodDue"))
        {
            return;
        }
        // Remainders 7, 5 and 3 give a royal, a sentinel and a soldier, and the other five of
        // every eight are workers. For example, BroodCycle 11 leaves 3, which gives a soldier.
        int cycle = state.func_74762_e("BroodCycle") % 8;
        EntityIafCreature child = cycle == 7 ? new EntityMyrmexRoyal(creature.field_70170_p) : cycle == 5 ? new EntityMyrmexSentinel(creature.field_70170_p) : cycle == 3 ? new EntityMyrmexSoldier(creature.field_70170_p) : new EntityMyrmexWorker(creature.field_70170_p);
        child.setVariant(state.func_74762_e("Variant"));
        // A negative growing age makes the child a baby.
        child.func_70873_a(-2400);
        Vec3 nursery = room(state, 1);
        // Tries a 3 by 3 grid spaced 1.2 blocks around the nursery, row by row from the (-1, -1)
        // corner.
        for (int i = 0; i < 9; i++)
        {
            double x = nursery.field_72450_a + (i % 3 - 1) * 1.2;
            double z = nursery.field_72449_c + (i / 3 - 1) * 1.2;
            if (safe(creature.field_70170_p, child, x, nursery.field_72448_b, z))
            {
                child.func_70107_b(x, nursery.field_72448_b, z);
                if (creature.field_70170_p.func_72855_b(child.field_70121_D))
                {
                    bind(child, ColonyBehavior.hive(creature), state);
                    // The attempt ends at the first entity-free spot whether or not spawning
                    // succeeds. Only success clears BroodDue and advances the cycle; otherwise the
                    // brood is retried on a later tick, as it also is when no spot is safe.
                    if (creature.field_70170_p.func_72838_d(child))
                    {
                        register(child);
                        state.func_82580_o("BroodDue");
                        state.func_74768_a("BroodCycle", state.func_74762_e("BroodCycle") + 1);
                        dirty(creature);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Copies the hive key, the record's origin and its variant into the child, and makes the child
     * persistent so it does not despawn.
     */
    public static void bind(EntityIafCreature child, String hive, NBTTagCompound state)
    {
        child.getEntityData().func_74778_a("Hive", hive);
        for (String axis : new String[]
        {
            "X", "Y", "Z"
        })
        {
            child.getEntityData().func_74768_a("Hive" + axis, state.func_74762_e(axis));
        }
        child.setVariant(state.func_74762_e("Variant"));
        child.func_110163_bv();
    }

    /**
     * Accepts a non-negative amount up to the room left under 512 and returns how much was taken.
     * For example, with 508 stored, offering 10 accepts 4.
     */
    public static int addFood(EntityIafCreature creature, int amount)
    {
        NBTTagCompound state = state(creature);
        int accepted = Math.min(Math.max(0, amount), 512 - state.func_74762_e("Food"));
        state.func_74768_a("Food", state.func_74762_e("Food") + accepted);
        dirty(creature);
        return accepted;
    }
}
