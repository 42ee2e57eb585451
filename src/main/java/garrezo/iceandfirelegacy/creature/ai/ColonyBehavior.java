/*
 * Gives myrmex creatures a colony identity and their colony behaviour. Each creature gets a hive
 * key on first use, stays within a home area around the hive origin, and rallies same-hive
 * neighbours against its target. Reputation per hive and player lives in one world-wide saved-data
 * object. Offering resin raises it, and it decides whether members drop a player as a target and
 * whether an empty-hand click opens trade. Two AI tasks carry dropped food into the colony store
 * and walk members to the entrance, while ColonyState keeps its per-hive records in the same saved
 * object.
 */
package garrezo.iceandfirelegacy.creature.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;

import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.colony.MyrmexStaff;
import garrezo.iceandfirelegacy.creature.CreatureKind;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.creature.EntityMyrmexQueen;
import garrezo.iceandfirelegacy.survival.SurvivalContent;

public final class ColonyBehavior
{
    public static boolean colony(EntityIafCreature creature)
    {
        // Membership rests only on the kind name prefix, so every kind whose name begins with
        // MYRMEX takes part.
        return creature.kind.name().startsWith("MYRMEX");
    }

    /**
     * The hive key and origin are stored once in the creature's own entity data and reused after
     * that. A creature without them first joins the hive of any other queen within 48 blocks
     * horizontally and 24 vertically that already has one; otherwise it founds its own.
     */
    public static String hive(EntityIafCreature creature)
    {
        NBTTagCompound data = creature.getEntityData();
        if (!data.func_74764_b("Hive"))
        {
            int x = MathHelper.func_76128_c(creature.field_70165_t);
            int y = MathHelper.func_76128_c(creature.field_70163_u);
            int z = MathHelper.func_76128_c(creature.field_70161_v);
            for (Object o : creature.field_70170_p.func_72872_a(EntityMyrmexQueen.class, creature.field_70121_D.func_72314_b(48, 24, 48)))
            {
                EntityMyrmexQueen queen = (EntityMyrmexQueen) o;
                // The creature itself is skipped, and queens that have no hive yet are passed over
                // rather than given one.
                if (queen != creature && queen.getEntityData().func_74764_b("Hive"))
                {
                    data.func_74778_a("Hive", queen.getEntityData().func_74779_i("Hive"));
                    data.func_74768_a("HiveX", queen.getEntityData().func_74762_e("HiveX"));
                    data.func_74768_a("HiveY", queen.getEntityData().func_74762_e("HiveY"));
                    data.func_74768_a("HiveZ", queen.getEntityData().func_74762_e("HiveZ"));
                    return data.func_74779_i("Hive");
                }
            }
            // A new key joins the dimension with the 64-block cell of the position, so founders in
            // one cell share a key. For example, dimension 0 at x = -10, z = 130 gives "0:-1:2",
            // because floorDiv rounds toward negative infinity.
            data.func_74778_a("Hive", creature.field_70170_p.field_73011_w.field_76574_g + ":" + Math.floorDiv(x, 64) + ":" + Math.floorDiv(z, 64));
            data.func_74768_a("HiveX", x);
            data.func_74768_a("HiveY", y);
            data.func_74768_a("HiveZ", z);
        }
        return data.func_74779_i("Hive");
    }

    /**
     * Returns true when the click is consumed: a staff delegates to the staff item, matching resin
     * raises reputation, and an empty hand opens trade or explains the threshold. Other items and
     * non-colony creatures return false.
     */
    public static boolean interact(EntityIafCreature creature, EntityPlayer player)
    {
        if (!colony(creature))
        {
            return false;
        }
        ItemStack held = player.func_70694_bm();
        if (held != null && held.func_77973_b() instanceof MyrmexStaff)
        {
            return held.func_77973_b().func_111207_a(held, player, creature);
        }
        // Variant 1 takes jungle resin and every other variant takes desert resin, so the wrong
        // kind falls through and returns false.
        boolean resin = held != null && held.func_77973_b() == SurvivalContent.get(creature.variant() == 1 ? "myrmex_jungle_resin" : "myrmex_desert_resin");
        if (resin)
        {
            // State changes only on the server, but true is returned on both sides so the client
            // also treats the click as handled.
            if (!creature.field_70170_p.field_72995_K)
            {
                // Creative players keep their resin; otherwise one item is used, and an emptied
                // stack is cleared from the selected hotbar slot.
                if (!player.field_71075_bZ.field_75098_d && --held.field_77994_a == 0)
                {
                    player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
                }
                // Each offering adds 5, clamped at 100, and clears this creature's attack and
                // revenge targets. For example, 23 becomes 28, which passes the trade threshold of
                // 25.
                change(creature, player, 5);
                creature.func_70624_b(null);
                creature.func_70604_c(null);
                player.func_145747_a(new ChatComponentText("Myrmex reputation: " + reputation(creature, player) + " / 100. Empty-hand right-click opens colony trade."));
            }
            return true;
        }
        if (held == null)
        {
            if (!creature.field_70170_p.field_72995_K)
            {
                if (reputation(creature, player) < 25 && !player.field_71075_bZ.field_75098_d)
                {
                    player.func_145747_a(new ChatComponentText("Offer matching resin to reach 25 reputation."));
                }
                else
                {
                    // The creature's entity id travels in the x argument of GUI 3, with y and z
                    // passed as 0.
                    player.openGui(IceAndFireLegacy.instance, 3, creature.field_70170_p, creature.func_145782_y(), 0, 0);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Works only one tick in twenty. It fixes the hive, lets ColonyState register the creature and
     * possibly breed, then refreshes the home area.
     */
    public static void tick(EntityIafCreature creature)
    {
        if (!colony(creature) || creature.field_70173_aa % 20 != 0)
        {
            return;
        }
        hive(creature);
        ColonyState.tick(creature);
        NBTTagCompound data = creature.getEntityData();
        // Queens are held within 8 blocks of the hive origin and all other colony kinds within 32.
        creature.func_110171_b(data.func_74762_e("HiveX"), data.func_74762_e("HiveY"), data.func_74762_e("HiveZ"), creature.kind == CreatureKind.MYRMEXQUEEN ? 8 : 32);
        EntityLivingBase target = creature.func_70638_az();
        // A player with 25 reputation or more is dropped as a target, so that player is neither
        // attacked nor passed on to allies.
        if (target instanceof EntityPlayer && reputation(creature, (EntityPlayer) target) >= 25)
        {
            creature.func_70624_b(null);
            creature.func_70604_c(null);
            target = null;
        }
        if (target != null)
        {
            // Only allies within 16 blocks horizontally and 8 vertically, in the same hive and
            // without a target of their own, take up the target. Calling hive on an ally also
            // assigns it one if it has none.
            for (Object other : creature.field_70170_p.func_72872_a(EntityIafCreature.class, creature.field_70121_D.func_72314_b(16, 8, 16)))
            {
                EntityIafCreature ally = (EntityIafCreature) other;
                if (colony(ally) && hive(ally).equals(hive(creature)) && ally.func_70638_az() == null)
                {
                    ally.func_70624_b(target);
                }
            }
        }
    }

    /**
     * An unrecorded hive and player pair reads 0, and the client side or a world without per-world
     * storage always reads 0.
     */
    public static int reputation(EntityIafCreature creature, EntityPlayer player)
    {
        if (creature.field_70170_p.field_72995_K || creature.field_70170_p.perWorldStorage == null)
        {
            return 0;
        }
        return Saved.get(creature.field_70170_p).values.func_74762_e(hive(creature) + ":" + player.func_110124_au());
    }

    public static void change(EntityIafCreature creature, EntityPlayer player, int delta)
    {
        Saved saved = Saved.get(creature.field_70170_p);
        String key = hive(creature) + ":" + player.func_110124_au();
        // Adding, then clamping to 0..100, makes negative deltas floor at 0; marking the data
        // dirty gets the change written out.
        saved.values.func_74768_a(key, MathHelper.func_76125_a(saved.values.func_74762_e(key) + delta, 0, 100));
        saved.func_76185_a();
    }

    /**
     * Two phases share the StoredFood count in entity data. While it is zero, the task walks to
     * dropped food and eats one item; while it is positive, it carries that food to the store
     * room.
     */
    public final static class Forage extends EntityAIBase
    {
        final EntityIafCreature creature;
        EntityItem food;
        /**
         * Countdown until the next path request, so pathing is recomputed every 20 ticks toward
         * the store and every 10 toward food.
         */
        int repath;

        public Forage(EntityIafCreature entity)
        {
            creature = entity;
            func_75248_a(1);
        }

        public boolean func_75250_a()
        {
            if (creature.func_70906_o() || creature.func_70638_az() != null || creature.field_70153_n != null || creature.func_70631_g_())
            {
                return false;
            }
            if (creature.getEntityData().func_74762_e("StoredFood") > 0)
            {
                return true;
            }
            // Takes the first food item found within 16 blocks horizontally and 6 vertically.
            for (Object o : creature.field_70170_p.func_72872_a(EntityItem.class, creature.field_70121_D.func_72314_b(16, 6, 16)))
            {
                EntityItem item = (EntityItem) o;
                if (item.func_92059_d() != null && item.func_92059_d().func_77973_b() instanceof ItemFood)
                {
                    food = item;
                    return true;
                }
            }
            return false;
        }

        public boolean func_75253_b()
        {
            // Keeps going while there is no target and either food is carried or the chosen item
            // is alive, nonempty and within 32 blocks.
            return creature.func_70638_az() == null && (creature.getEntityData().func_74762_e("StoredFood") > 0 || food != null && !food.field_70128_L && food.func_92059_d() != null && creature.func_70068_e(food) < 32 * 32);
        }

        public void func_75246_d()
        {
            int carried = creature.getEntityData().func_74762_e("StoredFood");
            if (carried > 0)
            {
                Vec3 store = ColonyState.room(ColonyState.state(creature), 0);
                if (--repath <= 0)
                {
                    creature.func_70661_as().func_75492_a(store.field_72450_a, store.field_72448_b, store.field_72449_c, 1);
                    repath = 20;
                }
                // Deposits within 3 blocks of the store. The colony may accept only part of the
                // load, and the rest stays carried so the task keeps returning; for example,
                // carrying 5 with room for 2 leaves 3.
                if (creature.func_70092_e(store.field_72450_a, store.field_72448_b, store.field_72449_c) < 3 * 3)
                {
                    creature.getEntityData().func_74768_a("StoredFood", carried - ColonyState.addFood(creature, carried));
                }
                return;
            }
            if (food == null || food.field_70128_L)
            {
                return;
            }
            if (--repath <= 0)
            {
                creature.func_70661_as().func_75492_a(food.field_70165_t, food.field_70163_u, food.field_70161_v, 1);
                repath = 10;
            }
            // The squared distance is compared with 3, so the creature must come within about 1.7
            // blocks.
            if (creature.func_70068_e(food) < 3)
            {
                // Eating takes one item, despawns an emptied stack, heals 4 and adds 1 carried
                // food, capped at 64. Clearing food switches the next update to delivery.
                food.func_92059_d().field_77994_a--;
                if (food.func_92059_d().field_77994_a == 0)
                {
                    food.func_70106_y();
                }
                creature.func_70691_i(4);
                creature.getEntityData().func_74768_a("StoredFood", Math.min(64, creature.getEntityData().func_74762_e("StoredFood") + 1));
                food = null;
            }
        }

        /**
         * Resetting the countdown makes the next run request a path at once.
         */
        public void func_75251_c()
        {
            food = null;
            repath = 0;
            creature.func_70661_as().func_75499_g();
        }
    }

    /**
     * Sends an adult creature without a target toward the entrance room, at most once per 100
     * ticks and for up to 60 continue checks.
     */
    public final static class Guard extends EntityAIBase
    {
        private final EntityIafCreature creature;
        private int next;
        private int remaining;

        public Guard(EntityIafCreature entity)
        {
            creature = entity;
            func_75248_a(1);
        }

        @Override
        public boolean func_75250_a()
        {
            return !creature.func_70631_g_() && creature.func_70638_az() == null && creature.field_70173_aa >= next;
        }

        @Override
        public void func_75249_e()
        {
            // Scheduling at start keeps the 100-tick spacing even when a target cuts the walk
            // short.
            next = creature.field_70173_aa + 100;
            remaining = 60;
            Vec3 entrance = ColonyState.room(ColonyState.state(creature), 2);
            // Sentinels head for the exact entrance x; other kinds take a random whole offset from
            // -3 to 3 on x only.
            double spread = creature.kind == CreatureKind.MYRMEXSENTINEL ? 0 : creature.func_70681_au().nextInt(7) - 3;
            creature.func_70661_as().func_75492_a(entrance.field_72450_a + spread, entrance.field_72448_b, entrance.field_72449_c, 1);
        }

        @Override
        public boolean func_75253_b()
        {
            return --remaining > 0 && creature.func_70638_az() == null && !creature.func_70661_as().func_75500_f();
        }
    }

    /**
     * One object per world under a fixed name. values maps "hive:playerUUID" to reputation, and
     * hives maps each hive key to its ColonyState record.
     */
    public final static class Saved extends WorldSavedData
    {
        public NBTTagCompound values = new NBTTagCompound();
        public NBTTagCompound hives = new NBTTagCompound();

        public Saved()
        {
            super("iceandfirelegacy_colonies");
        }

        public Saved(String name)
        {
            super(name);
        }

        public static Saved get(World world)
        {
            // Loads the stored object, or creates and registers an empty one so later calls share
            // one instance.
            Saved s = (Saved) world.perWorldStorage.func_75742_a(Saved.class, "iceandfirelegacy_colonies");
            if (s == null)
            {
                s = new Saved();
                world.perWorldStorage.func_75745_a("iceandfirelegacy_colonies", s);
            }
            return s;
        }

        @Override
        public void func_76184_a(NBTTagCompound tag)
        {
            // A missing tag reads as an empty compound, so a save without one starts with no
            // reputation and no hives.
            values = tag.func_74775_l("Reputation");
            hives = tag.func_74775_l("Hives");
        }

        @Override
        public void func_76187_b(NBTTagCompound tag)
        {
            tag.func_74782_a("Reputation", values);
            tag.func_74782_a("Hives", hives);
        }
    }
}
