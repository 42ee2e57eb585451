/*
 * Defines a passive creature, 1.2 wide and 1.4 high with 40 health, that swims, wanders, watches
 * nearby players and looks about.
 */
package garrezo.iceandfirelegacy.boss;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * "The Princess": a peaceful walker.
 */
public class ThePrincess extends EntityCreature {
    public ThePrincess(World world) {
        super(world);
        func_70105_a(1.2F, 1.4F);
        // Max health is raised first, then current health is set to match, so it spawns at full
        // health.
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40.0D);
        func_70606_j(40.0F);
        // Swimming has priority 0, so it keeps the creature afloat ahead of the other tasks.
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
        // Returning true makes the entity run the task list filled in the constructor.
        return true;
    }
}
