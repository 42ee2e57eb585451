/*
 * Builds a block from one decoration catalog entry, which sets its material, box, solidity,
 * rotation, layering, drops and per-face textures. Layered entries keep a layer count in the low
 * three metadata bits; that count sets the box height, the drop count and whether right-clicking
 * with the same item adds a layer. On the client, icons are registered once per distinct texture,
 * and a face picks its icon by matching quad normals to the side.
 */
package garrezo.iceandfirelegacy.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.client.HouseTextureSprite;
import garrezo.iceandfirelegacy.survival.SurvivalContent;

/** Data-driven cuboid block with independently textured faces resolved by side. */
public class BlockDecoration extends Block {
    /**
     * Catalog data for this block; every bound, flag and texture decision reads from it.
     */
    public final DecorationCatalog.Entry entry;
    public static int renderId;
    @SideOnly(Side.CLIENT) public Map<String, IIcon> icons;

    public BlockDecoration(DecorationCatalog.Entry entry) {
        super(DecorationCatalog.material(entry.material));
        this.entry = entry;
        bounds(0);
        if (!entry.solid) func_149713_g(0);
        if (entry.id.equals("dragon_ice")) field_149765_K = 0.98F;
    }

    public void bounds(int meta) {
        float[] b = entry.bounds;
        // For layered entries the top is (meta+1)/8, so meta 0 gives a 1/8 slab and meta 7 a full
        // block; other entries use the catalog height.
        func_149676_a(b[0], b[1], b[2], b[3], entry.layers != null ? (meta + 1) / 8F : b[4], b[5]);
    }

    public void func_149719_a(IBlockAccess world, int x, int y, int z) { bounds(entry.layers != null ? world.func_72805_g(x,y,z) & 7 : 0); }
    public void func_149683_g() { bounds(0); }
    /**
     * Returns false while entry is not yet set, rather than reading a null entry.
     */
    public boolean func_149662_c() { return entry != null && entry.solid; }
    public boolean func_149686_d() { return false; }
    public int func_149645_b() { return renderId; }
    public int func_149701_w() { return entry.material.equals("glass") ? 1 : 0; }
    /**
     * Plants have no collision box; other blocks refresh their bounds from metadata first so
     * layered collision matches the visible height.
     */
    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) { if (entry.material.equals("plant")) return null; func_149719_a(world,x,y,z); return super.func_149668_a(world,x,y,z); }

    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase entity, ItemStack stack) {
        // Maps placer yaw to four quarter turns: yaw 90 gives floor(1.5) = 1, yaw -90 gives
        // floor(-0.5) = -1, and &3 turns that into 3.
        if (entry.rotate) world.func_72921_c(x,y,z, MathHelper.func_76128_c(entity.field_70177_z * 4F / 360F + .5D) & 3, 2);
    }

    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float fx, float fy, float fz) {
        if (entry.layers == null) return false;
        ItemStack held = player.func_70694_bm();
        int meta = world.func_72805_g(x,y,z);
        // Adding a layer needs this block's own item in hand, fewer than 8 layers and edit
        // permission for that face; otherwise the click is not consumed.
        if (held == null || held.func_77973_b() != Item.func_150898_a(this) || meta >= 7 || !player.func_82247_a(x,y,z,side,held)) return false;
        // Only the server changes the block, adding one layer and using up one item unless the
        // player is in creative mode.
        if (!world.field_72995_K) { world.func_72921_c(x,y,z,meta + 1, 3); if (!player.field_71075_bZ.field_75098_d) --held.field_77994_a; }
        return true;
    }

    /**
     * Layered blocks drop one item per layer, so meta 7 yields 8.
     */
    public int quantityDropped(int meta, int fortune, Random random) { return entry.layers != null ? (meta & 7) + 1 : 1; }
    /**
     * Silver ore drops raw silver only once that item exists in SurvivalContent; otherwise the
     * normal drop is used.
     */
    public Item func_149650_a(int meta, Random random, int fortune) { return entry.id.equals("silver_ore") && SurvivalContent.get("raw_silver") != null ? SurvivalContent.get("raw_silver") : super.func_149650_a(meta, random, fortune); }
    public int func_149692_a(int meta) { return 0; }

    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister register) {
        icons = new HashMap<String, IIcon>();
        for (DecorationCatalog.Quad quad : entry.quads) if (!icons.containsKey(quad.texture)) {
            if (quad.texture.startsWith("iceandfire:pixie_house_") && register instanceof TextureMap) {
                TextureMap atlas = (TextureMap) register;
                // Pixie-house textures go into the atlas as custom sprites, added only if no entry
                // exists yet, so several blocks sharing one texture reuse a single sprite.
                if (atlas.getTextureExtry(quad.texture) == null) atlas.setTextureEntry(quad.texture, new HouseTextureSprite(quad.texture));
                icons.put(quad.texture, atlas.getTextureExtry(quad.texture));
            } else icons.put(quad.texture, register.func_94245_a(quad.texture));
        }
        // The fallback icon is whichever entry the HashMap yields first.
        this.field_149761_L = icons.values().iterator().next();
    }

    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int meta) {
        if (icons == null) return this.field_149761_L;
        for (DecorationCatalog.Quad quad : entry.quads) {
            float[] n = quad.normal;
            // Side numbers map to axis directions: 0 down, 1 up, 2 and 3 toward minus and plus z,
            // 4 and 5 toward minus and plus x; a quad matches when its normal exceeds 0.9 along
            // that direction, and the first match in catalog order wins.
            if ((side==0&&n[1]<-.9)||(side==1&&n[1]>.9)||(side==2&&n[2]<-.9)||(side==3&&n[2]>.9)||(side==4&&n[0]<-.9)||(side==5&&n[0]>.9)) return icons.get(quad.texture);
        }
        return this.field_149761_L;
    }
}
