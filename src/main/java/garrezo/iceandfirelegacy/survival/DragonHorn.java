/*
 * Stores an owned dragon inside the horn's NBT and places it again later. Using the horn on a
 * dragon writes the dragon's full NBT, its dragonKind and the player's UUID string into the stack
 * tag, then removes the dragon. Using it on a block rebuilds a dragon through the matching spawn
 * item, reloads the NBT and clears the tag only once the world accepts the entity. A horn holds
 * one dragon at a time, and only the player whose UUID is stored can release it.
 */
package garrezo.iceandfirelegacy.survival;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.ItemDragonSpawn;

public final class DragonHorn extends Item {
    public DragonHorn() {
        func_77625_d(1);
    }

    @Override
    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target) {
        if (!(target instanceof EntityLegacyDragon)) {
            return false;
        }
        EntityLegacyDragon d = (EntityLegacyDragon) target;
        // The dragon needs no field_70153_n or field_70154_o entity and must pass func_70909_n and
        // func_70089_S; a horn that already has a "Dragon" tag refuses, so a stored dragon is
        // never overwritten.
        if (d.func_70909_n() && d.isOwner(player) && d.field_70153_n == null && d.field_70154_o == null
                && d.func_70089_S() && (!stack.func_77942_o() || !stack.func_77978_p().func_74764_b("Dragon"))) {
            // When field_72995_K is true nothing is written, yet true is still returned, so both
            // sides report the use as handled.
            if (!player.field_70170_p.field_72995_K) {
                NBTTagCompound dragon = new NBTTagCompound();
                d.func_70109_d(dragon);
                NBTTagCompound root = new NBTTagCompound();
                root.func_74782_a("Dragon", dragon);
                // The element is the dragon's own kind (queen_undead, tide, undead, lightning, ice
                // or fire); its spawn item "spawn_<element>_dragon" rebuilds that dragon class.
                root.func_74778_a("Element", d.dragonKind());
                // Saved as a UUID string and compared with String.equals on release.
                root.func_74778_a("Owner", player.func_110124_au().toString());
                stack.func_77982_d(root);
                d.func_70106_y();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side,
            float hx, float hy, float hz) {
        // Release fails unless the tag holds "Dragon", the stored owner string matches exactly,
        // and func_82247_a allows the block above the one clicked.
        if (!stack.func_77942_o() || !stack.func_77978_p().func_74764_b("Dragon")
                || !player.func_110124_au().toString().equals(stack.func_77978_p().func_74779_i("Owner"))
                || !player.func_82247_a(x, y + 1, z, side, stack)) {
            return false;
        }
        if (world.field_72995_K) {
            return true;
        }
        String element = stack.func_77978_p().func_74779_i("Element");
        // The name "spawn_<Element>_dragon" must resolve to an ItemDragonSpawn, or the cast fails.
        EntityLegacyDragon d = ((ItemDragonSpawn) GameRegistry.findItem(IceAndFireLegacy.ID, "spawn_" + element + "_dragon")).createDragon(world);
        // NBT is loaded before func_70107_b, so the new position replaces the saved one.
        d.func_70020_e(stack.func_77978_p().func_74775_l("Dragon"));
        d.func_70107_b(x + 0.5, y + 1, z + 0.5);
        // Motion and field_70143_R are reset so values loaded from the NBT do not carry into the
        // spawned dragon.
        d.field_70159_w = d.field_70181_x = d.field_70179_y = 0.0D;
        d.field_70143_R = 0.0F;
        // The block range under the box from y to y + 1 must pass func_72904_c, no boxes may
        // collide and func_72953_d must be false; otherwise false is returned and the horn keeps
        // its dragon.
        if (world.func_72904_c(MathHelper.func_76128_c(d.field_70121_D.field_72340_a), y,
                MathHelper.func_76128_c(d.field_70121_D.field_72339_c),
                MathHelper.func_76128_c(d.field_70121_D.field_72336_d), y + 1,
                MathHelper.func_76128_c(d.field_70121_D.field_72334_f))
                && world.func_72945_a(d, d.field_70121_D).isEmpty() && !world.func_72953_d(d.field_70121_D)) {
            if (world.func_72838_d(d)) {
                // The tag is cleared only when func_72838_d succeeds; if it fails, true is still
                // returned and the horn keeps the dragon.
                stack.func_77982_d(null);
            }
            return true;
        }
        return false;
    }
}
