/*
 * Spawns tinted shell particles at an egg position and remembers each egg's color, so a breaking
 * egg still tints its shell after its tile entity is gone. A static map keyed by position holds
 * colors for one world at a time and is cleared on a world change. The map holds at most 256
 * entries, dropping the oldest insertion first. A spawn refreshes the entry from any egg tile
 * present, looks up the color, and emits 2 particles, or 14 when the egg breaks. A break then
 * forgets that position.
 */
package garrezo.iceandfirelegacy.client;

import java.util.LinkedHashMap;

import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.particle.EntityDiggingFX;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.DragonEggKinds;
import garrezo.iceandfirelegacy.block.TileDragonEgg;

/** Remembers egg colors by position so shell particles keep their tint once the tile entity is gone. */
public final class EggShellEffects {
	/**
	 * Static state shared by every call and tied to one world; it is not synchronized.
	 */
	private static World cachedWorld;
	private static final LinkedHashMap<ChunkPosition, Integer> colors = new LinkedHashMap<ChunkPosition, Integer>();

	public static void remember(TileDragonEgg egg) {
		if (cachedWorld != egg.func_145831_w()) { colors.clear(); cachedWorld = egg.func_145831_w(); }
		colors.put(new ChunkPosition(egg.field_145851_c, egg.field_145848_d, egg.field_145849_e), egg.color);
		// Beyond 256 entries the first-inserted key is removed; updating an existing key does not
		// move it to the back.
		if (colors.size() > 256) colors.remove(colors.keySet().iterator().next());
	}

	public static void spawn(World world, int x, int y, int z, EffectRenderer renderer, boolean broken) {
		TileEntity te = world.func_147438_o(x, y, z);
		if (te instanceof TileDragonEgg) remember((TileDragonEgg) te);
		// Colors cached for another world are ignored rather than reused.
		Integer kind = cachedWorld == world ? colors.get(new ChunkPosition(x, y, z)) : null;
		int[] shellColors = {0xA63C25,0x426338,0xAC7936,0x55565C,0x70BBDC,0xDFE8E8,
				0x384E9B,0xB6C4CA,0x2F558E,0x703C9B,0xB1784C,0x313C43};
		// An unknown egg uses the fallback pale color, kinds 0..11 index the table, and higher
		// kinds use the tint helper.
		int color = kind == null ? 0xD5DED0 : kind < 12 ? shellColors[kind] : DragonEggKinds.tint(kind);
		for (int i = 0; i < (broken ? 14 : 2); i++) {
			double dx = (world.field_73012_v.nextDouble() - 0.5D) * 0.35D;
			double dz = (world.field_73012_v.nextDouble() - 0.5D) * 0.35D;
			EntityDiggingFX fx = new EntityDiggingFX(world, x + 0.5D + dx,
					y + 0.15D + world.field_73012_v.nextDouble() * 0.38D, z + 0.5D + dz,
					dx * 0.4D, 0.06D + world.field_73012_v.nextDouble() * 0.08D, dz * 0.4D,
					Blocks.field_150371_ca, 0);
			// The packed 0xRRGGBB color is split into channels scaled to 0..1.
			fx.func_70538_b((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f);
			fx.func_70541_f(0.55F);
			renderer.func_78873_a(fx);
		}
		// The entry is dropped after a break so a new egg placed here does not inherit the color.
		if (broken) colors.remove(new ChunkPosition(x, y, z));
	}
}
