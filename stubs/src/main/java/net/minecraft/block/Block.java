// Stand-in for Minecraft 1.7.10's Block (host): only what this mod calls.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.material.Material;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class Block {
    private static final Map<String, Block> REGISTRY = new HashMap<String, Block>();

    private final Material material;
    /** Host: the block's bounds inside its cell, set by func_149676_a. */
    public double minX, minY, minZ, maxX, maxY, maxZ;
    /** Host: how much light the block stops (0 to 255) and gives off (0 to 15). */
    public int lightOpacity, lightValue;
    /** Host: plain properties the setters record. */
    public float hardness, resistance;
    public String unlocalizedName, textureName;
    public CreativeTabs creativeTab;

    public float field_149765_K = 0.6F;
    protected IIcon field_149761_L;
    /** Whether the block holds a tile entity (BlockContainer sets it). */
    protected boolean field_149758_A;

    protected Block(Material material) {
        this.material = material;
        func_149676_a(0F, 0F, 0F, 1F, 1F, 1F);
        lightOpacity = func_149662_c() ? 255 : 0;
    }

    /** Host: registers a vanilla block under its name ("minecraft:stone"). */
    public static void register(String name, Block block) {
        REGISTRY.put(name, block);
    }

    /**
     * The block registered under the name, vanilla or through GameRegistry; a name without a
     * domain means "minecraft:".
     */
    public static Block func_149684_b(String name) {
        if (name.indexOf(':') < 0) name = "minecraft:" + name;
        Block block = REGISTRY.get(name);
        return block != null ? block : GameRegistry.blocks().get(name);
    }

    public Material func_149688_o() {
        return material;
    }

    public Block func_149663_c(String name) {
        unlocalizedName = name;
        return this;
    }

    public Block func_149658_d(String texture) {
        textureName = texture;
        return this;
    }

    public Block func_149647_a(CreativeTabs tab) {
        creativeTab = tab;
        return this;
    }

    public Block func_149711_c(float value) {
        hardness = value;
        return this;
    }

    public Block func_149752_b(float value) {
        resistance = value;
        return this;
    }

    public Block func_149713_g(int opacity) {
        lightOpacity = opacity;
        return this;
    }

    public Block func_149715_a(float light) {
        lightValue = (int) (15.0F * light);
        return this;
    }

    public void func_149676_a(float x0, float y0, float z0, float x1, float y1, float z1) {
        minX = x0;
        minY = y0;
        minZ = z0;
        maxX = x1;
        maxY = y1;
        maxZ = z1;
    }

    /** Sets the bounds for the block at this position; plain blocks keep theirs. */
    public void func_149719_a(IBlockAccess world, int x, int y, int z) {
    }

    /** Sets the bounds for drawing the block as an item; plain blocks keep theirs. */
    public void func_149683_g() {
    }

    public boolean func_149662_c() {
        return true;
    }

    public boolean func_149686_d() {
        return true;
    }

    public int func_149645_b() {
        return 0;
    }

    public int func_149701_w() {
        return 0;
    }

    public IIcon func_149691_a(int side, int meta) {
        return field_149761_L;
    }

    /** Registers the block's texture and keeps it as the block icon. */
    public void func_149651_a(IIconRegister register) {
        field_149761_L = register.func_94245_a(textureName);
    }

    /** Particles when the block breaks; false leaves them to the default (none in the stand-in). */
    public boolean addDestroyEffects(World world, int x, int y, int z, int meta, EffectRenderer effects) {
        return false;
    }

    /** Particles when the block is hit; false leaves them to the default (none in the stand-in). */
    public boolean addHitEffects(World world, MovingObjectPosition target, EffectRenderer effects) {
        return false;
    }

    /** The collision box at this position: the bounds for solid materials, none otherwise. */
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        // Minecraft's Block gives the bounds box whatever the material; this stub returns null for
        // a non-solid material.
        if (!material.func_76220_a()) return null;
        return AxisAlignedBB.func_72330_a(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
    }

    /** Packed light for drawing: sky light in bits 20 and up, block light in bits 4 to 7. */
    public int func_149677_c(IBlockAccess world, int x, int y, int z) {
        // Minecraft reads any IBlockAccess and raises block light to at least this block's light
        // value; this stub gives 0 for other accesses and ignores lightValue.
        if (!(world instanceof World)) return 0;
        World w = (World) world;
        return w.skyLight(x, y, z) << 20 | w.blockLight(x, y, z) << 4;
    }

    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
    }

    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void func_149734_b(World world, int x, int y, int z, Random random) {
    }

    public boolean hasTileEntity(int meta) {
        return field_149758_A;
    }

    public boolean isReplaceable(IBlockAccess world, int x, int y, int z) {
        return material.isReplaceableMaterial();
    }

    public int quantityDropped(int meta, int fortune, Random random) {
        return 1;
    }

    public Item func_149650_a(int meta, Random random, int fortune) {
        return Item.func_150898_a(this);
    }

    public int func_149692_a(int meta) {
        return 0;
    }

    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
        ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
        int count = quantityDropped(meta, fortune, world.field_73012_v);
        for (int i = 0; i < count; i++) {
            Item item = func_149650_a(meta, world.field_73012_v, fortune);
            if (item != null) drops.add(new ItemStack(item, 1, func_149692_a(meta)));
        }
        return drops;
    }

    public ItemStack getPickBlock(MovingObjectPosition target, World world, int x, int y, int z, EntityPlayer player) {
        Item item = Item.func_150898_a(this);
        return item == null ? null : new ItemStack(item, 1, func_149692_a(world.func_72805_g(x, y, z)));
    }

    /** Called as a player breaks the block; removes it unless a subclass keeps it for the drop step. */
    public boolean removedByPlayer(World world, EntityPlayer player, int x, int y, int z, boolean willHarvest) {
        return world.func_147468_f(x, y, z);
    }

    /** The drop step after a player broke the block: its drops fall as items on the server. */
    public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int meta) {
        // Unlike Minecraft, there is no stat, exhaustion, silk touch, fortune or HarvestDropsEvent
        // here, and drops spawn at the exact centre rather than scattered at random.
        if (world.field_72995_K) return;
        for (ItemStack stack : getDrops(world, x, y, z, meta, 0)) {
            world.func_72838_d(new EntityItem(world, x + 0.5D, y + 0.5D, z + 0.5D, stack));
        }
    }

    /** Called when the block at the position is replaced; a block with a tile entity loses it. */
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
        if (hasTileEntity(meta)) world.func_147475_p(x, y, z);
    }
}
