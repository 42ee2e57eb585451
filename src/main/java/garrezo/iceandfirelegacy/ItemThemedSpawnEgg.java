/*
 * Spawn-egg style item colored by a base and spot color looked up by species name from a fixed
 * palette table. The table is filled once in a static block, and the constructor fails fast if a
 * species has no entry. On the client it draws two passes, the shared spawn egg icon tinted with
 * the base color and an overlay tinted with the spot color.
 */
package garrezo.iceandfirelegacy;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemThemedSpawnEgg extends Item {
    /**
     * Keys are case-sensitive and mix lowercase dragon types with capitalized creature names, so
     * callers must pass the exact spelling.
     */
    private static final Map<String, int[]> PALETTES = new LinkedHashMap<String, int[]>();
    static {
        palette("dread_queen", 0x202638, 0xA655E8);
        palette("queen_undead", 0x282131, 0xC44FFF);
        palette("tide", 0x126575, 0x7EEDCE);
        palette("undead", 0xDDD4AE, 0x426D43);
        palette("fire", 0xA1261C, 0xFFB62E);
        palette("ice", 0x65B9D5, 0xECFAFF);
        palette("lightning", 0x392355, 0x76E9FF);
        palette("Hippogryph", 0x826347, 0xE9D8A2);
        palette("Gorgon", 0x547A38, 0xD2BA71);
        palette("Pixie", 0xD978CF, 0xFFF4AA);
        palette("Cyclops", 0xA48C64, 0x443626);
        palette("Siren", 0x448F87, 0xEEB0BD);
        palette("Hippocampus", 0x39A6AF, 0xF5D374);
        palette("DeathWorm", 0xD6B453, 0x743A29);
        palette("Cockatrice", 0x926B36, 0xD43627);
        palette("StymphalianBird", 0x4C6754, 0xBDA66B);
        palette("Troll", 0x77786B, 0x416837);
        palette("MyrmexWorker", 0xB7792C, 0x493121);
        palette("MyrmexSoldier", 0x875126, 0xE5B84F);
        palette("MyrmexSentinel", 0x493D28, 0xBD9B42);
        palette("MyrmexRoyal", 0xBF8E38, 0xEBDEAE);
        palette("MyrmexQueen", 0x684326, 0xF2C654);
        palette("Amphithere", 0x36954B, 0xFFE387);
        palette("SeaSerpent", 0x244F9B, 0x85D9D6);
        palette("DreadThrall", 0x546878, 0xD6DCD5);
        palette("DreadGhoul", 0x68715F, 0x80D6ED);
        palette("DreadBeast", 0x3D414B, 0x91CADB);
        palette("DreadScuttler", 0x34383E, 0x6E8EA9);
        palette("DreadLich", 0x263C64, 0x52E3FF);
        palette("DreadKnight", 0x697E91, 0x222937);
        palette("Hydra", 0x536839, 0xC34B40);
        palette("MyrmexSwarmer", 0xC79344, 0x442D17);
        palette("SnowVillager", 0xCFDDEA, 0x936D52);
        palette("DreadHorse", 0x374F59, 0xCBDDBD);
    }
    /**
     * A repeated name would silently replace the earlier palette.
     */
    private static void palette(String name, int base, int spots) { PALETTES.put(name, new int[] {base, spots}); }

    public final int baseColor, spotColor;
    @SideOnly(Side.CLIENT) private IIcon spots;

    public ItemThemedSpawnEgg(String species) {
        int[] colors = PALETTES.get(species);
        // A missing palette throws while the item is built, so a misspelled species fails at load
        // rather than showing wrong colors.
        if (colors == null) throw new IllegalArgumentException("Missing egg palette: " + species);
        baseColor = colors[0];
        spotColor = colors[1];
        func_77637_a(EggCatalog.TAB);
    }

    @Override @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister icons) {
        // Both icons come from fixed names, so any per-item texture name set elsewhere does not
        // change how these eggs look.
        field_77791_bV = icons.func_94245_a("spawn_egg");
        spots = icons.func_94245_a("spawn_egg_overlay");
    }

    @Override @SideOnly(Side.CLIENT)
    public boolean func_77623_v() { return true; }

    @Override @SideOnly(Side.CLIENT)
    public IIcon func_77618_c(int damage, int pass) { return pass == 0 ? field_77791_bV : spots; }

    @Override @SideOnly(Side.CLIENT)
    public int func_82790_a(ItemStack stack, int pass) { return pass == 0 ? baseColor : spotColor; }
}
