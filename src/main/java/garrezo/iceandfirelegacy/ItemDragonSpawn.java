/*
 * Spawn item that creates a dragon of its configured type on top of the clicked block, gives it a
 * random variant 0-3, and uses one item only when the spawn succeeds.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemDragonSpawn extends ItemThemedSpawnEgg {
    private final String type;
    /**
     * Maps the boolean to "ice" or "fire".
     */
    public ItemDragonSpawn(boolean ice) { this(ice ? "ice" : "fire"); }
    public ItemDragonSpawn(String type) {
        // The parent looks the type up in its palette table and throws for an unknown type.
        super(type);
        this.type = type;
        func_77625_d(16);
    }
    /**
     * Any type not matched earlier in the chain yields a fire dragon.
     */
    public EntityLegacyDragon createDragon(World world) { return type.equals("queen_undead") ? new EntityQueenUndeadDragon(world) : type.equals("tide") ? new EntityTideDragon(world) : type.equals("undead") ? new EntityUndeadDragon(world) : type.equals("lightning") ? new EntityLightningDragon(world) : type.equals("ice") ? new EntityIceDragon(world) : new EntityFireDragon(world); }

    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // Only the top face (side 1) is accepted, and the player must be allowed to act on the
        // block above.
        if (side != 1 || !player.func_82247_a(x, y + 1, z, side, stack)) return false;
        if (world.field_72995_K) return true;
        EntityLegacyDragon dragon = createDragon(world);
        dragon.func_70012_b(x + 0.5D, y + 1, z + 0.5D, player.field_70177_z, 0);
        dragon.setVariant(world.field_73012_v.nextInt(4));
        // If the dragon's box collides with anything or either other check fails, false is
        // returned and nothing is used.
        if (!world.func_72945_a(dragon, dragon.field_70121_D).isEmpty() || !world.func_72855_b(dragon.field_70121_D)
                || !world.func_72838_d(dragon)) return false;
        if (!player.field_71075_bZ.field_75098_d) stack.field_77994_a--;
        return true;
    }
}
