// Stand-in for Minecraft 1.7.10's EntityItem (host): only what this mod calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * An item stack lying in the world: falls, slides, is picked up by a touching player once the
 * pickup delay is over, burns, and disappears after 6000 ticks.
 */
public class EntityItem extends Entity {
    private ItemStack stack;
    private String thrower;
    private int health = 5;
    /** Ticks lived. */
    public int age;
    /** Ticks before a player can pick it up. */
    public int delayBeforeCanPickup;

    public EntityItem(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world);
        func_70107_b(x, y, z);
        field_70177_z = field_70146_Z.nextFloat() * 360.0F;
        field_70159_w = field_70146_Z.nextDouble() * 0.2D - 0.1D;
        field_70181_x = 0.2D;
        field_70179_y = field_70146_Z.nextDouble() * 0.2D - 0.1D;
        this.stack = stack;
    }

    public ItemStack func_92059_d() {
        return stack;
    }

    public void func_92058_a(ItemStack stack) {
        this.stack = stack;
    }

    /** Name of the player who threw it, or null. */
    public String func_145800_j() {
        return thrower;
    }

    public void setThrower(String name) {
        thrower = name;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (delayBeforeCanPickup > 0) delayBeforeCanPickup--;
        field_70181_x -= 0.04D;
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        float friction = field_70122_E ? 0.588F : 0.98F;
        field_70159_w *= friction;
        field_70181_x *= 0.98D;
        field_70179_y *= friction;
        if (field_70122_E) field_70181_x *= -0.5D;
        age++;
        // The 6000-tick limit is fixed here; Forge takes the lifespan from the item and posts
        // ItemExpireEvent first.
        if (stack == null || stack.field_77994_a <= 0 || age >= 6000) {
            func_70106_y();
            return;
        }
        // Pickup runs from the item's own tick here, with no EntityItemPickupEvent and no merging
        // of nearby stacks, unlike Minecraft.
        if (!field_70170_p.field_72995_K && delayBeforeCanPickup == 0) {
            for (Object o : field_70170_p.field_73010_i) {
                EntityPlayer player = (EntityPlayer) o;
                if (!field_70128_L && player.func_70089_S() && player.field_70121_D.intersects(field_70121_D.func_72314_b(1.0D, 0.5D, 1.0D))) {
                    if (player.field_71071_by.func_70441_a(stack) || stack.field_77994_a <= 0) func_70106_y();
                }
            }
        }
    }

    /** Burns up or is destroyed after 5 points of damage. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Minecraft also ignores explosions on a nether star and returns false even after taking
        // damage; this stub hurts any item and returns true.
        if (field_70170_p.field_72995_K || field_70128_L) return false;
        health -= (int) Math.ceil(amount);
        if (health <= 0) func_70106_y();
        return true;
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74768_a("Health", health);
        tag.func_74768_a("Age", age);
        tag.func_74768_a("PickupDelay", delayBeforeCanPickup);
        if (thrower != null) tag.func_74778_a("Thrower", thrower);
        if (stack != null) {
            NBTTagCompound item = new NBTTagCompound();
            stack.func_77955_b(item);
            tag.func_74782_a("Item", item);
        }
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        health = tag.func_74762_e("Health");
        age = tag.func_74762_e("Age");
        delayBeforeCanPickup = tag.func_74762_e("PickupDelay");
        thrower = tag.func_74764_b("Thrower") ? tag.func_74779_i("Thrower") : null;
        stack = tag.func_74764_b("Item") ? ItemStack.func_77949_a(tag.func_74775_l("Item")) : null;
        if (stack == null) func_70106_y();
    }
}
