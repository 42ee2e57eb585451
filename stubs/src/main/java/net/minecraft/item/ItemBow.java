// Stand-in for Minecraft 1.7.10's ItemBow (host): only what this mod calls.
package net.minecraft.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;

/** A plain bow: drawn while held with arrows (or in creative), shoots one arrow on release. */
public class ItemBow extends Item {
    public ItemBow() {
        func_77625_d(1);
        func_77656_e(384);
    }

    public int func_77626_a(ItemStack stack) { return 72000; }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        ArrowNockEvent event = new ArrowNockEvent(player, stack);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.result;
        if (player.field_71075_bZ.field_75098_d || player.field_71071_by.func_146028_b(Items.field_151032_g)) {
            player.func_71008_a(stack, func_77626_a(stack));
        }
        return stack;
    }

    public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int remaining) {
        ArrowLooseEvent event = new ArrowLooseEvent(player, stack, func_77626_a(stack) - remaining);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        boolean creative = player.field_71075_bZ.field_75098_d;
        if (!creative && !player.field_71071_by.func_146028_b(Items.field_151032_g)) return;
        float power = event.charge / 20.0F;
        // No enchantments or critical shot here; Minecraft applies Infinity, Power, Punch and
        // Flame and makes a full draw critical.
        power = Math.min(1.0F, (power * power + power * 2.0F) / 3.0F);
        if (power < 0.1F || world.field_72995_K) return;
        if (world.func_72838_d(new EntityArrow(world, player, power * 2.0F))) {
            if (!creative) player.field_71071_by.func_146026_a(Items.field_151032_g);
            stack.func_77972_a(1, player);
        }
    }

    /** The icon for a stage of drawing the bow; the item's own icon here. */
    @SideOnly(Side.CLIENT)
    public IIcon func_94599_c(int pull) { return field_77791_bV; }
}
