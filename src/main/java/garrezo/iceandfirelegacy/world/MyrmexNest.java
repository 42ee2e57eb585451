/*
 * Carves a small myrmex nest below a surface point and fills it with a queen and up to four colony
 * members. generate first rejects the site unless every block in a 13 by 13 column, from one below
 * the chamber floor to two above the surface, is loaded, has no tile entity, is not liquid and is
 * one of a short list of natural blocks. It then carves a chamber and a ramp, spawns the queen,
 * writes her hive tags and room positions through ColonyState, and spawns members bound to her.
 */
package garrezo.iceandfirelegacy.world;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.block.DecorationCatalog;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.creature.EntityMyrmexQueen;
import garrezo.iceandfirelegacy.creature.EntityMyrmexSentinel;
import garrezo.iceandfirelegacy.creature.EntityMyrmexSoldier;
import garrezo.iceandfirelegacy.creature.EntityMyrmexWorker;
import garrezo.iceandfirelegacy.creature.ai.ColonyBehavior;
import garrezo.iceandfirelegacy.creature.ai.ColonyState;

public final class MyrmexNest {
    public static boolean generate(World world, int x, int surfaceY, int z, int variant) {
        int y = surfaceY - 5;
        // The chamber floor is 5 below the surface, so a surface below 15 is rejected.
        if (y < 10 || surfaceY > 240) return false;
        for (int dx=-6; dx<=6; dx++) for (int dz=-6; dz<=6; dz++) for (int dy=y-1; dy<=surfaceY+2; dy++) {
            if (!world.func_72899_e(x+dx, dy, z+dz)) return false; Block block = world.func_147439_a(x+dx,dy,z+dz);
            if (block.hasTileEntity(world.func_72805_g(x+dx,dy,z+dz)) || block.func_149688_o().func_76224_d()) return false;
            if (block != Blocks.field_150350_a && block != Blocks.field_150348_b && block != Blocks.field_150346_d && block != Blocks.field_150349_c && block != Blocks.field_150354_m && block != Blocks.field_150322_A && block != Blocks.field_150351_n && block != Blocks.field_150329_H && block != Blocks.field_150431_aC) return false;
        }
        Block resin = DecorationCatalog.BLOCKS.get(variant == 1 ? "myrmex_jungle_resin" : "myrmex_desert_resin");
        // The chamber is a circle of radius 3 plus two side lobes where |dx| is 3 or more and |dz|
        // is at most 2. It has a resin floor at y-1, three air layers and a resin roof at y+3.
        for (int dx=-6; dx<=6; dx++) for (int dz=-3; dz<=3; dz++) if (dx*dx+dz*dz <= 9 || Math.abs(dx)>=3 && Math.abs(dz)<=2) { world.func_147465_d(x+dx,y-1,z+dz,resin,0,2); for (int dy=0;dy<3;dy++) world.func_147465_d(x+dx,y+dy,z+dz,Blocks.field_150350_a,0,2); world.func_147465_d(x+dx,y+3,z+dz,resin,0,2); }
        // A three-wide ramp runs toward positive z. Its floor rises from y-1 at z+1 to y+4, one
        // below the surface, at z+6, with three air blocks above each step.
        for (int i=1; i<=6; i++) for (int dx=-1; dx<=1; dx++) { world.func_147465_d(x+dx,y+i-2,z+i,resin,0,2); for (int h=1;h<=3;h++) world.func_147465_d(x+dx,y+i-2+h,z+i,Blocks.field_150350_a,0,2); }
        EntityMyrmexQueen queen = new EntityMyrmexQueen(world); queen.setVariant(variant); queen.func_70107_b(x+.5,y,z+.5);
        // Returns false after carving when the queen cannot be placed or spawned.
        if (!world.func_72945_a(queen, queen.field_70121_D).isEmpty() || !world.func_72838_d(queen)) return false;
        queen.getEntityData().func_74778_a("Hive", "nest:"+world.field_73011_w.field_76574_g+":"+x+":"+y+":"+z); queen.getEntityData().func_74768_a("HiveX",x); queen.getEntityData().func_74768_a("HiveY",y); queen.getEntityData().func_74768_a("HiveZ",z); queen.func_110163_bv();
        ColonyState.register(queen); NBTTagCompound nest = ColonyState.state(queen); nest.func_74768_a("Food",32);
        // Store sits at x-4 and Nursery at x+4, both on the chamber floor. Entrance is at x,
        // surfaceY, z+6, matching the ramp's top.
        for (String n : new String[]{"Store","Nursery","Entrance"}) { nest.func_74768_a(n+"X", x + (n.equals("Store")?-4:n.equals("Nursery")?4:0)); nest.func_74768_a(n+"Y", n.equals("Entrance")?surfaceY:y); nest.func_74768_a(n+"Z", z + (n.equals("Entrance")?6:0)); }
        ColonyState.dirty(queen);
        // Slots 0 and 1 are workers, 2 is a soldier and 3 a sentinel. They stand at x∓4 and z-1
        // for the first two, z+1 for the others. Each is bound before spawning, but only
        // registered with the colony if it spawned.
        for (int i=0;i<4;i++) { EntityIafCreature worker = i<2 ? new EntityMyrmexWorker(world) : i==2 ? new EntityMyrmexSoldier(world) : new EntityMyrmexSentinel(world); if (SpawnDirector.naturalEnabled(worker.getClass(), world)) { worker.func_70107_b(x+(i%2==0?-4:4)+.5,y,z+(i<2?-1:1)+.5); ColonyState.bind(worker, ColonyBehavior.hive(queen), nest); if (world.func_72945_a(worker, worker.field_70121_D).isEmpty() && world.func_72838_d(worker)) ColonyState.register(worker); } }
        return true;
    }
}
