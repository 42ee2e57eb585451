package garrezo.iceandfirelegacy.boss;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackOnCollide;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * Base of the hostile bosses. Their BossContent stats give the max health (also answered by
 * mygetMaxHealth, which BossBalance reads by reflection), the melee damage and the armour. They
 * target whoever hurts them and the nearest player they can see; walking ones close in with the
 * vanilla melee task, fliers (BossFlyingMob) steer themselves.
 */
abstract class BossMob extends EntityMob {
    private final MobStats stats;

    BossMob(World world, MobStats stats, float width, float height, boolean walks) {
        super(world);
        this.stats = stats;
        func_70105_a(width, height);
        // Both the attribute and the current health are set, so a new boss starts at full health.
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(stats.health);
        func_70606_j(stats.health);
        field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        // Without walks no movement task is added, so a flier must steer itself.
        if (walks) field_70714_bg.func_75776_a(2, new EntityAIAttackOnCollide(this, 1.0D, true));
        field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 10, true));
    }

    public int mygetMaxHealth() {
        return stats.health;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Movement speed is 0.25 and follow range 32 blocks. These apply to every boss, whatever
        // its stats.
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(32.0D);
    }

    @Override
    protected boolean func_70650_aV() {
        // Returning true runs the task-based AI that the constructor fills.
        return true;
    }

    @Override
    public int func_70658_aO() {
        return stats.defense;
    }

    @Override
    public boolean func_70652_k(Entity target) {
        // The hit is a flat stats.attack, so the attack-damage attribute plays no part.
        return target.func_70097_a(DamageSource.func_76358_a(this), stats.attack);
    }
}
