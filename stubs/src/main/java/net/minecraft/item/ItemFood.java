// Stand-in for Minecraft 1.7.10's ItemFood (host): only what this mod calls.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** Food: right-click starts eating; when the use time runs out one item is eaten. */
public class ItemFood extends Item {
    private final int healAmount;
    private final float saturation;
    private final boolean wolfsFavoriteMeat;

    public ItemFood(int healAmount, float saturation, boolean wolfsFavoriteMeat) {
        this.healAmount = healAmount;
        this.saturation = saturation;
        this.wolfsFavoriteMeat = wolfsFavoriteMeat;
    }

    /** The hunger points the food restores. */
    public int func_150905_g(ItemStack stack) { return healAmount; }

    /** Whether the food is meat (the third constructor argument). */
    public boolean func_77845_h() { return wolfsFavoriteMeat; }

    /** Called when one item of the food has been eaten: its extra effects; none here. */
    protected void func_77849_c(ItemStack stack, World world, EntityPlayer player) {}

    public int func_77626_a(ItemStack stack) { return 32; }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        // Starts eating even when the player is full; Minecraft only does so when the player can
        // eat.
        player.func_71008_a(stack, func_77626_a(stack));
        return stack;
    }

    public ItemStack onUseFinished(ItemStack stack, World world, EntityPlayer player) {
        stack.field_77994_a--;
        func_77849_c(stack, world, player);
        return stack;
    }

    /** Host: saturation given. */
    public float saturation() { return saturation; }
}
