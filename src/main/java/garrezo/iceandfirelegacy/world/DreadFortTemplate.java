/*
 * Loads a gzip structure resource once into a static instance. Loading checks the header, the
 * bounds, every palette block name and every record before anything is placed. Each record is five
 * bytes: unsigned x, y, z and a big-endian palette index. place writes a single record relative to
 * an origin, so callers choose which indices to place in each call.
 */
package garrezo.iceandfirelegacy.world;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import net.minecraft.block.Block;
import net.minecraft.world.World;

/** Reads the Dread fort as a block palette plus compact per-block records and places those blocks. */
public final class DreadFortTemplate {
    /**
     * Each size is capped at 255 because each record stores a coordinate in one byte; count is the
     * number of records.
     */
    public final int width, height, depth, queenX, queenY, queenZ, count;
    private final Block[] palette; private final byte[] metadata, records;
    private static DreadFortTemplate instance;

    /**
     * Any bad data raises IOException, and the stream is closed in every case.
     */
    private DreadFortTemplate() throws IOException {
        DataInputStream input = new DataInputStream(new GZIPInputStream(DreadFortTemplate.class.getResourceAsStream("/assets/iceandfirelegacy/structures/dread_fort.bin.gz")));
        try {
            if (input.readInt() != 0x44514631) throw new IOException("Bad fort header");
            width = input.readUnsignedShort(); height = input.readUnsignedShort(); depth = input.readUnsignedShort();
            queenX = input.readUnsignedShort(); queenY = input.readUnsignedShort(); queenZ = input.readUnsignedShort();
            int states = input.readUnsignedShort();
            // Coordinates must fit in one unsigned byte, and the palette may hold at most 4096
            // entries.
            if (width > 255 || height > 255 || depth > 255 || states > 4096) throw new IOException("Invalid fort bounds");
            palette = new Block[states]; metadata = new byte[states];
            for (int i = 0; i < states; i++) {
                // Each name is looked up in the block registry, and an unknown name stops loading.
                String name = input.readUTF(); palette[i] = Block.func_149684_b(name); metadata[i] = input.readByte();
                if (palette[i] == null) throw new IOException("Unknown 1.7.10 block: " + name);
            }
            count = input.readInt();
            if (count < 1 || count > 1_000_000) throw new IOException("Invalid block count");
            // Five bytes per record, at most 5,000,000 bytes in total.
            records = new byte[count * 5]; input.readFully(records);
            // Each record is x, y, z and a two-byte palette index.
            for (int i = 0; i < count; i++) {
                // Checking here lets place skip bounds checks; index bytes 0x01 0x02 give 258.
                int offset = i * 5, state = ((records[offset + 3] & 255) << 8) | (records[offset + 4] & 255);
                if (state >= states || (records[offset] & 255) >= width || (records[offset + 1] & 255) >= height || (records[offset + 2] & 255) >= depth)
                    throw new IOException("Invalid fort record");
            }
        } finally { input.close(); }
    }

    /**
     * Builds the template lazily. A read failure becomes IllegalStateException and leaves instance
     * null, so the next call tries again.
     */
    public static DreadFortTemplate get() { try { if (instance == null) instance = new DreadFortTemplate(); return instance; } catch (IOException exception) { throw new IllegalStateException("Cannot read converted Dread fort", exception); } }

    /**
     * index must lie in 0..count-1; the metadata is masked to 4 bits and placed with flag 2.
     */
    public void place(World world, int ox, int oy, int oz, int index) {
        int offset = index * 5, state = ((records[offset + 3] & 255) << 8) | (records[offset + 4] & 255);
        world.func_147465_d(ox + (records[offset] & 255), oy + (records[offset + 1] & 255), oz + (records[offset + 2] & 255), palette[state], metadata[state] & 15, 2);
    }
}
