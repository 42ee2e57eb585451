// Stand-in for Minecraft 1.7.10's EntityAIBase (host): only what this mod calls.
package net.minecraft.entity.ai;

public abstract class EntityAIBase {
    // Read by EntityAITasks: two running tasks sharing a bit exclude each other.
    int mutexBits;

    public abstract boolean func_75250_a();

    public boolean func_75253_b() {
        return this.func_75250_a();
    }

    public void func_75249_e() {
    }

    public void func_75251_c() {
    }

    public void func_75246_d() {
    }

    public void func_75248_a(int bits) {
        this.mutexBits = bits;
    }
}
