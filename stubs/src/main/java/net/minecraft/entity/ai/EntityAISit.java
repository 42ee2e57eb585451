// Stand-in for Minecraft 1.7.10's EntityAISit (host): only what this mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.passive.EntityTameable;

// Keeps a tamed animal sitting on the ground (out of water) while told to sit.
public class EntityAISit extends EntityAIBase {
    private final EntityTameable pet;
    private boolean sit;

    public EntityAISit(EntityTameable pet) {
        this.pet = pet;
        this.func_75248_a(5);
    }

    public void func_75270_a(boolean sit) {
        this.sit = sit;
    }

    @Override
    public boolean func_75250_a() {
        // The game also stands when a nearby owner is attacked.
        return this.sit && this.pet.func_70909_n() && !this.pet.func_70090_H() && this.pet.field_70122_E;
    }

    @Override
    public void func_75249_e() {
        this.pet.func_70661_as().func_75499_g();
        this.pet.func_70904_g(true);
    }

    @Override
    public void func_75251_c() {
        this.pet.func_70904_g(false);
    }
}
