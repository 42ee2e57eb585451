// Stand-in for Minecraft 1.7.10's EntityLiving (host): only what this mod calls.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public abstract class EntityLiving extends net.minecraft.entity.EntityLivingBase {
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    private final PathNavigate navigator = new PathNavigate(this);
    private final EntityLookHelper lookHelper = new EntityLookHelper(this);
    private final EntitySenses senses = new EntitySenses(this);
    // Experience this entity is worth when killed.
    protected int field_70728_aV;
    private EntityLivingBase attackTarget;
    private boolean persistenceRequired;
    private String customName = "";
    private int livingSoundTime;
    private boolean moveRequested;
    private double moveX;
    private double moveY;
    private double moveZ;
    private double moveSpeed;
    private boolean jumpRequested;

    public EntityLiving(World world) {
        super(world);
    }

    public PathNavigate func_70661_as() {
        return this.navigator;
    }

    public EntityLookHelper func_70671_ap() {
        return this.lookHelper;
    }

    public EntitySenses func_70635_at() {
        return this.senses;
    }

    public EntityLivingBase func_70638_az() {
        return this.attackTarget;
    }

    public void func_70624_b(EntityLivingBase target) {
        this.attackTarget = target;
    }

    // How far the head may turn up or down per tick, in degrees.
    public int func_70646_bf() {
        return 40;
    }

    // Entities using the task AI answer true.
    protected boolean func_70650_aV() {
        return false;
    }

    protected boolean func_70692_ba() {
        return true;
    }

    public void func_110163_bv() {
        this.persistenceRequired = true;
    }

    public void func_94058_c(String name) {
        this.customName = name == null ? "" : name;
    }

    public boolean func_94056_bM() {
        return !this.customName.isEmpty();
    }

    protected String func_70639_aQ() {
        return null;
    }

    public void func_70642_aH() {
        String sound = this.func_70639_aQ();
        if (sound != null) {
            this.func_85030_a(sound, 1.0F, 1.0F);
        }
    }

    // Host: the navigator asks to walk toward a point this tick.
    public void moveToward(double x, double y, double z, double speed) {
        this.moveX = x;
        this.moveY = y;
        this.moveZ = z;
        this.moveSpeed = speed;
        this.moveRequested = true;
    }

    // Host: a task asks for a jump (or a stroke upward in water) this tick.
    public void requestJump() {
        this.jumpRequested = true;
    }

    @Override
    public void func_70636_d() {
        // Minecraft rolls this sound in its entity update and resets the timer to minus an
        // overridable talk interval; this stub rolls it here with a fixed 80.
        if (this.func_70089_S() && this.field_70146_Z.nextInt(1000) < this.livingSoundTime++) {
            this.livingSoundTime = -80;
            this.func_70642_aH();
        }
        if (!this.field_70170_p.field_72995_K) {
            this.despawnIfFar();
            if (this.func_70650_aV() && this.func_70089_S()) {
                this.senses.clear();
                this.field_70715_bh.update();
                this.field_70714_bg.update();
                this.navigator.update();
                this.updateMove();
                this.lookHelper.update();
                this.updateJump();
            }
        }
        super.func_70636_d();
    }

    private void updateMove() {
        if (!this.moveRequested) {
            this.field_70701_bs = 0.0F;
            return;
        }
        this.moveRequested = false;
        double dx = this.moveX - this.field_70165_t;
        double dz = this.moveZ - this.field_70161_v;
        double dy = this.moveY - this.field_70163_u;
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        this.field_70177_z += MathHelper.func_76131_a(MathHelper.func_76142_g(yaw - this.field_70177_z), -30.0F, 30.0F);
        this.func_70659_e((float) (this.moveSpeed * this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e()));
        this.field_70701_bs = 1.0F;
        // Minecraft's move helper jumps when the target is higher and under a block away
        // horizontally; this stub jumps only when blocked sideways while on the ground.
        if (this.field_70123_F && dy > -0.5 && this.field_70122_E) {
            this.jumpRequested = true;
        }
    }

    private void updateJump() {
        this.setJumping(this.jumpRequested);
        this.jumpRequested = false;
    }

    // Despawns a despawnable entity when players exist but none is within 128 blocks.
    private void despawnIfFar() {
        // Minecraft also despawns an idle entity at random beyond 32 blocks after 600 ticks; this
        // stub removes one only when no player is within 128 blocks.
        if (this.persistenceRequired || !this.func_70692_ba() || this.field_70170_p.field_73010_i.isEmpty()) {
            return;
        }
        for (Object o : this.field_70170_p.field_73010_i) {
            if (((EntityPlayer) o).func_70068_e(this) < 128.0 * 128.0) {
                return;
            }
        }
        this.func_70106_y();
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74757_a("PersistenceRequired", this.persistenceRequired);
        nbt.func_74778_a("CustomName", this.customName);
    }

    @Override
    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        this.persistenceRequired = nbt.func_74767_n("PersistenceRequired");
        this.customName = nbt.func_74779_i("CustomName");
    }
}
