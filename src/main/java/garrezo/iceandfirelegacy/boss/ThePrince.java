package garrezo.iceandfirelegacy.boss;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * "The Prince", the prince's first stage: a peaceful walker that grows into "The Young Prince"
 * after GROW_AGE ticks.
 */
public class ThePrince extends EntityTameable {
    /**
     * Ticks each of the first two prince stages lives before it grows: one Minecraft day.
     */
    static final int GROW_AGE = 24000;
    /**
     * Ticks lived, saved as "PrinceAge", so a reload resumes growth rather than restarting it.
     */
    private int age;

    public ThePrince(World world) {
        super(world);
        func_70105_a(1.0F, 1.0F);
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(30.0D);
        func_70606_j(30.0F);
        field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.8D));
        field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
    }

    @Override
    protected boolean func_70650_aV() {
        // True makes the game run the AI tasks added in the constructor.
        return true;
    }

    @Override
    public boolean func_70692_ba() {
        // Only an untamed prince may despawn; a tamed one stays.
        return !func_70909_n();
    }

    /**
     * No breeding: it has no child and no breeding item.
     */
    public EntityAgeable func_90011_a(EntityAgeable ageable) {
        return null;
    }

    public boolean func_70877_b(ItemStack stack) {
        return false;
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // Only the server grows it. While grow waits, age stays past GROW_AGE, so it tries again
        // every tick.
        if (!field_70170_p.field_72995_K && ++age >= GROW_AGE) grow(this, "The Young Prince");
    }

    /**
     * Replaces a prince stage with the next one, named as in BossContent, at the same place and
     * facing and with the same owner. It waits while the stage is ridden, and the old stage is
     * removed only once the world has taken the new one.
     */
    static void grow(EntityTameable stage, String next) {
        // A ridden stage is left alone; the caller retries on the next tick.
        if (stage.field_70153_n != null) return;
        Entity grown = BossContent.createEntityByName(next, stage.field_70170_p);
        grown.func_70012_b(stage.field_70165_t, stage.field_70163_u, stage.field_70161_v, stage.field_70177_z, stage.field_70125_A);
        // An untamed stage passes on no owner.
        if (stage.func_70909_n() && grown instanceof EntityTameable) {
            ((EntityTameable) grown).func_70903_f(true);
            ((EntityTameable) grown).func_152115_b(stage.func_152113_b());
        }
        // If the world refuses the new stage, the old one stays, so the prince is never lost.
        if (stage.field_70170_p.func_72838_d(grown)) stage.func_70106_y();
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74768_a("PrinceAge", age);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        age = nbt.func_74762_e("PrinceAge");
    }
}
