/*
 * Generates a buried crypt guarding an undead dragon: a central hall, four side rooms joined by a
 * cross of corridors, guards, gold, a loot chest and the dragon itself. generate returns false
 * without building when running client side, when DragonLairs.footprintLoaded fails for radius 27,
 * or when SpawnDirector refuses the dragon. It also returns false when any column of the 53 by 53
 * footprint fails the cover or material checks. Otherwise it builds in a fixed order and returns
 * whether the dragon spawned. room and guard build the hollow boxes and spawn the guardian mobs.
 */
package garrezo.iceandfirelegacy.world;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.EntityUndeadDragon;
import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.block.DecorationCatalog;
import garrezo.iceandfirelegacy.creature.CreatureCatalog;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;

public final class NecromanticCrypt {
    private NecromanticCrypt() {}

    public static boolean generate(World world, Random random, int centerX, int centerZ) {
        if (world.field_72995_K || !DragonLairs.footprintLoaded(world, centerX, centerZ, 27)) return false;
        if (!SpawnDirector.worldgen(EntityUndeadDragon.class, world, random)) return false;
        // The floor lies between 12 and 18 inclusive.
        int floor = 12 + random.nextInt(7);
        for (int x = -26; x <= 26; x++) for (int z = -26; z <= 26; z++) {
            // Every column's height value must be at least 32 above the floor. This leaves 20
            // blocks above the checked band, which ends at floor+12. Example: floor 15 needs 47 or
            // more.
            if (world.func_72825_h(centerX+x, centerZ+z) < floor+32) return false;
            for (int y=floor-1; y<=floor+12; y++) {
                Block block = world.func_147439_a(centerX+x,y,centerZ+z); Material material = block.func_149688_o();
                // Any block in the band that has a tile entity, is bedrock or has a material
                // outside the five listed rejects the whole site.
                if (block.hasTileEntity(world.func_72805_g(centerX+x,y,centerZ+z)) || (material != Material.field_151576_e && material != Material.field_151578_c && material != Material.field_151575_d && material != Material.field_151579_a && material != Material.field_151571_B) || block == Blocks.field_150357_h) return false;
            }
        }
        // Falls back to vanilla stone bricks when the catalog has no dread bricks.
        Block brick = DecorationCatalog.BLOCKS.get("dread_stone_bricks"); if (brick == null) brick = Blocks.field_150417_aV;
        room(world, centerX, floor, centerZ, 13, 11, brick);
        int[][] alcoves = {{20,0},{-20,0},{0,20},{0,-20}};
        for (int[] a : alcoves) room(world, centerX+a[0], floor, centerZ+a[1], 6, 7, brick);
        // Corridors 5 wide run from -20 to 20 along both axes, with brick at heights 0 and 5 and
        // air between. They cut through the hall walls at 13 and the side rooms' inner walls at
        // 14.
        for (int k=-20; k<=20; k++) for (int side=-2; side<=2; side++) for (int y=0; y<=5; y++) {
            Block block = y == 0 || y == 5 ? brick : Blocks.field_150350_a;
            world.func_147465_d(centerX+k,floor+y,centerZ+side,block,0,2); world.func_147465_d(centerX+side,floor+y,centerZ+k,block,0,2);
        }
        for (int[] a : alcoves) {
            int x=centerX+a[0], z=centerZ+a[1]; world.func_147465_d(x+3,floor+1,z+3,Blocks.field_150425_aM,0,2); world.func_147465_d(x+3,floor+2,z+3,Blocks.field_150321_G,0,2); world.func_147465_d(x+3,floor+1,z,Blocks.field_150426_aN,0,2);
            // Guards get a home centred one above the hall floor with radius 26, so they stay near
            // the crypt.
            guard(world,"DreadKnight",x-2,floor+1,z,centerX,floor,centerZ); guard(world,"DreadThrall",x+2,floor+1,z,centerX,floor,centerZ);
        }
        guard(world,"DreadLich",centerX,floor+1,centerZ+10,centerX,floor,centerZ);
        Block gold = DecorationCatalog.BLOCKS.get("goldpile");
        // Makes 20 random tries within 10 of the centre and places a pile only on air, with
        // metadata 1 to 7.
        if (gold != null) for (int i=0;i<20;i++) { int x=centerX-10+random.nextInt(21), z=centerZ-10+random.nextInt(21); if (world.func_147437_c(x,floor+1,z)) world.func_147465_d(x,floor+1,z,gold,1+random.nextInt(7),2); }
        world.func_147465_d(centerX+9,floor+1,centerZ+9,Blocks.field_150486_ae,0,2);
        // Fills chest slots 0, 4, 8 and 12. The egg goes in only when eggs[12] is set.
        if (world.func_147438_o(centerX+9,floor+1,centerZ+9) instanceof TileEntityChest) { TileEntityChest chest=(TileEntityChest)world.func_147438_o(centerX+9,floor+1,centerZ+9); if (IceAndFireLegacy.eggs[12] != null) chest.func_70299_a(12,new ItemStack(IceAndFireLegacy.eggs[12])); chest.func_70299_a(0,new ItemStack(Items.field_151043_k,8+random.nextInt(9))); chest.func_70299_a(4,new ItemStack(Items.field_151045_i,2+random.nextInt(4))); chest.func_70299_a(8,new ItemStack(IceAndFireLegacy.witherbone,3+random.nextInt(4))); }
        // Runs after the guards, gold and chest. It empties a 9 by 9 space, 8 high, at the centre,
        // removing any gold that landed within 4 of the centre, and leaves room for the dragon.
        for (int x=-4;x<=4;x++) for (int z=-4;z<=4;z++) for (int y=1;y<9;y++) world.func_147465_d(centerX+x,floor+y,centerZ+z,Blocks.field_150350_a,0,2);
        // The dragon's age is 75 to 99 days. It is tied to the hall by a radius-26 home and made
        // persistent, and tagged so other code can tell it came from this crypt.
        EntityUndeadDragon dragon=new EntityUndeadDragon(world); dragon.setAgeDays(75+random.nextInt(25)); dragon.setHunger(75); dragon.func_70107_b(centerX+.5,floor+1,centerZ+.5); dragon.func_110171_b(centerX,floor+1,centerZ,26); dragon.func_110163_bv(); dragon.getEntityData().func_74757_a("WorldgenDragon",true); dragon.getEntityData().func_74757_a("NecromanticCrypt",true);
        return world.func_72838_d(dragon);
    }

    private static void room(World world,int centerX,int floor,int centerZ,int radius,int height,Block brick) {
        // Walls, floor and ceiling are brick and everything inside is air. Any block already
        // inside is replaced.
        for (int x=-radius;x<=radius;x++) for (int z=-radius;z<=radius;z++) for (int y=0;y<=height;y++) world.func_147465_d(centerX+x,floor+y,centerZ+z,Math.abs(x)==radius||Math.abs(z)==radius||y==0||y==height?brick:Blocks.field_150350_a,0,2);
    }

    private static void guard(World world,String type,int x,int y,int z,int mx,int my,int mz) {
        // Spawns the named catalog creature, tagged and persistent, and ignores whether the spawn
        // succeeded.
        EntityIafCreature guard=(EntityIafCreature)CreatureCatalog.create(type,world); guard.func_70107_b(x+.5,y,z+.5); guard.func_110171_b(mx,my+1,mz,26); guard.func_110163_bv(); guard.getEntityData().func_74757_a("CryptGuardian",true); world.func_72838_d(guard);
    }
}
