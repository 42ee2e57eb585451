/*
 * Builds a stored castle with a Dread Queen near a creative player in the Overworld and spreads
 * the work over server ticks. The command picks a free site and saves it as a pending job in
 * per-world saved data. The world tick handler then calls build each tick. build moves a seven-int
 * state array through chunk loading, a height scan, a foundation, template placement and a final
 * step that spawns the queen and records the fort. Only one job can be pending at a time. The
 * saved fort list keeps new sites away from old ones and supplies the target for plain /dreadfort.
 */
package garrezo.iceandfirelegacy.world;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;

import garrezo.iceandfirelegacy.EntityDreadQueen;

public final class DreadForts {
    public static final class Command extends CommandBase {
        public String func_71517_b() { return "dreadfort"; }
        public String func_71518_a(ICommandSender sender) { return "/dreadfort [create]"; }
        public int func_82362_a() { return 2; }
        /**
         * Lets only a player in creative mode use the command, and that player must also pass the
         * base check at permission level 2.
         */
        public boolean func_71519_b(ICommandSender sender) {
            return sender instanceof EntityPlayerMP && ((EntityPlayerMP) sender).field_71075_bZ.field_75098_d && super.func_71519_b(sender);
        }

        public void func_71515_b(ICommandSender sender, String[] args) {
            EntityPlayerMP player = func_71521_c(sender); if (!player.field_71075_bZ.field_75098_d) throw new CommandException("Creative mode is required.");
            if (player.field_70170_p.field_73011_w.field_76574_g != 0) throw new CommandException("Use /dreadfort in the Overworld.");
            if (args.length > 1 || args.length == 1 && !args[0].equalsIgnoreCase("create")) throw new WrongUsageException(func_71518_a(sender));
            // With no argument and at least one saved fort, the player goes to the fort nearest by
            // horizontal distance. "create", or an empty fort list, falls through to a new build.
            Saved data = Saved.get(player.field_70170_p); int[] nearest = data.nearest(player.field_70165_t, player.field_70161_v);
            if (args.length == 0 && nearest != null) { teleport(player, nearest); return; }
            // Refuses a second job because build and finish read the single pending array and
            // requester field.
            if (data.pending != null) { tell(player, "A Dread fort is already being built. Run /dreadfort again when it finishes."); return; }
            DreadFortTemplate template = DreadFortTemplate.get();
            // The site starts 512 east of the player. Example: a player at x 0, z 0 gets x 512. A
            // fort at x 600, z 100 is within 256 on both axes, so x becomes 1024 and the list is
            // scanned again.
            int x = MathHelper.func_76128_c(player.field_70165_t) + 512, z = MathHelper.func_76128_c(player.field_70161_v);
            // Shifts the site 512 east for each saved fort within 256 on both axes. The list is
            // checked again after a shift, since the new site can lie near a fort already passed.
            for (boolean shifted = true; shifted; ) { shifted = false; for (int[] old : data.forts) if (Math.abs(old[0] - x) < 256 && Math.abs(old[2] - z) < 256) { x += 512; shifted = true; } }
            // The border check runs after all shifts, since each shift can push x farther east.
            if (Math.abs(x) > 29000000 || Math.abs(z) > 29000000) throw new CommandException("Move farther inside the world border first.");
            // Slots of pending: x, y (set after the height scan), z, phase 0 to 4, progress index
            // within the phase, highest surface seen, and the number of rejected sites.
            data.pending = new int[] { x, 0, z, 0, 0, 0, 0 };
            // The requester is kept as a UUID string so finish can find the player again, even
            // after a save and reload.
            data.requester = player.func_110124_au().toString();
            // Marking dirty makes the new job part of the next world save, so the build resumes
            // after a restart.
            data.func_76185_a();
            tell(player, "Building your converted Dread Queen castle nearby (" + template.count + " blocks). Placement is spread over ticks; you will arrive when it is ready.");
        }
    }

    public static final class Saved extends WorldSavedData {
        /**
         * Each fort entry is {x, y, z} of its entrance pad. pending is null when no build is
         * running.
         */
        public final List<int[]> forts = new ArrayList<int[]>(); public int[] pending; public String requester = "";
        public Saved() { super("iaf_dread_forts"); } public Saved(String s) { super(s); }
        /**
         * Loads the data, or creates it and registers it under the same key. Later calls therefore
         * share one instance for this world.
         */
        public static Saved get(World world) { Saved data = (Saved) world.perWorldStorage.func_75742_a(Saved.class, "iaf_dread_forts"); if (data == null) { data = new Saved(); world.perWorldStorage.func_75745_a("iaf_dread_forts", data); } return data; }
        /**
         * Compares squared horizontal distances and ignores y. Returns null for an empty list. On
         * a tie the earlier fort wins, because only a strictly smaller distance replaces the best.
         */
        public int[] nearest(double x, double z) { int[] best = null; double distance = Double.MAX_VALUE; for (int[] f : forts) { double dx = f[0] - x, dz = f[2] - z, d = dx*dx+dz*dz; if (d < distance) { distance = d; best = f; } } return best; }
        /**
         * Drops fort entries that do not have exactly 3 ints. pending is restored only when it has
         * exactly 7 ints, otherwise it is null.
         */
        public void func_76184_a(NBTTagCompound tag) { forts.clear(); NBTTagList list = tag.func_150295_c("Forts", 10); for (int i = 0; i < list.func_74745_c(); i++) { int[] p = list.func_150305_b(i).func_74759_k("Position"); if (p.length == 3) forts.add(p); } int[] pend = tag.func_74759_k("Pending"); pending = pend.length == 7 ? pend : null; requester = tag.func_74779_i("Requester"); }
        /**
         * pending is not written while null. Reading the missing key gives an empty array, which
         * the reader turns back into null.
         */
        public void func_76187_b(NBTTagCompound tag) { NBTTagList list = new NBTTagList(); for (int[] f : forts) { NBTTagCompound c = new NBTTagCompound(); c.func_74783_a("Position", f); list.func_74742_a(c); } tag.func_74782_a("Forts", list); if (pending != null) tag.func_74783_a("Pending", pending); tag.func_74778_a("Requester", requester); }
    }

    @SubscribeEvent public void tick(TickEvent.WorldTickEvent event) {
        // Runs only at the end of a server-side world tick, and only while a job is pending.
        if (event.phase != TickEvent.Phase.END || event.world.field_72995_K) return; Saved data = Saved.get(event.world); if (data.pending == null) return;
        build(event.world, data);
    }

    public static void build(World world, Saved data) {
        DreadFortTemplate template = DreadFortTemplate.get(); int[] s = data.pending; long deadline = System.nanoTime() + 3000000L;
        // Phase 0 loads one chunk per tick, with the tick's work ending right after it. It covers
        // the footprint plus an 8-block margin. Example: x 1000 and width 40 give chunks 62 to 65,
        // so spanX is 4. Index 5 then loads chunk column 63 in the second chunk row.
        if (s[3] == 0) {
            int minChunkX = (s[0] - 8) >> 4, minChunkZ = (s[2] - 8) >> 4, spanX = ((s[0]+template.width+8)>>4)-minChunkX+1, spanZ = ((s[2]+template.depth+8)>>4)-minChunkZ+1;
            world.func_72964_e(minChunkX + s[4]%spanX, minChunkZ + s[4]/spanX); if (++s[4] >= spanX*spanZ) { s[3] = 1; s[4] = 0; } data.func_76185_a(); return;
        }
        // Each later tick does at most 512 steps or about 3 ms of work, whichever ends first.
        for (int work = 0; work < 512 && System.nanoTime() < deadline; work++) {
            if (s[3] == 1) {
                // Phase 1 walks the footprint row by row and records the greatest height value in
                // s[5].
                int x = s[4]%template.width, z = s[4]/template.width; s[5] = Math.max(s[5], world.func_72825_h(s[0]+x, s[2]+z));
                // The castle base is one above that peak and never below 8. If the top would reach
                // the height limit minus one, the site moves 512 east and restarts at phase 0. The
                // fourth failure drops the job, so four sites are tried in all.
                if (++s[4] >= template.width*template.depth) { s[1] = Math.max(8, s[5] + 1); if (s[1] + template.height >= world.func_72940_L() - 1) { if (++s[6] < 4) { s[0] += 512; s[4]=s[5]=0; s[3]=0; } else { message(world, data, "No suitable low terrain found for the tall castle. Move to a plain and retry /dreadfort."); data.pending = null; } data.func_76185_a(); return; } s[3]=2; s[4]=0; }
            } else if (s[3] == 2) {
                // Phase 2 lays stone bricks one below the base under every cell of the footprint.
                int x = s[4]%template.width, z = s[4]/template.width; world.func_147465_d(s[0]+x, s[1]-1, s[2]+z, Blocks.field_150417_aV, 0, 2);
                // Every eighth column on both axes also gets a pillar down through air, from 2 to
                // 32 below the base. It stops at the first block that is not air.
                if (x%8==0 && z%8==0) for (int depth=2; depth<=32 && world.func_147437_c(s[0]+x,s[1]-depth,s[2]+z); depth++) world.func_147465_d(s[0]+x,s[1]-depth,s[2]+z,Blocks.field_150417_aV,0,2);
                if (++s[4] >= template.width*template.depth) { s[3]=3; s[4]=0; }
            } else if (s[3] == 3) {
                // Phase 3 places template entry s[4], one entry per step, until template.count
                // entries are done.
                template.place(world, s[0], s[1], s[2], s[4]); if (++s[4] >= template.count) { s[3]=4; s[4]=0; }
            } else { finish(world,data,template,s); return; }
        }
        // Saves the progress index so a reload resumes at the same step.
        data.func_76185_a();
    }

    private static void finish(World world, Saved data, DreadFortTemplate template, int[] s) {
        // Makes a 7 by 7 entrance pad centred on the castle's middle x and 4 blocks toward
        // negative z. Example: width 40 gives x s[0]+20 and z rows s[2]-7 to s[2]-1. The pad gets
        // a brick floor at y-1 and air at y and y+1.
        int x = s[0]+template.width/2, z = s[2]-4, y = s[1]; for (int dx=-3; dx<=3; dx++) for (int dz=-3; dz<=3; dz++) { world.func_147465_d(x+dx,y-1,z+dz,Blocks.field_150417_aV,0,2); world.func_147468_f(x+dx,y,z+dz); world.func_147468_f(x+dx,y+1,z+dz); }
        // The queen stands at the template's chamber offset and gets a home area of radius 48
        // around where she is placed.
        EntityDreadQueen queen = new EntityDreadQueen(world); queen.func_70107_b(s[0]+template.queenX+.5, s[1]+template.queenY, s[2]+template.queenZ+.5); queen.func_110171_b((int)queen.field_70165_t,(int)queen.field_70163_u,(int)queen.field_70161_v,48);
        // The fort is still recorded when the queen is blocked or fails to spawn. Only a warning
        // is sent.
        if (!world.func_72945_a(queen, queen.field_70121_D).isEmpty() || !world.func_72838_d(queen)) message(world,data,"Castle built, but Queen placement was obstructed. Her spawn egg can be used inside.");
        int[] fort = { x, y, z }; data.forts.add(fort); data.pending = null; data.func_76185_a(); EntityPlayer player = requester(world, data);
        // Only a requester who is online and still in creative mode is moved to the pad.
        if (player instanceof EntityPlayerMP && player.field_71075_bZ.field_75098_d) teleport((EntityPlayerMP)player, fort); message(world, data, "Dread Queen fort ready. Queen chamber: " + (int)queen.field_70165_t + ", " + (int)queen.field_70163_u + ", " + (int)queen.field_70161_v + ". /dreadfort returns to the nearest saved fort.");
    }

    /**
     * A requester string that does not parse as a UUID gives null, as does a player who is not in
     * this world.
     */
    private static EntityPlayer requester(World world, Saved data) { try { return world.func_152378_a(UUID.fromString(data.requester)); } catch (IllegalArgumentException ignored) { return null; } }
    private static void message(World world, Saved data, String text) { EntityPlayer player = requester(world,data); if (player != null) tell(player,text); }
    private static void tell(EntityPlayer player, String text) { player.func_145747_a(new ChatComponentText(text)); }

    private static void teleport(EntityPlayerMP player, int[] fort) {
        // Checks growing squares of radius 0 to 8 at the pad's height. The first cell with a solid
        // block below and two air blocks above wins, so closer rings come first.
        for (int radius=0; radius<=8; radius++) for (int dx=-radius; dx<=radius; dx++) for (int dz=-radius; dz<=radius; dz++) {
            // Dismounts the player before moving, and clears fall distance so the move does not
            // cause fall damage.
            int x=fort[0]+dx,y=fort[1],z=fort[2]+dz; if (player.field_70170_p.func_147439_a(x,y-1,z).func_149688_o().func_76220_a() && player.field_70170_p.func_147437_c(x,y,z) && player.field_70170_p.func_147437_c(x,y+1,z)) { if (player.field_70154_o != null) player.func_70078_a(null); player.field_71135_a.func_147364_a(x+.5,y+.1,z+.5,player.field_70177_z,player.field_70125_A); player.field_70143_R=0; tell(player,"Dread Queen fort entrance: "+x+", "+y+", "+z); return; }
        }
        // Reached only when no cell within 8 blocks has room to stand.
        tell(player, "The fort entrance is obstructed. Clear space near " + fort[0] + ", " + fort[1] + ", " + fort[2] + ".");
    }
}
