// Stand-in for Minecraft 1.7.10's EntityPlayer (host): only what this mod calls.
package net.minecraft.entity.player;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

/**
 * A player: inventory, capabilities, chat, the open menu and the item being used. The plain
 * methods at the end are how the host (or a test) makes the player click and attack.
 */
public class EntityPlayer extends EntityLivingBase {
    /** The player's inventory. */
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    /** What the player may do: creative mode, damage disabled, editing. */
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    /** The server-side menu the player has open, or null. */
    public Container field_71070_bA;
    /** The number of the dimension the player is in. */
    public int field_71093_bK;
    /** Host: chat lines received, as plain text. */
    public final List<String> chat = new ArrayList<String>();
    /** Host: the inventory opened through func_146101_a (a furnace), or null. */
    public IInventory openInventory;
    /** Host: the client GUI object last opened through openGui on a client world, or null. */
    public Object openScreen;

    private final String name;
    private final UUID uuid;
    private ItemStack itemInUse;
    private int windowCount;
    private int itemInUseCount;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        // Offline-mode id: fixed by the name, so ownership survives a restart.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Host: the player's name. */
    public String name() { return name; }

    public UUID func_110124_au() { return uuid; }

    /** Shows a chat line to the player (kept in chat). */
    public void func_145747_a(IChatComponent component) {
        chat.add(component.text());
    }

    /**
     * Forge's openGui: on a server world the mod's server element is opened if it is a menu, in the
     * player's next window (1 to 100; the player then watches it, and its client, if any, opens the
     * same gui in the same window); on a client world the client element is kept in openScreen.
     */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.guiHandler();
        if (handler == null) return;
        if (world.field_72995_K) {
            openScreen = handler.getClientGuiElement(id, this, world, x, y, z);
            return;
        }
        Object element = handler.getServerGuiElement(id, this, world, x, y, z);
        if (element instanceof Container) {
            field_71070_bA = (Container) element;
            field_71070_bA.field_75152_c = windowCount = windowCount % 100 + 1;
            if (this instanceof ICrafting) field_71070_bA.addWatcher((ICrafting) this);
            EntityPlayer client = this instanceof EntityPlayerMP ? ((EntityPlayerMP) this).client : null;
            if (client != null) client.openGui(mod, id, client.field_70170_p, x, y, z);
            if (client != null && client.field_71070_bA != null) client.field_71070_bA.field_75152_c = field_71070_bA.field_75152_c;
            field_71070_bA.func_75142_b();
        }
    }

    /** Opens the furnace's menu for the player. */
    public void func_146101_a(TileEntityFurnace furnace) {
        openInventory = furnace;
    }

    /** Whether the player may change the block at the position. */
    public boolean func_82247_a(int x, int y, int z, int side, ItemStack stack) {
        // Ignores the stack; Minecraft also allows editing with an item that may edit blocks.
        return field_71075_bZ.allowEdit;
    }

    /** Throws the stack from the player's eyes; returns the item entity, or null. */
    public EntityItem func_71019_a(ItemStack stack, boolean random) {
        if (stack == null || stack.field_77994_a <= 0) return null;
        // Ignores random; Minecraft throws along the look direction, or scatters the stack when
        // random.
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, stack);
        item.delayBeforeCanPickup = 40;
        item.setThrower(name);
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** The stack in the selected hotbar slot, or null. */
    public ItemStack func_71045_bC() {
        return field_71071_by.currentItem();
    }

    public ItemStack func_70694_bm() {
        return field_71071_by.currentItem();
    }

    /** Slot 0 the held item, 1 boots to 4 helmet. */
    public ItemStack func_71124_b(int slot) {
        return slot == 0 ? field_71071_by.currentItem() : field_71071_by.field_70460_b[slot - 1];
    }

    public void setEquipment(int slot, ItemStack stack) {
        if (slot == 0) field_71071_by.field_70462_a[field_71071_by.field_70461_c] = stack;
        else field_71071_by.field_70460_b[slot - 1] = stack;
    }

    /** Armour points of the worn ItemArmor pieces. */
    public int func_70658_aO() {
        int total = 0;
        for (ItemStack s : field_71071_by.field_70460_b)
            if (s != null && s.func_77973_b() instanceof ItemArmor) total += ((ItemArmor) s.func_77973_b()).damageReduceAmount;
        return total;
    }

    /** A player with damage disabled (creative) is not hurt. */
    public boolean func_70097_a(DamageSource source, float amount) {
        // Minecraft still lets damage that harms in creative, such as the void, through.
        if (field_71075_bZ.field_75102_a) return false;
        return super.func_70097_a(source, amount);
    }

    /** Starts using the held stack for duration ticks (eating, drawing a bow). */
    public void func_71008_a(ItemStack stack, int duration) {
        if (stack != field_71071_by.currentItem()) return;
        itemInUse = stack;
        itemInUseCount = duration;
    }

    /**
     * Player tick: PlayerTickEvent START and END around the living update; then the item in use,
     * every carried item (func_77663_a) and worn armour (onArmorTick) tick, and a menu the player
     * may no longer use closes.
     */
    public void func_70071_h_() {
        FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        if (itemInUse != null) {
            if (itemInUse != field_71071_by.currentItem()) itemInUse = null;
            else if (--itemInUseCount <= 0) finishUsingItem();
        }
        ItemStack[] main = field_71071_by.field_70462_a;
        for (int i = 0; i < main.length; i++)
            if (main[i] != null) main[i].func_77973_b().func_77663_a(main[i], field_70170_p, this, i, i == field_71071_by.field_70461_c);
        for (ItemStack armor : field_71071_by.field_70460_b)
            if (armor != null) armor.func_77973_b().onArmorTick(field_70170_p, this, armor);
        if (!field_70170_p.field_72995_K && field_71070_bA != null && !field_71070_bA.func_75145_c(this)) closeContainer();
        FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    // ---- host: what the player does ----

    /** Host: the stack being used, or null, and the ticks of use left. */
    public ItemStack itemInUse() { return itemInUse; }

    public int itemInUseCount() { return itemInUseCount; }

    /** Host: the open menu is closed. */
    public void closeContainer() {
        field_71070_bA = null;
        openInventory = null;
    }

    /**
     * Host: right-click on a block face. The block reacts first (unless sneaking with an item),
     * then the held item is used on it.
     */
    public boolean rightClickBlock(int x, int y, int z, int side) {
        ItemStack held = field_71071_by.currentItem();
        Block block = field_70170_p.func_147439_a(x, y, z);
        // Posts no PlayerInteractEvent, unlike Forge's right-click handling.
        if ((!func_70093_af() || held == null) && block.func_149727_a(field_70170_p, x, y, z, this, side, 0.5F, 0.5F, 0.5F)) {
            clearUsedUp();
            return true;
        }
        if (held == null) return false;
        // A creative player's stack is used up here; Minecraft restores its size and damage.
        boolean used = held.func_77973_b().func_77648_a(held, this, field_70170_p, x, y, z, side, 0.5F, 0.5F, 0.5F);
        clearUsedUp();
        return used;
    }

    /** Host: right-click with the held item in the air; the returned stack replaces it. */
    public void rightClickItem() {
        ItemStack held = field_71071_by.currentItem();
        if (held == null) return;
        ItemStack result = held.func_77973_b().func_77659_a(held, field_70170_p, this);
        if (result != held) field_71071_by.field_70462_a[field_71071_by.field_70461_c] = result;
        clearUsedUp();
    }

    /** Host: right-click on an entity; the entity reacts first, then the held item. */
    public boolean interactWith(Entity target) {
        if (target.func_130002_c(this)) {
            clearUsedUp();
            return true;
        }
        ItemStack held = field_71071_by.currentItem();
        boolean used = held != null && target instanceof EntityLivingBase
            && held.func_77973_b().func_111207_a(held, this, (EntityLivingBase) target);
        clearUsedUp();
        return used;
    }

    /**
     * Host: left-click attack. Posts AttackEntityEvent (canceled: nothing); a sword deals its
     * damage, anything else 1; a hit living target lets the held item react (func_77644_a).
     */
    public void attack(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        ItemStack held = field_71071_by.currentItem();
        // Minecraft uses the attack-damage attribute, plus enchantments, critical hits and
        // knockback.
        float damage = held != null && held.func_77973_b() instanceof ItemSword ? ((ItemSword) held.func_77973_b()).weaponDamage : 1.0F;
        if (target.func_70097_a(DamageSource.func_76365_a(this), damage) && held != null && target instanceof EntityLivingBase) {
            held.func_77973_b().func_77644_a(held, (EntityLivingBase) target, this);
            clearUsedUp();
        }
    }

    /** Host: the use button is released; the item learns how many use ticks were left. */
    public void stopUsingItem() {
        if (itemInUse == null) return;
        ItemStack stack = itemInUse;
        itemInUse = null;
        stack.func_77973_b().func_77615_a(stack, field_70170_p, this, itemInUseCount);
        clearUsedUp();
    }

    private void finishUsingItem() {
        ItemStack stack = itemInUse;
        itemInUse = null;
        ItemStack result = stack.func_77973_b().onUseFinished(stack, field_70170_p, this);
        if (result != stack) field_71071_by.field_70462_a[field_71071_by.field_70461_c] = result;
        clearUsedUp();
    }

    /** An empty held stack leaves the hand. */
    private void clearUsedUp() {
        ItemStack held = field_71071_by.currentItem();
        if (held != null && held.field_77994_a <= 0) field_71071_by.field_70462_a[field_71071_by.field_70461_c] = null;
    }
}
