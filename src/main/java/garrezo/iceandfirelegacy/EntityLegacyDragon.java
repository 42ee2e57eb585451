/*
 * Implements an abstract tameable dragon whose shared state lives in numbered slots of
 * field_70180_af: sex, sleep, command, age, hunger, flight, armor, breath aim and packed
 * animation. When field_72995_K is false, each living tick resizes the box, advances growth,
 * hunger and sleep, and runs the recall sit and one movement controller. After the parent update
 * it runs updateCombat for bites, grabs and breath. When field_72995_K is true it unpacks
 * animation and spawns breath particles instead. Player use is routed through func_70085_c, and
 * rider input from acceptControls steers func_70612_e and triggers attacks in updateCombat.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIOwnerHurtByTarget;
import net.minecraft.entity.ai.EntityAIOwnerHurtTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.dragon.DragonContent;
import garrezo.iceandfirelegacy.dragon.DragonInventory;
import garrezo.iceandfirelegacy.dragon.DragonMateAI;
import garrezo.iceandfirelegacy.forge.ForgeContent;
import garrezo.iceandfirelegacy.survival.SummoningCrystal;

public abstract class EntityLegacyDragon extends EntityTameable
{
    /**
     * Every non-empty slot is dropped and emptied in func_82160_b, and the contents are written
     * and read with the entity's NBT.
     */
    public final DragonInventory dragonInventory = new DragonInventory(this);
    /**
     * action and actionTick time every attack in updateCombat; when field_72995_K is false they
     * are packed into slot 28 each tick, otherwise syncAnimation overwrites them from that slot.
     */
    public final DragonAnimationState animationState = new DragonAnimationState();
    public final DragonGroundPose groundPose = new DragonGroundPose();
    /**
     * Starts at -1 so the first syncAnimation call applies slot 28, which is registered with 0.
     */
    private int lastAnimationPacket = -1;
    public final DragonAerialCombat aerialCombat = new DragonAerialCombat(this);
    public final DragonCallFlight callFlight = new DragonCallFlight(this);
    /**
     * Countdown for a temporary sit; 0 means inactive. setCommand always resets it, and loading
     * clamps it to 0..200.
     */
    private int recallSitTicks;
    public int recallSitTicks()
    {
        return recallSitTicks;
    }
    /**
     * setCommand runs first because it zeroes recallSitTicks; swapping the two lines would cancel
     * the sit at once.
     */
    public void beginRecallSit()
    {
        setCommand(1);
        recallSitTicks = 200;
    }
    /**
     * Called once per living tick when field_72995_K is false. While nothing rides the dragon and
     * it rides nothing, it drops both targets, lands, halts and counts down, switching to Follow
     * (2) when the count reaches zero. Any riding ends the sit at once by switching to Follow,
     * which also zeroes the counter. Example: beginRecallSit sets 200, so 200 undisturbed ticks
     * hold the sit.
     */
    public void tickRecall()
    {
        if (recallSitTicks <= 0)
        {
            return;
        }

        if (field_70153_n == null && field_70154_o == null)
        {
            func_70624_b(null);
            func_70604_c(null);
            setFlying(false);
            // Horizontal motion is zeroed every tick so nothing drifts the sitting dragon.
            field_70179_y = 0.0D;
            field_70159_w = 0.0D;
            func_70661_as().func_75499_g();

            // The count is decremented first, so with 200 set the switch happens on the 200th
            // call.
            if (--recallSitTicks == 0)
            {
                setCommand(2);
            }
        }
        else
        {
            setCommand(2);
        }
    }
    /**
     * Fallback controller that tickFlightController runs only when aerialCombat.tick returns
     * false.
     */
    private final DragonFlight naturalFlight = new DragonFlight(this);
    
    /**
     * controlFlags as seen on the previous updateCombat call; masking against it leaves only the
     * bits that turned on this tick, so a held button starts its action once.
     */
    private int commandLatch;
    /**
     * Set to 20 after every breath pulse and counted down in updateCombat; sustained breath may
     * pulse only at 0.
     */
    private int breathCooldown;
    /**
     * Consecutive ticks of sustained breathing; a pulse needs at least 10, and the count resets
     * whenever breathing stops or an action starts.
     */
    private int breathTicks;
    /**
     * Kept between ticks so the hit at actionTick 20, or the grab hold, lands on the entity chosen
     * when the action started.
     */
    private EntityLivingBase biteTarget;
    /**
     * Set to 160 by a grab chosen in func_70652_k; canGrab requires 0.
     */
    private int grabCooldown;
    /**
     * Counts toward 24000 in func_70636_d, where one day of age is added.
     */
    private int growthTicks;
    /**
     * Counts toward 1200 in func_70636_d, where one point of hunger is removed.
     */
    private int hungerTicks;
    /**
     * Lease refreshed to 10 by acceptControls; when it runs out, func_70636_d zeroes the stored
     * inputs.
     */
    private int controlTicks;
    private float controlForward;
    private float controlStrafe;
    /**
     * Bits: 1 ascend, 2 descend, 4 sustained breath, 8 bite or grab, 16 charged breath, 32 action
     * 7 or 8.
     */
    private int controlFlags;
    /**
     * Set once by the sickly meal; it blocks natural growth and dragon-meal aging. It is kept in
     * NBT but in no slot.
     */
    private boolean growthStopped;
    
    /**
     * Starts with a 1.8 by 2.0 box that updateDragonSize replaces on the first living tick, picks
     * a random sex that NBT may later override, and registers the AI entries with their priority
     * numbers.
     */
    public EntityLegacyDragon(World theWorld)
    {
        super(theWorld);
        func_70105_a(1.8F, 2.0F);
        setMale(field_70146_Z.nextBoolean());
        field_70138_W = 1.0F;
        func_70661_as().func_75491_a(false);
        field_70714_bg.func_75776_a(0, new DragonRiderAI(this));
        field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        // setCommand toggles field_70911_d through func_75270_a, so it tracks the Sit command.
        field_70714_bg.func_75776_a(1, field_70911_d);
        field_70714_bg.func_75776_a(2, new DragonMateAI(this));
        field_70714_bg.func_75776_a(2, new DragonCombatAI(this));
        field_70714_bg.func_75776_a(3, new DragonFoodAI(this));
        field_70714_bg.func_75776_a(4, new FollowOwnerWithoutTeleport(this));
        field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.75D));
        field_70714_bg.func_75776_a(5, new EntityAIWatchClosest(this, EntityPlayer.class, 12.0F));
        field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
        field_70715_bh.func_75776_a(1, new EntityAIOwnerHurtByTarget(this));
        field_70715_bh.func_75776_a(2, new EntityAIOwnerHurtTarget(this));
        field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, false));
        // Anonymous subclass that adds a gate: it proceeds only when func_70909_n() and
        // func_70906_o() are both false, then defers to the parent check.
        field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 10, true)
        {
            public boolean func_75250_a()
            {
                return !func_70909_n() && !func_70906_o() && super.func_75250_a();
            }
        });
        // Runs after the attributes are registered, so it sets health to their maximum of 82.
        func_70606_j(func_110138_aP());
    }

    public abstract boolean isIceDragon();
    public boolean isLightningDragon()
    {
        return false;
    }
    public boolean isUndeadDragon()
    {
        return false;
    }
    public boolean isTideDragon()
    {
        return false;
    }
    /**
     * Lightning is checked before ice, and every other dragon reports fire. Sound names are built
     * from the result, e.g. "iceandfire:icedragon_teen_idle".
     */
    public String dragonType()
    {
        return isLightningDragon() ? "lightning" : isIceDragon() ? "ice" : "fire";
    }
    /** The dragon's own kind: queen_undead, tide, undead, lightning, ice or fire. */
    public String dragonKind()
    {
        return this instanceof EntityQueenUndeadDragon ? "queen_undead" : isTideDragon() ? "tide" : isUndeadDragon() ? "undead" : dragonType();
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        field_70180_af.func_75682_a(18, Integer.valueOf(0));
        field_70180_af.func_75682_a(19, Byte.valueOf((byte)0));
        field_70180_af.func_75682_a(28, Integer.valueOf(0));
        field_70180_af.func_75682_a(29, Integer.valueOf(0));
        field_70180_af.func_75682_a(30, Byte.valueOf((byte)0));
        field_70180_af.func_75682_a(31, Integer.valueOf(2));
        field_70180_af.func_75682_a(20, Integer.valueOf(0));
        field_70180_af.func_75682_a(21, Integer.valueOf(-1));
        field_70180_af.func_75682_a(22, Integer.valueOf(50));
        field_70180_af.func_75682_a(23, Byte.valueOf((byte)0));
        field_70180_af.func_75682_a(24, Integer.valueOf(100));
        field_70180_af.func_75682_a(25, Float.valueOf(0F));
        field_70180_af.func_75682_a(26, Float.valueOf(0F));
        field_70180_af.func_75682_a(27, Float.valueOf(0F));

    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(82.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24.0D);
        func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(0.5D);
    }

    @Override
    protected boolean func_70650_aV()
    {
        return true;
    }
    
    @Override
    public boolean func_70692_ba()
    {
        return false;
    }

    @Override
    public EntityAgeable func_90011_a(EntityAgeable mate)
    {
        return null;
    }

    @Override
    public boolean func_70877_b(ItemStack stack)
    {
        return stack != null && stack.func_77973_b() == (isLightningDragon() ? DragonContent.lightningMixture : isIceDragon() ? DragonContent.iceMixture : DragonContent.fireMixture);
    }

    public boolean isDragonSleeping()
    {
        // Slot 30 holds the sex in bit 1 and sleep in bit 2; the setter below masks with 1 to keep
        // the sex bit.
        return (field_70180_af.func_75683_a(30) & 2) != 0;
    }

    public void setDragonSleeping(boolean sleeping)
    {
        field_70180_af.func_75692_b(30, (byte)(field_70180_af.func_75683_a(30) & 1 | (sleeping ? 2 : 0)));
    }

    public boolean isMale()
    {
        return (field_70180_af.func_75683_a(30) & 1) != 0;
    }

    public void setMale(boolean male)
    {
        field_70180_af.func_75692_b(30, (byte) (male ? 1 : 0));
    }

    /**
     * Slot 29 packs one 4-bit code per armor slot, slot 0 in bits 0-3 up to slot 3 in bits 12-15.
     * For example 0x0321 yields codes 1, 2, 3 and 0; bit 65536 above them is the saddle.
     */
    public int getArmorCode(int slot)
    {
        return field_70180_af.func_75679_c(29) >> slot * 4 & 15;
    }

    @Override
    public int func_70658_aO()
    {
        int total = 0;

        for (int slot = 0; slot < 4; slot++)
        {
            total += DragonContent.armorValue(getArmorCode(slot));
        }

        return Math.min(20, total);
    }

    public int breedingCooldown()
    {
        // With field_72995_K true it reads the mirrors that func_70636_d writes to slots 18 and
        // 19; otherwise it reads directly, clamping negative func_70874_b values to 0.
        return field_70170_p.field_72995_K ? field_70180_af.func_75679_c(18) : Math.max(0, func_70874_b());
    }

    public boolean breedingReady()
    {
        return field_70170_p.field_72995_K ? field_70180_af.func_75683_a(19) != 0 : func_70880_s();
    }

    public int getAttackStrength()
    {
        // Example: stage 3 gives 8, the same 2 + 2 × stage formula the timed bite uses.
        return 2 + getDragonStage() * 2;
    }
    
    public int getCommand()
    {
        // Masked to two bits, so a stored 3 reads as 3 and commandName clamps it to "Follow".
        return field_70180_af.func_75679_c(31) & 3;
    }

    public String commandName()
    {
        return new String[]{"Wander", "Sit", "Follow"}[Math.min(2, getCommand())];
    }

    public void setCommand(int command)
    {
        callFlight.cancel();
        recallSitTicks = 0;
        int normalized = Math.max(0, Math.min(2, command));
        field_70180_af.func_75692_b(31, normalized);
        field_70911_d.func_75270_a(normalized == 1);
        func_70904_g(normalized == 1);
        func_70661_as().func_75499_g();
    }

    @Override
    public boolean func_70878_b(EntityAnimal otherAnimal)
    {
        if (!(otherAnimal instanceof EntityLegacyDragon) || otherAnimal == this)
        {
            return false;
        }

        EntityLegacyDragon other = (EntityLegacyDragon)otherAnimal;
        return getClass() == other.getClass() && isMale() != other.isMale() && func_70909_n() && other.func_70909_n() && getDragonStage() >= 4 && other.getDragonStage() >= 4 && func_70874_b() == 0 && other.func_70874_b() == 0 && func_70880_s() && other.func_70880_s();
    }

    @Override
    protected void func_82160_b(boolean hitByPlayer, int lootingLevel)
    {
        super.func_82160_b(hitByPlayer, lootingLevel);

        // Runs after the parent drop; each non-empty slot is dropped and then set to null.
        for (int slot = 0; slot < dragonInventory.func_70302_i_(); slot++)
        {
            ItemStack stack = dragonInventory.func_70301_a(slot);

            if (stack != null)
            {
                func_70099_a(stack, 0.0F);
                dragonInventory.func_70299_a(slot, null);
            }
        }
    }

    public int getVariant()
    {
        // Clamped to 0..3 on read and write; func_70628_a adds 4 for ice to pick eggs and scales,
        // e.g. ice variant 2 uses index 6.
        return Math.max(0, Math.min(3, field_70180_af.func_75679_c(20)));
    }

    public void setVariant(int variant)
    {
        field_70180_af.func_75692_b(20, Math.max(0, Math.min(3, variant)));
    }

    public boolean isBreathing()
    {
        // updateCombat writes -2 while breathing; startAction, perching, a put-down and every
        // non-breathing combat tick write -1.
        return field_70180_af.func_75679_c(21) != -1;
    }

    public boolean isOwner(EntityPlayer player)
    {
        // Compares the player's UUID string with func_152113_b, the form written when func_70085_c
        // tames the dragon.
        return player.func_110124_au().toString().equals(func_152113_b());
    }

    public int getAgeDays()
    {
        return DragonRules.days(field_70180_af.func_75679_c(22));
    }

    public int getDragonStage()
    {
        return DragonRules.stage(getAgeDays());
    }

    /**
     * While perched on a head the scale is capped at 0.55, and updateDragonSize shrinks the box to
     * match.
     */
    public float getRenderScale()
    {
        float scale = DragonRules.scale(getAgeDays());
        return isHeadPerched() ? Math.min(0.55F, scale) : scale;
    }

    public int getHunger()
    {
        return DragonRules.hunger(field_70180_af.func_75679_c(24));
    }

    public boolean isGrowthStopped()
    {
        return growthStopped;
    }

    public void setHunger(int value)
    {
        // Goes through DragonRules.hunger, the same function getHunger applies on read.
        field_70180_af.func_75692_b(24, DragonRules.hunger(value));
    }

    public boolean isFlying()
    {
        return (field_70180_af.func_75683_a(23) & 1) != 0;
    }

    public void setFlying(boolean flying)
    {
        // true sets bit 1 and keeps the other bits; false writes 0, which also clears the swoop
        // bit, in line with setAerialSwooping allowing bit 2 only while flying.
        field_70180_af.func_75692_b(23, (byte)(flying ? field_70180_af.func_75683_a(23) | 1 : 0));
    }

    public boolean isAerialSwooping()
    {
        return (field_70180_af.func_75683_a(23) & 2) != 0;
    }

    public void setAerialSwooping(boolean swooping)
    {
        field_70180_af.func_75692_b(23, (byte)(field_70180_af.func_75683_a(23) & 1 | (swooping && isFlying() ? 2 : 0)));
    }

    public void setAgeDays(int days)
    {
        field_70180_af.func_75692_b(22, DragonRules.days(days));
        float previousMax = func_110138_aP();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(30.0D + getAgeDays() * 1.04D);

        if (func_110138_aP() > previousMax)
        {
            func_70691_i(func_110138_aP() - previousMax);
        }
        else if (func_110143_aJ() > func_110138_aP())
        {
            func_70606_j(func_110138_aP());
        }

        updateDragonSize();
    }

    private void updateDragonSize()
    {
        field_70138_W = getDragonStage() >= 3 ? 2.0F : 1.0F;
        float scale = getRenderScale();
        float width = 1.2F * scale;
        float height = 1.3333334F * scale;

        if (Math.abs(field_70130_N - width) > 0.001F || Math.abs(field_70131_O - height) > 0.001F)
        {
            func_70105_a(width, height);
            func_98054_a(false);
        }
    }

    /**
     * Each call refreshes a 10-tick lease, so if calls stop arriving, func_70636_d zeroes the
     * inputs within 10 ticks; the mask keeps the six defined flag bits.
     */
    public void acceptControls(float forward, float strafe, int flags)
    {
        controlForward = DragonRules.input(forward);
        controlStrafe = DragonRules.input(strafe);
        controlFlags = flags & 63;
        controlTicks = 10;
    }

    /**
     * Controls count only for an owning player riding a stage 3+ dragon with func_70909_n true;
     * other riders steer nothing.
     */
    private boolean hasOwnerRider()
    {
        return field_70153_n instanceof EntityPlayer && func_70909_n() && isOwner((EntityPlayer)field_70153_n) && getDragonStage() >= 3;
    }

    /**
     * A stage 1 dragon riding a player is handled as perched on the head, which skips combat,
     * flight and idle sounds.
     */
    public boolean isHeadPerched()
    {
        return field_70154_o instanceof EntityPlayer && getDragonStage() == 1;
    }

    @Override
    public double func_70033_W()
    {
        // Places the dragon at the top of the carrier's box: box top minus the carrier's y and
        // func_70042_X, lowered by 0.025.
        return isHeadPerched() ? field_70154_o.field_70121_D.field_72337_e - field_70154_o.field_70163_u - field_70154_o.func_70042_X() - 0.025D : super.func_70033_W();
    }

    @Override
    public void func_70098_U()
    {
        if (isHeadPerched())
        {
            setFlying(false);
            field_70180_af.func_75692_b(21, -1);
            func_70624_b(null);
            func_70661_as().func_75499_g();
        }

        super.func_70098_U();

        if (isHeadPerched())
        {
            field_70179_y = 0.0D;
            field_70181_x = 0.0D;
            field_70159_w = 0.0D;
            field_70143_R = 0.0F;
            EntityPlayer carrier = (EntityPlayer)field_70154_o;
            func_70107_b(carrier.field_70165_t, carrier.field_70121_D.field_72337_e - 0.025D, carrier.field_70161_v);
            field_70761_aq = field_70177_z = carrier.field_70761_aq;
            field_70759_as = carrier.field_70759_as;

            if (!field_70170_p.field_72995_K && field_70173_aa % 220 == 80)
            {
                field_70170_p.func_72956_a(this, "iceandfire:" + dragonType() + "dragon_child_idle", 0.18F, 1.15F + field_70146_Z.nextFloat() * 0.12F);
            }
        }
    }
    
    @Override
    public boolean func_70085_c(EntityPlayer player)
    {
        // The owner sneaking while carrying the perched dragon puts it down and makes it sit.
        if (func_70909_n() && isOwner(player) && field_70154_o == player && player.func_70093_af())
        {
            if (!field_70170_p.field_72995_K)
            {
                func_70078_a(null);
                setFlying(false);
                field_70180_af.func_75692_b(21, -1);
                setCommand(1);
                field_70179_y = 0.0D;
                field_70181_x = 0.0D;
                field_70159_w = 0.0D;
                field_70143_R = 0.0F;
            }

            return true;
        }

        // Any use that gets past the put-down wakes the dragon.
        if (!field_70170_p.field_72995_K)
        {
            setDragonSleeping(false);
        }

        ItemStack heldItem = player.func_71045_bC();

        if (heldItem != null && heldItem.func_77973_b() instanceof SummoningCrystal)
        {
            // Hands the use to the crystal's own func_111207_a with this dragon as the target.
            return heldItem.func_77973_b().func_111207_a(heldItem, player, this);
        }

        // The owner sneaking with an empty hand opens GUI 1, identified by this entity's id.
        if (func_70909_n() && isOwner(player) && (player.func_70093_af() && heldItem == null))
        {
            if (!field_70170_p.field_72995_K)
            {
                player.openGui(IceAndFireLegacy.instance, 1, field_70170_p, func_145782_y(), 0, 0);
            }

            return true;
        }

        // Any mixture the owner holds counts as handled, even when breeding cannot start. Breeding
        // needs stage 4, func_70874_b at 0, func_70880_s still false, no flight and no rider.
        if (func_70909_n() && isOwner(player) && func_70877_b(heldItem))
        {
            if (!field_70170_p.field_72995_K && getDragonStage() >= 4 && func_70874_b() == 0 && !func_70880_s() && !isFlying() && field_70153_n == null)
            {
                consume(player, heldItem);

                if (!player.field_71075_bZ.field_75098_d)
                {
                    // Returns the container item to the inventory unless field_75098_d is set,
                    // dropping it when the inventory has no room.
                    if (!player.field_71071_by.func_70441_a(new ItemStack(Items.field_151054_z)))
                    {
                        player.func_71019_a(new ItemStack(Items.field_151054_z), false);
                    }
                }

                // Switches to Wander and drops the target so DragonMateAI is not held back by Sit
                // or Follow.
                setCommand(0);
                func_70624_b(null);
                func_146082_f(player);
            }

            return true;
        }

        boolean foodItem = heldItem != null && (heldItem.func_77973_b() == Items.field_151082_bd || heldItem.func_77973_b() == Items.field_151083_be);

        // Anyone holding either food item tames an untamed dragon. It records the owner's UUID
        // string, clears both targets and the path, heals 20, plays action 9 and sends entity
        // event 7.
        if (!func_70909_n() && foodItem)
        {
            if (!field_70170_p.field_72995_K)
            {
                consume(player, heldItem);
                func_70903_f(true);
                func_152115_b(player.func_110124_au().toString());
                func_70624_b(null);
                func_70604_c(null);
                func_70661_as().func_75499_g();
                func_70691_i(20.0F);
                startAction(9);
                field_70170_p.func_72960_a(this, (byte)7);
            }

            return true;
        }

        if (func_70909_n() && isOwner(player))
        {
            // The owner feeds only when health is below the maximum or hunger is under 100: it
            // heals 12 and adds 20 hunger, which setHunger normalizes.
            if (foodItem && (func_110143_aJ() < func_110138_aP() || getHunger() < 100))
            {
                if (!field_70170_p.field_72995_K)
                {
                    consume(player, heldItem);
                    startAction(9);
                    func_70691_i(12.0F);
                    setHunger(getHunger() + 20);
                }

                return true;
            }

            if (heldItem != null && heldItem.func_77973_b() == IceAndFireLegacy.dragonMeal)
            {
                // Ages by one day up to 125 and never after growth is stopped; the meal still
                // counts as handled at the cap.
                if (!field_70170_p.field_72995_K && getAgeDays() < 125 && !growthStopped)
                {
                    consume(player, heldItem);
                    startAction(9);
                    setAgeDays(getAgeDays() + 1);
                    setHunger(getHunger() + 20);
                    func_70691_i(10.0F);
                }

                return true;
            }

            if (heldItem != null && heldItem.func_77973_b() == IceAndFireLegacy.sicklyMeal)
            {
                // Works once: it sets growthStopped, heals to full and reports the change to the
                // player.
                if (!field_70170_p.field_72995_K && !growthStopped)
                {
                    growthStopped = true;
                    consume(player, heldItem);
                    setHunger(getHunger() + 20);
                    func_70691_i(func_110138_aP());
                    player.func_145747_a(new ChatComponentText("Dragon growth permanently stopped. Dragon meals will no longer age this dragon."));
                }

                return true;
            }

            if (heldItem != null && heldItem.func_77973_b() == IceAndFireLegacy.dragonStaff)
            {
                if (!field_70170_p.field_72995_K)
                {
                    // Cycles 0 to 1 to 2 and back to 0 through setCommand, which also ends any
                    // recall sit or call flight.
                    setCommand((getCommand() + 1) % 3);
                    player.func_145747_a(new ChatComponentText("Dragon command: " + commandName()));
                }

                return true;
            }

            // The && binds first: sneaking with an empty hand, or holding field_151055_y. The
            // toggle is ignored while ridden or flying.
            if (heldItem == null && player.func_70093_af() || heldItem != null && heldItem.func_77973_b() == Items.field_151055_y)
            {
                if (!field_70170_p.field_72995_K)
                {
                    if (field_70153_n != null || isFlying())
                    {
                        return true;
                    }

                    // func_70906_o is read before setCommand changes it; if true the dragon
                    // switches to Follow.
                    boolean sit = !func_70906_o();
                    setCommand(sit ? 1 : 2);
                    func_70624_b(null);
                    func_70604_c(null);
                    func_70661_as().func_75499_g();
                }

                return true;
            }

            if (heldItem == null)
            {
                if (!field_70170_p.field_72995_K)
                {
                    // DragonRules.mayRide decides mounting from age, taming, ownership and whether
                    // the seat is taken. Otherwise a stage 1 dragon that rides nothing perches on
                    // the player, and one already on this player steps off.
                    if (DragonRules.mayRide(getAgeDays(), func_70909_n(), isOwner(player), field_70153_n != null))
                    {
                        // A rider ends a Sit command as it ends the recall sit: the dragon follows.
                        setCommand(getCommand() == 1 ? 2 : getCommand());
                        func_70624_b(null);
                        func_70661_as().func_75499_g();
                        // Resets the control lease so the new rider starts with no stale input.
                        acceptControls(0.0F, 0.0F, 0);
                        player.func_70078_a(this);
                    }
                    else if (getDragonStage() == 1 && field_70154_o == null)
                    {
                        func_70078_a(player);
                    }
                    else if (field_70154_o == player)
                    {
                        func_70078_a(null);
                    }
                    else
                    {
                        player.func_145747_a(new ChatComponentText("Riding requires a stage 3 dragon (50 days) with an empty saddle position."));
                    }
                }

                return true;
            }
        }

        // The parent's breeding would take the mixture past the owner and stage checks above.
        return !func_70877_b(heldItem) && super.func_70085_c(player);
    }

    private void consume(EntityPlayer player, ItemStack stack)
    {
        if (!player.field_71075_bZ.field_75098_d && --stack.field_77994_a == 0)
        {
            player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
        }
    }
    
    public boolean canHarm(EntityLivingBase entity)
    {
        if (entity == null || !entity.func_70089_S() || entity == this)
        {
            return false;
        }

        if (func_142014_c(entity))
        {
            return false;
        }

        if (entity instanceof EntityPlayer && (((EntityPlayer)entity).field_71075_bZ.field_75102_a || (func_70909_n() && isOwner((EntityPlayer)entity))))
        {
            return false;
        }

        if (func_70909_n() && entity instanceof EntityTameable)
        {
            EntityTameable pet = (EntityTameable)entity;

            if (pet.func_70909_n() && func_152113_b().equals(pet.func_152113_b()))
            {
                return false;
            }
        }

        return true;
    }

    public boolean func_70652_k(Entity target)
    {
        if (field_70170_p.field_72995_K || !(target instanceof EntityLivingBase) || !canHarm((EntityLivingBase)target) || animationState.action != 0 && animationState.action != 2)
        {
            return false;
        }

        if (func_70068_e(target) > getBiteReach(target) * getBiteReach(target) || !func_70635_at().func_75522_a(target))
        {
            return false;
        }

        biteTarget = (EntityLivingBase)target;
        int action = canGrab(biteTarget) && (biteTarget instanceof EntityPlayer && !func_70909_n() || field_70146_Z.nextInt(3) == 0) ? 3 : 1;

        if (action == 3)
        {
            grabCooldown = 160;
        }

        startAction(action);
        return true;
    }

    public boolean aerialSwipe(EntityLivingBase target)
    {
        if (!isFlying() || !canHarm(target) || field_70170_p.field_72995_K || animationState.action != 0 && animationState.action != 2)
        {
            return false;
        }

        if (func_70068_e(target) > getBiteReach(target) * getBiteReach(target) || !func_70635_at().func_75522_a(target))
        {
            return false;
        }

        biteTarget = null;
        startAction(6);
        boolean hit = target.func_70097_a(DamageSource.func_76358_a(this), getAttackStrength());

        if (hit)
        {
            double vx = target.field_70165_t - field_70165_t;
            double vz = target.field_70161_v - field_70161_v;
            double length = Math.max(0.1D, Math.sqrt(vx * vx + vz * vz));
            target.func_70024_g(vx / length * 0.7D, 0.25D, vz / length * 0.7D);
        }

        return true;
    }

    private boolean canGrab(EntityLivingBase target)
    {
        return grabCooldown == 0 && getDragonStage() >= 3 && target != null && DragonGrabStun.mayGrab(target) && target.field_70130_N < field_70130_N * 0.65F && target.field_70154_o == null && target.field_70153_n == null;
    }

    public void startAction(int action)
    {
        field_70180_af.func_75692_b(21, -1);
        breathTicks = 0;
        animationState.start(action);
        field_70170_p.func_72960_a(this, (byte)(59 + action));
    }

    public double getBiteReach(Entity target)
    {
        return field_70130_N + target.field_70130_N + 1.5D;
    }
    
    public Vec3 getBreathPoint()
    {
        return Vec3.func_72443_a(field_70180_af.func_111145_d(25), field_70180_af.func_111145_d(26), field_70180_af.func_111145_d(27));
    }

    private void aimBreath(Vec3 point)
    {
        field_70180_af.func_75692_b(25, (float)point.field_72450_a);
        field_70180_af.func_75692_b(26, (float)point.field_72448_b);
        field_70180_af.func_75692_b(27, (float)point.field_72449_c);
    }
    
    void updateCombat()
    {
        if (grabCooldown > 0)
        {
            grabCooldown--;
        }

        if (field_70170_p.field_72995_K)
        {
            return;
        }

        boolean rider = hasOwnerRider();
        // Rising edge only: flags of 8 last tick and 8|4 now give newControls 4.
        int newControls = controlFlags & ~commandLatch;
        commandLatch = controlFlags;

        // Rider actions start only from action 0 or 2. Bit 8 bites or grabs the looked-at target,
        // bit 16 starts charged breath (4) if breath is enabled and hunger remains, and bit 32
        // plays 7 in flight or 8 on the ground.
        if (rider && (animationState.action == 0 || animationState.action == 2))
        {
            if ((newControls & 8) != 0)
            {
                biteTarget = findRiderTarget(true);
                startAction(canGrab(biteTarget) ? 3 : 1);
            }
            else if ((newControls & 16) != 0 && IceAndFireLegacy.breathEnabled && getHunger() > 0)
            {
                startAction(4);
            }
            else if ((newControls & 32) != 0)
            {
                startAction(isFlying() ? 7 : 8);
            }
        }

        int action = animationState.action;
        int actionTick = animationState.actionTick;

        if (biteTarget != null)
        {
            if (!canHarm(biteTarget) || !func_70089_S())
            {
                biteTarget = null;
            }
            else if (action == 3 && actionTick >= 15 && actionTick <= 55)
            {
                if (func_70068_e(biteTarget) > getBiteReach(biteTarget) * getBiteReach(biteTarget) || !func_70635_at().func_75522_a(biteTarget))
                {
                    biteTarget = null;
                }
                else
                {
                    double yaw = Math.toRadians(field_70177_z + Math.sin((actionTick - 25) * Math.PI / 10.0D) * 25.0D);
                    double distance = field_70130_N * 0.8D;
                    double x = field_70165_t - Math.sin(yaw) * distance;
                    double y = field_70163_u + field_70131_O * (actionTick < 25 ? 0.55D : 0.8D);
                    double z = field_70161_v + Math.cos(yaw) * distance;
                    // The target's box is moved to the new spot and checked against collisions;
                    // when blocked, the target gets 120 ticks of protection and is released.
                    AxisAlignedBB movedBox = biteTarget.field_70121_D.func_72329_c().func_72317_d(x - biteTarget.field_70165_t, y - biteTarget.field_70163_u, z - biteTarget.field_70161_v);

                    if (field_70170_p.func_72945_a(biteTarget, movedBox).isEmpty())
                    {
                        // An EntityPlayerMP is moved with func_70634_a, any other entity with
                        // func_70107_b.
                        if (biteTarget instanceof EntityPlayerMP)
                        {
                            biteTarget.func_70634_a(x, y, z);
                        }
                        else
                        {
                            biteTarget.func_70107_b(x, y, z);
                        }

                        biteTarget.field_70179_y = biteTarget.field_70181_x = biteTarget.field_70159_w = 0.0D;
                        biteTarget.field_70143_R = 0.0F;

                        // An untamed dragon renews a 20-tick stun on a held player every tick and
                        // grants 120 ticks of protection on the last tick, 55.
                        if (!func_70909_n() && biteTarget instanceof EntityPlayer)
                        {
                            DragonGrabStun.apply(biteTarget, 20);
                            if (actionTick == 55)
                            {
                                DragonGrabStun.protect(biteTarget, 120);
                            }
                        }

                        // Two hits per grab, at ticks 25 and 45, each 2 + stage.
                        if (actionTick == 25 || actionTick == 45)
                        {
                            biteTarget.func_70097_a(DamageSource.func_76358_a(this), 2 + getDragonStage());
                        }
                    }
                    else
                    {
                        DragonGrabStun.protect(biteTarget, 120);
                        biteTarget = null;
                    }
                }
            }
            else if ((action == 1 || action == 5 || action == 6) && actionTick == 20)
            {
                if (func_70068_e(biteTarget) <= getBiteReach(biteTarget) * getBiteReach(biteTarget) && func_70635_at().func_75522_a(biteTarget))
                {
                    biteTarget.func_70097_a(DamageSource.func_76358_a(this), 2 + getDragonStage() * 2);

                    if (action == 5 || action == 6)
                    {
                        biteTarget.func_70024_g(-Math.sin(Math.toRadians(field_70177_z)) * 0.7D, 0.30D, Math.cos(Math.toRadians(field_70177_z)) * 0.7D);
                    }
                }

                biteTarget = null;
            }

            // Also releases when the action has returned to 0 or a grab has passed tick 55.
            if (action == 0 || action == 3 && actionTick > 55)
            {
                biteTarget = null;
            }
        }

        if (breathCooldown > 0)
        {
            breathCooldown--;
        }

        // A rider's target comes from the look ray only while bit 4 is held or a charge runs;
        // otherwise it is func_70638_az.
        EntityLivingBase target = rider ? ((controlFlags & 4) != 0 || action == 4 ? findRiderTarget(false) : null) : func_70638_az();
        boolean charge = action == 4;
        // AI breath needs a harmable target and, while aerialCombat is active, its wantsBreath.
        // Every mode needs breath enabled, stage 2+, hunger, func_70906_o false, and action 0, 2
        // or 4.
        boolean requested = rider ? ((controlFlags & 4) != 0 || charge) : (canHarm(target) && (!aerialCombat.active() || aerialCombat.wantsBreath()));
        boolean canBreath = requested && IceAndFireLegacy.breathEnabled && getDragonStage() >= 2 && getHunger() > 0 && !func_70906_o() && (action == 0 || action == 2 || charge);

        if (!rider)
        {
            // AI breath is limited to targets within 24 blocks, in sight and beyond bite reach;
            // rider breath skips these checks.
            canBreath = canBreath && canHarm(target) && func_70068_e(target) <= 24.0D * 24.0D && func_70635_at().func_75522_a(target) && func_70068_e(target) > getBiteReach(target) * getBiteReach(target);
        }

        // Clearing breathTicks restarts the 10-tick warm-up the next time breathing begins.
        if (!canBreath)
        {
            field_70180_af.func_75692_b(21, -1);
            breathTicks = 0;
            return;
        }

        // The AI aims at the target's mid-height, a rider at riderBreathPoint.
        Vec3 breathPoint = rider ? riderBreathPoint(target) : Vec3.func_72443_a(target.field_70165_t, target.field_70163_u + target.field_70131_O * 0.5D, target.field_70161_v);
        aimBreath(breathPoint);
        field_70180_af.func_75692_b(21, -2);

        // Powers ForgeContent at the breath point with element code 2 for lightning, 1 for ice and
        // 0 for fire; undead and tide dragons skip this.
        if (!isUndeadDragon() && !isTideDragon())
        {
            ForgeContent.power(field_70170_p, breathPoint, isLightningDragon() ? 2 : isIceDragon() ? 1 : 0);
        }

        // Charged breath pulses once, at actionTick 25, for double damage. Sustained breath first
        // pulses when breathTicks reaches 10; the cooldown of 20 then brings it back to 0 on the
        // 20th following tick, so pulses repeat every 20 ticks.
        boolean firePulse = charge ? actionTick == 25 : ++breathTicks >= 10 && breathCooldown == 0;

        if (firePulse)
        {
            // The pulse needs the target within 32 blocks and in sight, and applies the configured
            // breath damage.
            if (canHarm(target) && func_70068_e(target) <= 32.0D * 32.0D && func_70635_at().func_75522_a(target) && target.func_70097_a(DamageSource.func_76358_a(this), IceAndFireLegacy.breathDamage * (charge ? 2 : 1)))
            {
                // Extra effects by kind: tide gets a field_76421_d effect and a 0.25 push away,
                // undead credits DragonNecromancy and applies field_82731_v, ice gets
                // field_76421_d for 60 ticks, and fire sets the target burning for 3; lightning
                // adds nothing.
                if (isTideDragon())
                {
                    target.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, 50, 1));
                    double vx = target.field_70165_t - field_70165_t;
                    double vz = target.field_70161_v - field_70161_v;
                    double length = Math.max(0.1D, Math.sqrt(vx * vx + vz * vz));
                    target.func_70024_g(vx / length * 0.25D, 0.06D, vz / length * 0.25D);
                }
                else if (isUndeadDragon())
                {
                    DragonNecromancy.credit((EntityUndeadDragon)this, target);
                    target.func_70690_d(new PotionEffect(Potion.field_82731_v.field_76415_H, 80, 0));
                }
                else if (isIceDragon())
                {
                    target.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, 60, 1));
                }
                else if (!isLightningDragon())
                {
                    target.func_70015_d(3);
                }
            }

            // The cooldown is set even when the pulse misses.
            breathCooldown = 20;
        }
    }

    private Vec3 riderBreathPoint(EntityLivingBase target)
    {
        Vec3 eye = riderEye();
        Vec3 aim = riderAim();

        if (!canHarm(target))
        {
            return aim;
        }

        MovingObjectPosition targetHit = target.field_70121_D.func_72314_b(0.3D, 0.3D, 0.3D).func_72327_a(eye, aim);
        return targetHit == null ? aim : targetHit.field_72307_f;
    }

    private Vec3 riderEye()
    {
        EntityPlayer rider = (EntityPlayer)field_70153_n;
        return Vec3.func_72443_a(rider.field_70165_t, rider.field_70163_u + rider.func_70047_e(), rider.field_70161_v);
    }

    /**
     * Traces 24 blocks along the rider's look and returns the first block hit, or the far end.
     */
    private Vec3 riderAim()
    {
        Vec3 eye = riderEye();
        Vec3 look = field_70153_n.func_70040_Z();
        Vec3 maximum = eye.func_72441_c(look.field_72450_a * 24.0D, look.field_72448_b * 24.0D, look.field_72449_c * 24.0D);
        MovingObjectPosition hit = field_70170_p.func_72933_a(Vec3.func_72443_a(eye.field_72450_a, eye.field_72448_b, eye.field_72449_c), maximum);
        return hit == null ? maximum : hit.field_72307_f;
    }
    
    @Override
    public void func_70071_h_()
    {
        float previousYaw = field_70761_aq;
        double x = field_70165_t;
        double y = field_70163_u;
        double z = field_70161_v;
        super.func_70071_h_();

        if (field_70170_p.field_72995_K)
        {
            groundPose.tick(this);
        }

        double yaw = Math.toRadians(field_70761_aq);
        double dx = field_70165_t - x;
        double dz = field_70161_v - z;
        animationState.flightMotion(dx * Math.cos(yaw) + dz * Math.sin(yaw), field_70163_u - y);
        animationState.tick(func_70906_o(), isFlying(), animationState.hoveringMotion(isFlying(), Math.sqrt(dx * dx + dz * dz)), isBreathing(), func_70090_H() && !isFlying(), MathHelper.func_76142_g(field_70761_aq - previousYaw));
        animationState.referenceMotion(isFlying(), animationState.hover > animationState.fly, dx, field_70163_u - y, dz, MathHelper.func_76142_g(field_70761_aq - previousYaw), field_70125_A, isDragonSleeping(), field_70154_o != null, isAerialSwooping());

        if (!field_70170_p.field_72995_K)
        {
            // Packs the action into the low 8 bits and the tick above them: action 3 at tick 20
            // packs to 3 + 5120 = 5123.
            field_70180_af.func_75692_b(28, animationState.action | animationState.actionTick << 8);
        }
        else
        {
            syncAnimation();
        }
    }

    /**
     * Applies a packed value only when it has changed. It accepts actions 0-9 from the low 8 bits
     * and takes the tick from the rest, so 5123 becomes action 3 at tick 20.
     */
    public void syncAnimation()
    {
        int packed = field_70180_af.func_75679_c(28);

        if (packed != lastAnimationPacket)
        {
            lastAnimationPacket = packed;
            int action = packed & 255;

            if (action <= 9)
            {
                animationState.action = action;
                animationState.actionTick = packed >>> 8;
            }
        }
    }

    @Override
    public void func_70636_d()
    {
        updateDragonSize();

        if (!field_70170_p.field_72995_K)
        {
            field_70180_af.func_75692_b(18, Math.max(0, func_70874_b()));
            field_70180_af.func_75692_b(19, (byte)(func_70880_s() ? 1 : 0));

            if (controlTicks > 0)
            {
                controlTicks--;
            }
            else
            {
                controlFlags = 0;
                controlForward = 0.0F;
                controlStrafe = 0.0F;
            }

            // Only an owner rider keeps inputs; without one they are zeroed regardless of the
            // lease.
            if (!hasOwnerRider())
            {
                controlFlags = 0;
                controlForward = 0.0F;
                controlStrafe = 0.0F;
            }

            // Short-circuiting means growthTicks advances only while natural growth is enabled,
            // growth is not stopped and hunger remains, so a starving dragon's counter pauses.
            if (IceAndFireLegacy.naturalGrowth && !growthStopped && getHunger() > 0 && ++growthTicks >= 24000)
            {
                growthTicks = 0;
                setAgeDays(getAgeDays() + 1);
            }

            // 1200 ticks per hunger point while hunger is enabled.
            if (IceAndFireLegacy.hungerEnabled && ++hungerTicks >= 1200)
            {
                hungerTicks = 0;
                setHunger(getHunger() - 1);
            }

            // A tamed dragon with hunger 50 or more heals 1 every 200 ticks.
            if (func_70909_n() && getHunger() >= 50 && field_70173_aa % 200 == 0)
            {
                func_70691_i(1.0F);
            }
        }

        if (!field_70170_p.field_72995_K)
        {
            // Sleep needs func_72935_r false, any command but Follow, ground contact, no flight or
            // water, no rider or mount, no targets, action 0 and func_70880_s false; it is
            // recomputed every tick.
            boolean rest = !field_70170_p.func_72935_r() && getCommand() != 2 && field_70122_E && !isFlying() && !func_70090_H() && field_70153_n == null && field_70154_o == null && func_70638_az() == null && func_70643_av() == null && animationState.action == 0 && !func_70880_s();
            setDragonSleeping(rest);

            if (rest)
            {
                func_70661_as().func_75499_g();
            }

            tickRecall();

            // Only one movement controller runs: callFlight first, then tide swimming in water,
            // then flight out of water while not perched.
            if (callFlight.active())
            {
                callFlight.tick();
            }
            else if (isTideDragon() && func_70090_H() && !isFlying())
            {
                ((EntityTideDragon)this).tickSwimming();
            }
            else
            {
                if (!func_70090_H() && !isHeadPerched())
                {
                    tickFlightController();
                }
            }
        }

        super.func_70636_d();

        if (field_70170_p.field_72995_K)
        {
            // Breath particles need slot 21 breathing, animationState.breath at 0.95 or more, and
            // action 0, 2 or 4.
            if (isBreathing() && animationState.breath >= 0.95F && (animationState.action == 0 || animationState.action == 2 || animationState.action == 4))
            {
                IceAndFireLegacy.proxy.spawnDragonBreath(this, getBreathPoint());
            }
        }
        else if (!isHeadPerched())
        {
            updateCombat();
        }
    }

    protected void tickFlightController()
    {
        if (!aerialCombat.tick())
        {
            naturalFlight.tick();
        }
    }

    private EntityLivingBase findRiderTarget(boolean melee)
    {
        EntityPlayer rider = (EntityPlayer)field_70153_n;
        Vec3 eye = riderEye();
        Vec3 look = rider.func_70040_Z();
        Vec3 maximum = eye.func_72441_c(look.field_72450_a * 24.0D, look.field_72448_b * 24.0D, look.field_72449_c * 24.0D);
        MovingObjectPosition blockHit = field_70170_p.func_72933_a(Vec3.func_72443_a(eye.field_72450_a, eye.field_72448_b, eye.field_72449_c), maximum);
        double distance = blockHit == null ? 24.0D : eye.func_72438_d(blockHit.field_72307_f);
        EntityLivingBase result = null;

        for (Object value : field_70170_p.func_72872_a(EntityLivingBase.class, rider.field_70121_D.func_72321_a(look.field_72450_a * 24.0D, look.field_72448_b * 24.0D, look.field_72449_c * 24.0D).func_72314_b(2.0D, 2.0D, 2.0D)))
        {
            EntityLivingBase candidate = (EntityLivingBase)value;

            if (!canHarm(candidate) || candidate == rider || melee && func_70068_e(candidate) > getBiteReach(candidate) * getBiteReach(candidate))
            {
                continue;
            }

            MovingObjectPosition hit = candidate.field_70121_D.func_72314_b(melee ? 1.5D : 0.75D, melee ? 1.5D : 0.75D, melee ? 1.5D : 0.75D).func_72327_a(eye, maximum);

            if (hit != null && eye.func_72438_d(hit.field_72307_f) < distance)
            {
                distance = eye.func_72438_d(hit.field_72307_f);
                result = candidate;
            }
        }

        // Melee fallback: the nearest harmable entity around the dragon that lies ahead of the
        // look direction (positive horizontal dot product), within reach and in sight. Returns
        // null if none qualifies.
        if (melee && result == null)
        {
            double best = Double.MAX_VALUE;

            for (Object value : field_70170_p.func_72872_a(EntityLivingBase.class, field_70121_D.func_72314_b(field_70130_N + 2.0D, 2.0D, field_70130_N + 2.0D)))
            {
                EntityLivingBase candidate = (EntityLivingBase)value;

                if (!canHarm(candidate) || candidate == rider)
                {
                    continue;
                }

                double vx = candidate.field_70165_t - field_70165_t;
                double vz = candidate.field_70161_v - field_70161_v;
                double candidateDistance = func_70068_e(candidate);

                if (vx * look.field_72450_a + vz * look.field_72449_c > 0.0D && candidateDistance < best && candidateDistance <= getBiteReach(candidate) * getBiteReach(candidate) && func_70635_at().func_75522_a(candidate))
                {
                    best = candidateDistance;
                    result = candidate;
                }
            }
        }

        return result;
    }
    
    public boolean hasSaddle()
    {
        return (field_70180_af.func_75679_c(29) & 65536) != 0;
    }

    @Override
    public double func_70042_X()
    {
        // Example: render scale 1.0 gives a mount height of 0.88.
        return getRenderScale() * 0.88D;
    }

    public void func_70043_V()
    {
        if (field_70153_n == null)
        {
            return;
        }

        Vec3 seat = field_70170_p.field_72995_K ? IceAndFireLegacy.proxy.dragonSeat(this) : null;

        if (seat == null)
        {
            double yaw = Math.toRadians(field_70761_aq);
            double distance = getRenderScale() * 0.35D;
            seat = Vec3.func_72443_a(field_70165_t + Math.sin(yaw) * distance, field_70163_u + func_70042_X(), field_70161_v - Math.cos(yaw) * distance);
        }

        field_70153_n.func_70107_b(seat.field_72450_a, seat.field_72448_b + field_70153_n.func_70033_W(), seat.field_72449_c);
    }
    
    @Override
    public void func_70612_e(float strafe, float forward)
    {
        boolean ridden = hasOwnerRider();

        if (ridden)
        {
            float offset = MathHelper.func_76142_g(field_70153_n.field_70177_z - field_70177_z);
            field_70177_z += MathHelper.func_76131_a(offset * 0.3F, -12.0F, 12.0F);
            field_70759_as = field_70177_z + MathHelper.func_76131_a(offset * 0.25F, -18.0F, 18.0F);
            field_70761_aq = field_70177_z;
            field_70125_A = isFlying() ? field_70153_n.field_70125_A * 0.35F : 0.0F;
        }

        if (field_70170_p.field_72995_K)
        {
            updateRiderLimbSwing();
            return;
        }

        // In water, flight ends. A rider steers with 0.82 damping, and the vertical target follows
        // the rider's pitch times forward input unless exactly one of ascend and descend is held.
        // An unridden non-tide dragon drifts upward toward 0.08. func_70906_o freezes all motion.
        if (func_70090_H())
        {
            field_70143_R = 0.0F;
            setFlying(false);
            boolean ascend = ridden && (controlFlags & 1) != 0;
            boolean descend = ridden && (controlFlags & 2) != 0;

            if (ridden)
            {
                field_70159_w *= 0.82D;
                field_70179_y *= 0.82D;
                func_70060_a(controlStrafe * 0.65F, controlForward, isTideDragon() ? 0.115F : 0.075F);
                double desired = isTideDragon() ? 0.40D : 0.24D;
                desired = ascend == descend ? -Math.sin(Math.toRadians(field_70153_n.field_70125_A)) * controlForward * desired : ascend ? desired : -desired;
                field_70181_x += (desired - field_70181_x) * 0.2D;
            }
            else if (!isTideDragon())
            {
                field_70159_w *= 0.82D;
                field_70179_y *= 0.82D;
                func_70060_a(strafe, forward, 0.075F);
                field_70181_x += (0.08D - field_70181_x) * 0.15D;
            }

            if (func_70906_o())
            {
                field_70179_y = field_70181_x = field_70159_w = 0.0D;
            }

            // Taking off from water needs ascend alone, flight enabled, hunger, an air block half
            // a block above the feet and a clear box 0.5 up.
            if (ascend && !descend && !func_70906_o() && IceAndFireLegacy.flightEnabled && getHunger() > 0 && field_70170_p.func_147437_c(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70121_D.field_72338_b + 0.5D), MathHelper.func_76128_c(field_70161_v)) && field_70170_p.func_72945_a(this, field_70121_D.func_72321_a(0.0D, 0.5D, 0.0D)).isEmpty())
            {
                setFlying(true);
                field_70181_x = 0.4D;
            }

            func_70091_d(field_70159_w, field_70181_x, field_70179_y);
            field_70159_w *= 0.94D;
            field_70181_x *= 0.94D;
            field_70179_y *= 0.94D;
            updateRiderLimbSwing();
            return;
        }

        boolean ascend = ridden && (controlFlags & 1) != 0;
        boolean descend = ridden && (controlFlags & 2) != 0;

        // A ridden dragon on the ground takes off with 0.4 upward motion when ascend is held.
        if (ridden && ascend && !isFlying() && field_70122_E && getHunger() > 0 && IceAndFireLegacy.flightEnabled)
        {
            setFlying(true);
            field_70181_x = 0.4D;
            func_70661_as().func_75499_g();
        }

        if (isFlying())
        {
            field_70143_R = 0.0F;

            // Flight continues unless a rider has it on the ground without a valid ascend. Ridden
            // flight moves at flightSpeed × 0.35 toward a vertical target of +0.28, -0.28 or 0 to
            // hover, or sinks at -0.15 when starving or flight is disabled.
            if (!ridden || !field_70122_E || ascend && getHunger() != 0 && IceAndFireLegacy.flightEnabled)
            {
                if (ridden)
                {
                    field_70159_w *= 0.65D;
                    field_70179_y *= 0.65D;
                    func_70060_a(controlStrafe, controlForward, IceAndFireLegacy.flightSpeed * 0.35F);
                    double desired = getHunger() == 0 || !IceAndFireLegacy.flightEnabled ? -0.15D : ascend == descend ? 0.0D : ascend ? 0.28D : -0.28D;
                    field_70181_x += (desired - field_70181_x) * 0.2D;
                }

                // Within 8 blocks of func_72940_L, upward motion is cut to 0.
                if (field_70163_u >= field_70170_p.func_72940_L() - 8 && field_70181_x > 0.0D)
                {
                    field_70181_x = 0.0D;
                }

                func_70091_d(field_70159_w, field_70181_x, field_70179_y);
                updateRiderLimbSwing();
                return;
            }

            setFlying(false);
            field_70181_x = 0.0D;
        }

        if (ridden)
        {
            // Ground riding uses the field_111263_d attribute as speed, halves strafe and limits
            // backward input to 35%.
            func_70659_e((float)func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e());
            super.func_70612_e(controlStrafe * 0.5F, controlForward * (controlForward < 0.0F ? 0.35F : 1.0F));
        }
        else
        {
            super.func_70612_e(strafe, forward);
        }
    }

    private void updateRiderLimbSwing()
    {
        field_70722_aY = field_70721_aZ;
        double dx = field_70165_t - field_70169_q;
        double dz = field_70161_v - field_70166_s;
        float amount = Math.min(1.0F, MathHelper.func_76133_a(dx * dx + dz * dz) * 4.0F);
        field_70721_aZ += (amount - field_70721_aZ) * 0.4F;
        field_70754_ba += field_70721_aZ;
    }
    
    @Override
    public void func_70014_b(NBTTagCompound nbt)
    {
        super.func_70014_b(nbt);
        nbt.func_74768_a("RecallSitTicks", recallSitTicks);
        dragonInventory.write(nbt);
        nbt.func_74757_a("DragonMale", isMale());
        nbt.func_74768_a("DragonCommand", func_70906_o() ? 1 : getCommand());
        nbt.func_74768_a("LegacyVariant", getVariant());
        nbt.func_74768_a("LegacyAgeDays", getAgeDays());
        nbt.func_74768_a("LegacyGrowthTicks", growthTicks);
        nbt.func_74768_a("LegacyHungerTicks", hungerTicks);
        nbt.func_74768_a("LegacyHunger", getHunger());
        nbt.func_74757_a("LegacyGrowthStopped", growthStopped);
        nbt.func_74757_a("LegacyFlying", isFlying());
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt)
    {
        super.func_70037_a(nbt);
        dragonInventory.read(nbt);

        if (nbt.func_74764_b("DragonMale"))
        {
            setMale(nbt.func_74767_n("DragonMale"));
        }

        setCommand(nbt.func_74764_b("DragonCommand") ? nbt.func_74762_e("DragonCommand") : func_70906_o() ? 1 : 2);
        recallSitTicks = Math.max(0, Math.min(200, nbt.func_74762_e("RecallSitTicks")));
        setVariant(nbt.func_74762_e("LegacyVariant"));
        setAgeDays(nbt.func_74764_b("LegacyAgeDays") ? nbt.func_74762_e("LegacyAgeDays") : 50);
        growthTicks = Math.max(0, Math.min(23999, nbt.func_74762_e("LegacyGrowthTicks")));
        hungerTicks = Math.max(0, Math.min(1199, nbt.func_74762_e("LegacyHungerTicks")));
        setHunger(nbt.func_74764_b("LegacyHunger") ? nbt.func_74762_e("LegacyHunger") : 100);
        growthStopped = nbt.func_74767_n("LegacyGrowthStopped");
        setFlying(nbt.func_74767_n("LegacyFlying"));
    }

    @Override
    protected void func_70628_a(boolean byPlayer, int looting)
    {
        if (getEntityData().func_74767_n("LairFemale") && getDragonStage() >= 4)
        {
            func_145779_a(IceAndFireLegacy.eggs[(isIceDragon() ? 4 : 0) + getVariant()], 1);
        }

        if (getDragonStage() >= 3)
        {
            func_145779_a(ForgeContent.blood[isIceDragon() ? 1 : 0], 1 + field_70146_Z.nextInt(3));
            func_145779_a(ForgeContent.hearts[isIceDragon() ? 1 : 0], 1);
        }

        func_145779_a(IceAndFireLegacy.dragonbone, 2 + field_70146_Z.nextInt(3));
        func_145779_a(IceAndFireLegacy.scales[(isIceDragon() ? 4 : 0) + getVariant()], 2 + field_70146_Z.nextInt(3));
    }
    
    @Override
    public void func_70103_a(byte event)
    {
        // Events 60-68 are those sent by startAction, restarting actions 1-9 on this side.
        if (event >= 60 && event <= 68)
        {
            animationState.start(event - 59);
        }
        else
        {
            super.func_70103_a(event);
        }
    }
    
    @Override
    public void func_70642_aH()
    {
        if (isHeadPerched())
        {
            return;
        }

        super.func_70642_aH();

        if (!field_70170_p.field_72995_K && animationState.action == 0 && !isDragonSleeping() && !isBreathing() && !hasOwnerRider())
        {
            startAction(field_70146_Z.nextInt(4) == 0 ? 7 : 2);
        }
    }

    @Override
    protected String func_70639_aQ()
    {
        // Perched dragons return no idle sound; all three sound names use dragonType, so tide and
        // undead dragons reuse those element names.
        if (isHeadPerched())
        {
            return null;
        }

        return "iceandfire:" + dragonType() + "dragon_teen_idle";
    }

    @Override
    protected String func_70621_aR()
    {
        return "iceandfire:" + dragonType() + "dragon_teen_hurt";
    }

    @Override
    protected String func_70673_aS()
    {
        return "iceandfire:" + dragonType() + "dragon_teen_death";
    }
}
