package garrezo.iceandfirelegacy.boss;

import net.minecraft.command.IEntitySelector;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.network.BossFlightControls;

/**
 * Base of the rideable fliers. The owner mounts one with an empty hand; ridden, it faces where the
 * rider looks, moves by the rider's own forward and strafe input, climbs while the rider holds
 * jump (BossFlightControls) and otherwise glides down. Unridden, a flier (Cephadrome, Leon) flies
 * about, hunting players while wild and keeping within 12 blocks of its owner while tamed; the
 * others (the prince's grown stages) walk about and attack nothing.
 */
abstract class BossMount extends EntityTameable {
    private final boolean flier;
    private final float damage;
    private final BossFlight flight = new BossFlight(this);

    BossMount(World world, float width, float height, double health, float damage, boolean flier) {
        super(world);
        this.flier = flier;
        this.damage = damage;
        func_70105_a(width, height);
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(health);
        func_70606_j((float) health);
        field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        if (flier) {
            // The selector turns the hunt off for good once the flier is tamed.
            field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 10, true, false, new IEntitySelector() {
                public boolean func_82704_a(Entity target) { return !BossMount.this.func_70909_n(); }
            }));
        } else {
            field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.8D));
            field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
            field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
        }
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(32.0D);
    }

    @Override
    protected boolean func_70650_aV() {
        return true;
    }

    @Override
    public boolean func_70692_ba() {
        // A wild mount may despawn, but a tamed one never does.
        return !func_70909_n();
    }

    public EntityAgeable func_90011_a(EntityAgeable ageable) {
        // These mounts cannot breed, so no child is made and no item counts as food.
        return null;
    }

    public boolean func_70877_b(ItemStack stack) {
        return false;
    }

    public boolean owned(EntityPlayer player) {
        // The owner is compared as a UUID string, and an untamed mount belongs to nobody.
        return func_70909_n() && func_152113_b().equals(player.func_110124_au().toString());
    }

    @Override
    public boolean func_70085_c(EntityPlayer player) {
        // Both sides report the click as handled, but only the server does the mounting.
        if (owned(player) && player.func_70694_bm() == null && field_70153_n == null) {
            if (!field_70170_p.field_72995_K) player.func_70078_a(this);
            return true;
        }
        return super.func_70085_c(player);
    }

    @Override
    public boolean func_70652_k(Entity target) {
        return target.func_70097_a(DamageSource.func_76358_a(this), damage);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // Only an unridden flier strikes on its own; ridden, the rider does the fighting.
        if (!field_70170_p.field_72995_K && flier && field_70153_n == null) flight.strike(func_70638_az());
    }

    @Override
    public void func_70612_e(float strafe, float forward) {
        // Only the server moves the mount, and the client just shows what it is sent.
        if (field_70170_p.field_72995_K) return;
        if (field_70153_n instanceof EntityLivingBase) {
            ride((EntityLivingBase) field_70153_n);
        } else if (!flier) {
            super.func_70612_e(strafe, forward);
        } else {
            // A target comes first. An owner more than 12 blocks away comes next, and otherwise
            // the flier wanders.
            EntityLivingBase owner = func_70909_n() ? func_70902_q() : null;
            // 144 is 12 squared: a tamed flier heads back to its owner only from farther away.
            flight.fly(func_70638_az() != null ? func_70638_az() : owner != null && func_70068_e(owner) > 144.0D ? owner : null, 0.3D);
        }
    }

    private void ride(EntityLivingBase rider) {
        field_70177_z = rider.field_70177_z;
        field_70759_as = field_70177_z;
        field_70761_aq = field_70177_z;
        // The path is cleared so the navigator does not fight the rider's steering.
        func_70661_as().func_75499_g();
        // The rider's own movement input (field_70702_br strafe, field_70701_bs forward), turned
        // into motion along the new yaw.
        func_70060_a(rider.field_70702_br, rider.field_70701_bs, 0.08F);
        // Vertical speed closes a quarter of the gap each tick to +0.3 while jump is held, else
        // to -0.12, a glide that ends on the ground.
        double lift = BossFlightControls.isAscending(this) ? 0.3D : -0.12D;
        // From rest with jump held, the first tick adds 0.075 toward 0.3.
        field_70181_x += (lift - field_70181_x) * 0.25D;
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        // Horizontal motion loses 10% per tick, so the mount drifts to a stop once the input ends.
        field_70159_w *= 0.9D;
        field_70179_y *= 0.9D;
        field_70143_R = 0.0F;
    }

    @Override
    public double func_70042_X() {
        // A 2.0-tall Cephadrome seats its rider at 1.7.
        return field_70131_O * 0.85D;
    }

    @Override
    protected void func_70069_a(float distance) {
        // Fliers take no fall damage, while the walking stages take the vanilla kind.
        if (!flier) super.func_70069_a(distance);
    }
}
