package garrezo.iceandfirelegacy.block;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.forge.BlockDragonForge;

/** Catalogue of the decoration blocks: each entry's material and shape as textured quads, registered as BlockDecoration. */
public final class DecorationCatalog {
    /**
     * Registered blocks by id. SurvivalContent adds the blocks it registers itself.
     */
    public static final Map<String, Block> BLOCKS = new LinkedHashMap<String, Block>();
    /**
     * The icon is looked up each time it is asked for, not at class load, so it finds the bone
     * block only after register() has added it to BLOCKS.
     */
    public static final CreativeTabs TAB = new CreativeTabs("iceandfirelegacy.decoration") {
        @Override public Item func_78016_d() { return Item.func_150898_a(BLOCKS.get("dragon_bone_block")); }
    };

    /** One face: its texture, outward normal and four {x, y, z, u, v} corners, with u and v in pixels 0 to 16. */
    public static final class Quad {
        public final String texture; public final float[] normal; public final float[][] vertices;
        Quad(String texture, float[] normal, float[][] vertices) { this.texture = texture; this.normal = normal; this.vertices = vertices; }
    }

    /**
     * solid means a full opaque cube; rotate turns the block to face its placer. layers is null, or
     * the quads of each of the 8 layers chosen by meta & 7, with quads the full pile.
     */
    public static final class Entry {
        public final String id, material; public final boolean solid, rotate;
        /**
         * Each entry gets its own full unit cube as bounds, and nothing here narrows it, not even
         * for the lower piles.
         */
        public final float[] bounds = {0, 0, 0, 1, 1, 1}; public final Quad[] quads; public final Quad[][] layers;
        Entry(String id, String material, boolean solid, boolean rotate, Quad[] quads, Quad[][] layers) {
            this.id = id; this.material = material; this.solid = solid; this.rotate = rotate; this.quads = quads; this.layers = layers;
        }
    }

    /**
     * Any name other than glass, plant, iron, wood or ground is rock.
     */
    public static Material material(String name) {
        return name.equals("glass") ? Material.field_151592_s : name.equals("plant") ? Material.field_151585_k : name.equals("iron") ? Material.field_151573_f
            : name.equals("wood") ? Material.field_151575_d : name.equals("ground") ? Material.field_151578_c : Material.field_151576_e;
    }

    /**
     * Every shape is the plainest one: a cube textured by its id, crossed quads for lilies and 8
     * layers for the piles. The ids SurvivalContent registers itself are not made here.
     */
    public static void register() {
        for (String id : new String[]{"dragon_bone_block", "silver_ore", "sapphire_ore", "dread_stone_bricks", "frozen_stone", "charred_stone"}) cube(id, "rock");
        for (String element : new String[]{"fire", "ice", "lightning"}) {
            cube("dragonsteel_" + element + "_block", "iron");
            // These ids end in _core_disabled, so add() makes each of the three cores a
            // BlockDragonForge rather than a BlockDecoration.
            for (String part : new String[]{"brick", "input", "core_disabled"}) cube("dragonforge_" + element + "_" + part, "rock");
        }
        // Only COLORS[0] to COLORS[7] are read, so COLORS needs at least 8 entries or this throws.
        for (int i = 0; i < 8; i++) cube("dragonscale_" + IceAndFireLegacy.COLORS[i], "rock");
        for (String c : new String[]{"desert", "jungle"}) { cube("myrmex_" + c + "_resin", "rock"); cube("myrmex_" + c + "_resin_sticky", "rock"); }
        // The pixie house's faces start with iceandfire:pixie_house_, which BlockDecoration gives
        // its own sprite.
        add(new Entry("pixie_house_oak", "wood", true, true, box("iceandfire:pixie_house_oak", 1), null));
        for (String id : new String[]{"jar_empty", "dragon_ice"}) add(new Entry(id, "glass", false, false, box("iceandfire:" + id, 1), null));
        for (String id : new String[]{"fire_lily", "frost_lily"}) add(new Entry(id, "plant", false, false, cross("iceandfire:" + id), null));
        for (String id : new String[]{"goldpile", "silverpile"}) {
            // Layer meta is one eighth of a block high per step, so meta 7 is a full block.
            Quad[][] layers = new Quad[8][];
            // Meta 0 gives height 0.125, meta 3 gives 0.5 and meta 7 gives 1.
            for (int meta = 0; meta < 8; meta++) layers[meta] = box("iceandfire:" + id, (meta + 1) / 8F);
            // The full-pile quads are the same array as layers[7], not a copy.
            add(new Entry(id, "ground", false, false, layers[7], layers));
        }
    }

    private static void cube(String id, String material) { add(new Entry(id, material, true, false, box("iceandfire:" + id, 1), null)); }

    /**
     * The three dragonforge cores are BlockDragonForge, which carries the forge's tile entity.
     */
    private static void add(Entry entry) {
        // The choice rests only on the id suffix, so any new id ending in _core_disabled also
        // becomes a forge.
        Block block = entry.id.endsWith("_core_disabled") ? new BlockDragonForge(entry) : new BlockDecoration(entry);
        // Plants break instantly with hardness 0, and everything else has hardness 2.
        block.func_149663_c("iceandfirelegacy." + entry.id).func_149711_c(entry.material.equals("plant") ? 0F : 2F).func_149647_a(TAB);
        GameRegistry.registerBlock(block, entry.id);
        // BLOCKS is a LinkedHashMap, so iterating it follows the order of the calls in register().
        BLOCKS.put(entry.id, block);
    }

    /**
     * A box from y 0 to h; each face is wound counter-clockwise seen from outside.
     */
    private static Quad[] box(String texture, float h) {
        // The faces are bottom, top, z=0, z=1, x=0 and x=1. On each side the first corner is at
        // y=h, so the icon's top row meets the top edge.
        float[][][] faces = {
            {{0, 0, 1}, {0, 0, 0}, {1, 0, 0}, {1, 0, 1}}, {{0, h, 0}, {0, h, 1}, {1, h, 1}, {1, h, 0}},
            {{1, h, 0}, {1, 0, 0}, {0, 0, 0}, {0, h, 0}}, {{0, h, 1}, {0, 0, 1}, {1, 0, 1}, {1, h, 1}},
            {{0, h, 0}, {0, 0, 0}, {0, 0, 1}, {0, h, 1}}, {{1, h, 1}, {1, 0, 1}, {1, 0, 0}, {1, h, 0}}};
        Quad[] quads = new Quad[6];
        for (int i = 0; i < 6; i++) quads[i] = quad(texture, faces[i]);
        return quads;
    }

    /**
     * Two upright diagonal planes, each given once per side.
     */
    private static Quad[] cross(String texture) {
        float[][] a = {{0, 1, 0}, {0, 0, 0}, {1, 0, 1}, {1, 1, 1}}, b = {{0, 1, 1}, {0, 0, 1}, {1, 0, 0}, {1, 1, 0}};
        // Each reversed copy faces the opposite way, so the plane has a front face on both sides.
        // Plane a's normal is (-0.707, 0, 0.707).
        return new Quad[]{quad(texture, a), quad(texture, new float[][]{a[3], a[2], a[1], a[0]}), quad(texture, b), quad(texture, new float[][]{b[3], b[2], b[1], b[0]})};
    }

    /**
     * The face spans its whole icon, from the top-left corner first; the normal follows from the
     * winding.
     */
    private static Quad quad(String texture, float[][] c) {
        float ax = c[1][0] - c[0][0], ay = c[1][1] - c[0][1], az = c[1][2] - c[0][2], bx = c[2][0] - c[1][0], by = c[2][1] - c[1][1], bz = c[2][2] - c[1][2];
        // For the bottom face, a=(0,0,-1) and b=(1,0,0), which gives a normal of (0,-1,0) with
        // length 1. The first three corners must not lie on one line, or length is 0.
        float nx = ay * bz - az * by, ny = az * bx - ax * bz, nz = ax * by - ay * bx, length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        // The u,v pairs follow corner order: top-left, bottom-left, bottom-right, top-right.
        float[][] uv = {{0, 0}, {0, 16}, {16, 16}, {16, 0}}, vertices = new float[4][];
        for (int i = 0; i < 4; i++) vertices[i] = new float[]{c[i][0], c[i][1], c[i][2], uv[i][0], uv[i][1]};
        return new Quad(texture, new float[]{nx / length, ny / length, nz / length}, vertices);
    }
}
