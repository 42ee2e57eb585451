/*
 * Bow with 584 durability that draws ammo from the inventory, preferring SpecialEquipment.AMMO
 * items over Items.field_151032_g. func_77659_a posts ArrowNockEvent and starts use when there is
 * ammo, field_75098_d is set or field_77342_w has a level. func_77615_a posts ArrowLooseEvent,
 * turns the charge into a power, builds the arrow with enchantment and ammo changes, and spends
 * ammo only when not infinite. Hydra and stymphalian ammo tag the arrow's entity data "IafArrow",
 * which GearEvents reads on hurt.
 */
package garrezo.iceandfirelegacy.survival;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;

public final class DragonboneBow extends ItemBow {
    @SideOnly(Side.CLIENT)
    private IIcon[] pulls;

    public DragonboneBow() {
        func_77656_e(584);
    }

    /**
     * Scans slots in order; the first stack with a positive count whose item is in AMMO wins, and
     * otherwise Items.field_151032_g is returned if held, else null.
     */
    private Item ammo(EntityPlayer player) {
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack != null && stack.field_77994_a > 0 && SpecialEquipment.AMMO.contains(stack.func_77973_b())) {
                return stack.func_77973_b();
            }
        }
        return player.field_71071_by.func_146028_b(Items.field_151032_g) ? Items.field_151032_g : null;
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        ArrowNockEvent event = new ArrowNockEvent(player, stack);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isCanceled()) {
            // A cancelled nock returns the event's result instead of starting use.
            return event.result;
        }
        if (ammo(player) != null || player.field_71075_bZ.field_75098_d
                || EnchantmentHelper.func_77506_a(Enchantment.field_77342_w.field_77352_x, stack) > 0) {
            player.func_71008_a(stack, func_77626_a(stack));
        }
        return stack;
    }

    @Override
    public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int remaining) {
        if (world.field_72995_K) {
            return;
        }
        // Charge is the use duration minus the ticks remaining, and listeners may change
        // event.charge before it is read below.
        ArrowLooseEvent event = new ArrowLooseEvent(player, stack, func_77626_a(stack) - remaining);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isCanceled()) {
            return;
        }
        Item ammo = ammo(player);
        boolean infinite = player.field_71075_bZ.field_75098_d
                || EnchantmentHelper.func_77506_a(Enchantment.field_77342_w.field_77352_x, stack) > 0;
        if (ammo == null && !infinite) {
            return;
        }
        // Infinite use with no ammo fires a plain Items.field_151032_g arrow.
        if (ammo == null) {
            ammo = Items.field_151032_g;
        }
        float power = event.charge / 20.0F;
        // Charge 10 gives p = 0.5 and (0.25 + 1) / 3 ≈ 0.417; charge 20 or more caps at 1. Charge
        // 2 gives 0.07 and fires nothing, while charge 3 gives about 0.108 and fires.
        power = Math.min(1.0F, (power * power + power * 2.0F) / 3.0F);
        if (power < 0.1) {
            return;
        }
        EntityArrow arrow = new EntityArrow(world, player, power * 2.0F);
        // Base damage 3.0 plus 0.5 per field_77345_t level, so level 2 gives 4.0; sea serpent ammo
        // later adds 2.0 to whatever is set here.
        arrow.func_70239_b(3.0 + EnchantmentHelper.func_77506_a(Enchantment.field_77345_t.field_77352_x, stack) * 0.5);
        arrow.func_70240_a(EnchantmentHelper.func_77506_a(Enchantment.field_77344_u.field_77352_x, stack));
        arrow.func_70243_d(power == 1.0F);
        if (EnchantmentHelper.func_77506_a(Enchantment.field_77343_v.field_77352_x, stack) > 0) {
            arrow.func_70015_d(100);
        }
        if (ammo == SurvivalContent.get("hydra_arrow")) {
            arrow.getEntityData().func_74778_a("IafArrow", "hydra");
        }
        if (ammo == SurvivalContent.get("amphithere_arrow")) {
            // Amphithere ammo sets knockback to 3, replacing the field_77344_u level set above.
            arrow.func_70240_a(3);
        }
        if (ammo == SurvivalContent.get("sea_serpent_arrow")) {
            arrow.func_70239_b(arrow.func_70242_d() + 2.0);
        }
        if (ammo == SurvivalContent.get("stymphalian_arrow")) {
            arrow.getEntityData().func_74778_a("IafArrow", "piercing");
        }
        // Value 2 when infinite, 1 for Items.field_151032_g ammo and 0 for special ammo.
        arrow.field_70251_a = infinite ? 2 : ammo == Items.field_151032_g ? 1 : 0;
        if (world.func_72838_d(arrow)) {
            // Ammo and durability are spent only when func_72838_d accepted the arrow.
            if (!infinite) {
                player.field_71071_by.func_146026_a(ammo);
            }
            stack.func_77972_a(1, player);
            world.func_72956_a(player, "random.bow", 1.0F, 1.0F);
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister register) {
        field_77791_bV = register.func_94245_a("iceandfire:dragonbone_bow");
        pulls = new IIcon[3];
        for (int i = 0; i < 3; i++) {
            pulls[i] = register.func_94245_a("iceandfire:dragonbone_bow_pulling_" + i);
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_94599_c(int pull) {
        // Pull is clamped to 0..2, so a pull of 5 shows pulls[2] and -1 shows pulls[0].
        return pulls[Math.max(0, Math.min(2, pull))];
    }
}
