/*
 * Defines a crystal item tied to one dragon element, which the owner binds to one of their dragons
 * and later uses to call that dragon. Hitting a dragon with the crystal stores the dragon's and
 * the player's UUID strings in the stack's NBT. Using the crystal later checks ownership and a
 * cooldown, finds the bound dragon among the entities loaded in the current world, and hands it to
 * DragonRecall. The three NBT keys BoundDragon, BoundOwner and NextCall are shared by the binding,
 * the recall, the tooltip and the glint code.
 */
package garrezo.iceandfirelegacy.survival;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.DragonRecall;
import garrezo.iceandfirelegacy.EntityLegacyDragon;

public final class SummoningCrystal extends Item {
    private final String element;
    /**
     * Stack size is 1 so the binding NBT belongs to a single crystal.
     */
    public SummoningCrystal(String element){this.element=element; func_77625_d(1);}

    /**
     * Undead and tide dragons never match. "lightning" and "ice" need that exact dragon type, and
     * any other element string, such as "fire", matches a dragon that is neither ice nor
     * lightning.
     */
    private boolean matches(EntityLegacyDragon dragon){
        if(dragon.isUndeadDragon()||dragon.isTideDragon())return false;
        return element.equals("lightning")?dragon.isLightningDragon():element.equals("ice")?dragon.isIceDragon():!dragon.isIceDragon()&&!dragon.isLightningDragon();
    }

    @Override
    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target) {
        // Binding needs both ownership and a matching element. Returning true on both sides means
        // the interaction counts as handled, while the NBT write and the chat message happen only
        // on the server.
        if(!(target instanceof EntityLegacyDragon))return false;
        EntityLegacyDragon dragon=(EntityLegacyDragon)target;
        if(!dragon.isOwner(player)||!matches(dragon))return false;
        // The tag compound is created first if the stack has none, because the setString calls
        // below need it. Binding again simply overwrites both UUIDs.
        if(!player.field_70170_p.field_72995_K){if(!stack.func_77942_o())stack.func_77982_d(new NBTTagCompound());stack.func_77978_p().func_74778_a("BoundDragon",dragon.func_110124_au().toString());
            stack.func_77978_p().func_74778_a("BoundOwner", player.func_110124_au().toString());
            player.func_145747_a(new ChatComponentText("Crystal bound. Right-click to call this loaded dragon without teleporting."));}
        return true;
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        if(world.field_72995_K)return stack;
        if(!stack.func_77942_o()||!stack.func_77978_p().func_74764_b("BoundDragon")){
            player.func_145747_a(new ChatComponentText("Right-click your matching dragon to bind this crystal."));return stack;
        }
        // A crystal bound by another player does nothing and shows no message.
        if(!player.func_110124_au().toString().equals(stack.func_77978_p().func_74779_i("BoundOwner")))return stack;
        long now=world.func_82737_E();
        // A missing NextCall reads as 0, so a newly bound crystal passes this cooldown check at
        // once.
        if(stack.func_77978_p().func_74763_f("NextCall")>now)return stack;
        // Scans every loaded entity and acts on the first dragon whose UUID matches. Ownership and
        // element are checked again here because either may have changed since binding.
        for(Object o:world.field_72996_f){if(o instanceof EntityLegacyDragon){EntityLegacyDragon dragon=(EntityLegacyDragon)o;if(dragon.func_110124_au().toString().equals(stack.func_77978_p().func_74779_i("BoundDragon"))&&dragon.isOwner(player)&&matches(dragon)){
            // The cooldown is set only on a successful recall: at a world time of 1000 it becomes
            // 1100, so calls are blocked for the next 100 ticks. A failed recall leaves the
            // crystal ready to try again.
            if(DragonRecall.recall(dragon,player)){stack.func_77978_p().func_74772_a("NextCall",now+100L);player.func_145747_a(new ChatComponentText("Your dragon is coming."));}
            else player.func_145747_a(new ChatComponentText("Recall requires an unmounted dragon within 128 blocks and a safe landing area."));return stack;
        }}}
        // Reached only when no loaded dragon passed all three checks.
        player.func_145747_a(new ChatComponentText("Your bound dragon must be loaded in this dimension."));return stack;
    }
    /**
     * The first tooltip line depends on whether a BoundDragon key is present; the other two lines
     * are fixed text.
     */
    @Override public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
        list.add(stack.func_77942_o()&&stack.func_77978_p().func_74764_b("BoundDragon")?"Bound: right-click for physical recall":"Right-click your "+element+" dragon to bind");
        list.add("Loaded dragon within 128 blocks; no teleportation.");
        list.add("Craft the crystal alone to clear its binding.");
    }
    /**
     * Bound crystals show the enchantment glint, using the same BoundDragon test as the tooltip.
     */
    @SideOnly(Side.CLIENT)
    public boolean hasEffect(ItemStack stack,int pass){return stack.func_77942_o()&&stack.func_77978_p().func_74764_b("BoundDragon");}
}
