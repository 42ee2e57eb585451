// Stand-in for Minecraft 1.7.10's Blocks (host): only what this mod calls.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.world.World;

/** The vanilla blocks the mod names, each registered under its vanilla name ("minecraft:stone"). */
public class Blocks {
    // Materials of vanilla blocks that the mod never names itself: solid, liquid, replaceable.
    private static final Material LEAVES = new Material(true, false, false);
    private static final Material CLOTH = new Material(true, false, false);
    private static final Material CACTUS = new Material(true, false, false);
    private static final Material SPONGE = new Material(true, false, false);
    private static final Material WEB = new Material(false, false, false);
    private static final Material TALL_PLANTS = new Material(false, false, true);

    public static final Block field_150350_a = add("air", new Cube(Material.field_151579_a, false), 0, 0F);
    public static final Block field_150348_b = add("stone", new Cube(Material.field_151576_e, true), 255, 0F);
    public static final Block field_150349_c = add("grass", new Cube(Material.field_151577_b, true), 255, 0F);
    public static final Block field_150346_d = add("dirt", new Cube(Material.field_151578_c, true), 255, 0F);
    public static final Block field_150344_f = add("planks", new Cube(Material.field_151575_d, true), 255, 0F);
    public static final Block field_150357_h = add("bedrock", new Cube(Material.field_151576_e, true), 255, 0F);
    /**
     * Sand and gravel are plain cubes here and do not fall the way vanilla's falling blocks do.
     */
    public static final Block field_150354_m = add("sand", new Cube(Material.field_151595_p, true), 255, 0F);
    public static final Block field_150351_n = add("gravel", new Cube(Material.field_151595_p, true), 255, 0F);
    /**
     * Leaves are a plain cube here, without the decay that vanilla leaves go through when no log
     * is near.
     */
    public static final Block field_150362_t = add("leaves", new Cube(LEAVES, false), 1, 0F);
    public static final Block field_150360_v = add("sponge", new Cube(SPONGE, true), 255, 0F);
    public static final Block field_150359_w = add("glass", new Cube(Material.field_151592_s, false), 0, 0F);
    public static final Block field_150322_A = add("sandstone", new Cube(Material.field_151576_e, true), 255, 0F);
    public static final Block field_150321_G = add("web", new Cube(WEB, false), 1, 0F);
    public static final Block field_150329_H = add("tallgrass", new Plant(TALL_PLANTS), 0, 0F);
    public static final Block field_150325_L = add("wool", new Cube(CLOTH, true), 255, 0F);
    public static final Block field_150327_N = add("yellow_flower", new Plant(Material.field_151585_k), 0, 0F);
    public static final Block field_150341_Y = add("mossy_cobblestone", new Cube(Material.field_151576_e, true), 255, 0F);
    public static final Block field_150343_Z = add("obsidian", new Cube(Material.field_151576_e, true), 255, 0F);
    /**
     * Fire is a plain cube here, without vanilla fire's spreading and burning out.
     */
    public static final Block field_150480_ab = add("fire", new Cube(Material.field_151581_o, false), 0, 1F);
    public static final Block field_150486_ae = add("chest", new Container(true), 0, 0F);
    public static final Block field_150460_al = add("furnace", new Container(false), 255, 0F);
    public static final Block field_150431_aC = add("snow_layer", new Cube(Material.field_151597_y, false), 0, 0F);
    public static final Block field_150432_aD = add("ice", new Cube(Material.field_151588_w, false), 3, 0F);
    public static final Block field_150434_aF = add("cactus", new Cube(CACTUS, false), 0, 0F);
    public static final Block field_150425_aM = add("soul_sand", new Cube(Material.field_151595_p, true), 255, 0F);
    public static final Block field_150426_aN = add("glowstone", new Cube(Material.field_151592_s, true), 255, 1F);
    public static final Block field_150417_aV = add("stonebrick", new Cube(Material.field_151576_e, true), 255, 0F);
    public static final Block field_150392_bi = add("waterlily", new Plant(Material.field_151585_k), 0, 0F);
    public static final Block field_150376_bx = add("wooden_slab", new Cube(Material.field_151575_d, false), 255, 0F);
    public static final Block field_150371_ca = add("quartz_block", new Cube(Material.field_151576_e, true), 255, 0F);
    public static final Block field_150403_cj = add("packed_ice", new Cube(Material.field_151588_w, true), 255, 0F);
    public static final Block field_150364_r = add("log", new Cube(Material.field_151575_d, true), 255, 0F);
    public static final Block field_150363_s = add("log2", new Cube(Material.field_151575_d, true), 255, 0F);
    public static final Block field_150361_u = add("leaves2", new Cube(LEAVES, false), 1, 0F);
    public static final Block field_150328_O = add("red_flower", new Plant(Material.field_151585_k), 0, 0F);
    public static final Block field_150352_o = add("gold_ore", new Cube(Material.field_151576_e, true), 255, 0F);

    static {
        // Fluids the mod tests by material; reachable by name only.
        add("water", new Cube(Material.field_151586_h, false), 3, 0F);
        // Water and lava are plain cubes here, with no flow and none of the separate flowing_water
        // and flowing_lava blocks vanilla registers beside them.
        add("lava", new Cube(Material.field_151587_i, false), 255, 1F);
        // Storage blocks the mod asks for through Forge's ore names (blockIron, blockGold, blockDiamond).
        add("iron_block", new Cube(Material.field_151573_f, true), 255, 0F);
        add("gold_block", new Cube(Material.field_151573_f, true), 255, 0F);
        add("diamond_block", new Cube(Material.field_151573_f, true), 255, 0F);
        // Snow is fixed at one layer's height, while vanilla sets it from the metadata at an
        // eighth of a block per layer.
        field_150431_aC.func_149676_a(0F, 0F, 0F, 1F, 0.125F, 1F);
        field_150434_aF.func_149676_a(0.0625F, 0F, 0.0625F, 0.9375F, 1F, 0.9375F);
        // The slab's bounds are fixed to the bottom half, while vanilla slabs use the top half
        // when metadata bit 8 is set.
        field_150376_bx.func_149676_a(0F, 0F, 0F, 1F, 0.5F, 1F);
        field_150392_bi.func_149676_a(0F, 0F, 0F, 1F, 0.015625F, 1F);
        field_150486_ae.func_149676_a(0.0625F, 0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
    }

    private static Block add(String name, Block block, int opacity, float light) {
        block.func_149663_c(name).func_149713_g(opacity).func_149715_a(light);
        Block.register("minecraft:" + name, block);
        return block;
    }

    /** A block whose cube is opaque or see-through. */
    private static class Cube extends Block {
        private final boolean opaque;

        Cube(Material material, boolean opaque) {
            super(material);
            this.opaque = opaque;
        }

        @Override
        public boolean func_149662_c() {
            return opaque;
        }

        @Override
        public boolean func_149686_d() {
            return opaque;
        }
    }

    private static class Plant extends BlockBush {
        Plant(Material material) {
            super(material);
        }
    }

    /** The chest or the furnace, each with its tile entity. */
    private static class Container extends BlockContainer {
        private final boolean chest;

        Container(boolean chest) {
            super(chest ? Material.field_151575_d : Material.field_151576_e);
            this.chest = chest;
        }

        @Override
        public TileEntity func_149915_a(World world, int meta) {
            return chest ? new TileEntityChest() : new TileEntityFurnace();
        }

        @Override
        public boolean func_149662_c() {
            return !chest;
        }

        @Override
        public boolean func_149686_d() {
            return !chest;
        }
    }
}
