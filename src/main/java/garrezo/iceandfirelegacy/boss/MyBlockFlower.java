package garrezo.iceandfirelegacy.boss;

import net.minecraft.block.BlockBush;

/**
 * Flower of the boss module. BossContent builds these and then keeps a vanilla flower instead, so
 * they are never registered. The int is the old block id argument; every caller passes 0.
 */
public class MyBlockFlower extends BlockBush {
    public MyBlockFlower(int id) {
        // No material, texture or name is set, and id is ignored.
        super();
    }
}
