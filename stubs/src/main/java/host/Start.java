// The start (host stand-in): loads the mod as Forge does and runs a world; only what the host does.
package host;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppedEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

/**
 * Constructs the @Mod class, fills @Mod.Instance and @SidedProxy, runs its @Mod.EventHandler
 * methods (preInit with the config folder under run/, then serverStarting), makes the overworld and
 * an op player in creative at spawn, generates the chunks around spawn, ticks the world and hands
 * typed lines to the registered commands. A JVM loads the mod once, as the game does. The client
 * side also loads ClientProxy and adds a client world with the client player, which mirrors the
 * server world as the game's tracker does, and runs the client tick and one frame each tick.
 */
public final class Start {
    public static final String MOD = "garrezo.iceandfirelegacy.IceAndFireLegacy";
    public final Object mod;
    public final File configDir;
    public final World world;
    public final EntityPlayerMP player;
    public final List<ICommand> commands;
    /** The client side (null when started as a server): its world, its player, each server entity's copy. */
    public final World clientWorld;
    public final EntityPlayerSP clientPlayer;
    private final Map<Entity, Entity> copies = new HashMap<Entity, Entity>();
    private final List<Runnable> statuses = new ArrayList<Runnable>();
    private int printed;

    private Start(File runDir, boolean client) throws Exception {
        Class<?> type = Class.forName(MOD);
        Mod info = type.getAnnotation(Mod.class);
        mod = type.getConstructor().newInstance();
        for (Field field : type.getFields()) {
            Mod.Instance instance = field.getAnnotation(Mod.Instance.class);
            if (instance != null) field.set(null, mod);
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) field.set(null, Class.forName(client ? proxy.clientSide() : proxy.serverSide()).getConstructor().newInstance());
        }
        GameRegistry.activeModId = info.modid();
        configDir = new File(runDir, "config");
        configDir.mkdirs();
        // Forge sends the init and postInit events between preInit and server start; this start
        // sends neither.
        handle(new FMLPreInitializationEvent(new File(configDir, info.modid() + ".cfg"), configDir));
        if (client) {
            // The client then stitches the icons of every block and item, vanilla and the mod's.
            TextureMap blockAtlas = new TextureMap(), itemAtlas = new TextureMap();
            for (Field block : Blocks.class.getFields()) ((Block) block.get(null)).func_149651_a(blockAtlas);
            for (Block block : GameRegistry.blocks().values()) block.func_149651_a(blockAtlas);
            for (Field item : Items.class.getFields()) ((Item) item.get(null)).func_94581_a(itemAtlas);
            for (Item item : GameRegistry.items().values()) item.func_94581_a(itemAtlas);
        }
        world = new World();
        clientWorld = client ? new World(true, 0, world.func_72905_C()) : null;
        if (client) world.watcher = new World.Watcher() {
            public void blockChanged(int x, int y, int z) {
                clientWorld.func_147465_d(x, y, z, world.func_147439_a(x, y, z), world.func_72805_g(x, y, z), 3);
                TileEntity tile = world.func_147438_o(x, y, z), copy = clientWorld.func_147438_o(x, y, z);
                Packet packet = tile == null ? null : tile.func_145844_m();
                if (copy != null && packet instanceof S35PacketUpdateTileEntity) copy.onDataPacket(player.field_71135_a.field_147371_a, (S35PacketUpdateTileEntity) packet);
            }

            public void entityStatus(Entity entity, byte status) {
                statuses.add(() -> { Entity copy = copies.get(entity); if (copy != null) copy.func_70103_a(status); });
            }
        };
        player = new EntityPlayerMP(world, "Player");
        player.opLevel = 4;
        player.field_71075_bZ.field_75098_d = player.field_71075_bZ.field_75102_a = true;
        new NetHandlerPlayServer(new NetworkManager(), player);
        SimpleNetworkWrapper.sendingPlayer = player;
        // Only the 5x5 chunks around the origin load here, while a vanilla server prepares a
        // 25x25-chunk spawn area before play.
        for (int cx = -2; cx <= 2; cx++) for (int cz = -2; cz <= 2; cz++) world.loadChunk(cx, cz);
        player.func_70012_b(world.spawn.field_71574_a + .5, world.spawn.field_71572_b, world.spawn.field_71573_c + .5, 0, 0);
        world.func_72838_d(player);
        clientPlayer = client ? new EntityPlayerSP(clientWorld, "Player") : null;
        if (client) {
            for (int cx = -2; cx <= 2; cx++) for (int cz = -2; cz <= 2; cz++) clientWorld.loadChunk(cx, cz);
            Minecraft mc = Minecraft.func_71410_x();
            mc.field_71441_e = clientWorld;
            mc.field_71439_g = clientPlayer;
            mc.field_71451_h = clientPlayer;
            mc.field_71442_b.serverPlayer = player;
            player.client = clientPlayer;
            copies.put(player, clientPlayer);
            clientPlayer.copyIdentity(player);
            clientPlayer.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, 0, 0);
            clientWorld.func_72838_d(clientPlayer);
        }
        FMLServerStartingEvent starting = new FMLServerStartingEvent();
        handle(starting);
        commands = starting.commands();
    }

    /** Loads the mod on the server side with its files under runDir. */
    public static Start server(File runDir) {
        try { return new Start(runDir, false); } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** Loads the mod on the client side: the server as above, with the client world, player and frames. */
    public static Start client(File runDir) {
        try { return new Start(runDir, true); } catch (Exception e) { throw new RuntimeException(e); }
    }

    private void handle(Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(mod, event);
        }
    }

    /** One server tick: the server tick events around the world's tick; on the client side, then the client's tick and a frame. */
    public void tick() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        world.tick();
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        if (clientWorld == null) return;
        track();
        Minecraft.func_71410_x().runTick();
        // The partial tick is fixed at 0.5 here, while the game passes the fraction of the tick
        // that has elapsed.
        Minecraft.func_71410_x().renderFrame(0.5F);
    }

    /**
     * The game's entity tracker, plainly: every server entity gets a client copy through its (World)
     * constructor, with its ids; each tick the copy takes the position, rotation, motion, riding,
     * health and DataWatcher values (a living copy moves there in its next update, the client
     * player only when not riding, and takes the server player's inventory), a riding server
     * player takes the client's movement input, then the status bytes sent since the last tick
     * arrive.
     */
    private void track() {
        clientWorld.totalTime = world.totalTime;
        clientWorld.dayTime = world.dayTime;
        for (Object o : world.field_72996_f) {
            Entity server = (Entity) o;
            if (copies.containsKey(server)) continue;
            try {
                Entity copy = server.getClass().getConstructor(World.class).newInstance(clientWorld);
                copy.copyIdentity(server);
                copy.func_70012_b(server.field_70165_t, server.field_70163_u, server.field_70161_v, server.field_70177_z, server.field_70125_A);
                server.func_70096_w().copyTo(copy.func_70096_w());
                copies.put(server, copy);
                clientWorld.func_72838_d(copy);
            } catch (NoSuchMethodException e) {
                // Not made on clients through a (World) constructor: not tracked.
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        for (Iterator<Map.Entry<Entity, Entity>> it = copies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Entity, Entity> entry = it.next();
            Entity server = entry.getKey(), copy = entry.getValue();
            if (!world.field_72996_f.contains(server)) {
                copy.func_70106_y();
                it.remove();
                continue;
            }
            copy.field_70154_o = copies.get(server.field_70154_o);
            copy.field_70153_n = copies.get(server.field_70153_n);
            server.func_70096_w().copyTo(copy.func_70096_w());
            if (copy instanceof EntityLivingBase && copy != clientPlayer) {
                ((EntityLivingBase) copy).serverPose(server.field_70165_t, server.field_70163_u, server.field_70161_v, server.field_70177_z,
                        server.field_70125_A, ((EntityLivingBase) server).field_70759_as, server.field_70159_w, server.field_70181_x, server.field_70179_y);
            } else if (copy.field_70154_o == null) {
                copy.func_70012_b(server.field_70165_t, server.field_70163_u, server.field_70161_v, server.field_70177_z, server.field_70125_A);
                copy.field_70159_w = server.field_70159_w;
                copy.field_70181_x = server.field_70181_x;
                copy.field_70179_y = server.field_70179_y;
            }
            if (copy instanceof EntityLivingBase) {
                EntityLivingBase living = (EntityLivingBase) copy, original = (EntityLivingBase) server;
                living.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(original.func_110148_a(SharedMonsterAttributes.field_111267_a).getBaseValue());
                living.func_70606_j(original.func_110143_aJ());
            }
        }
        // The client player's inventory follows the server player's, as the game's slot updates do.
        ItemStack[][] from = {player.field_71071_by.field_70462_a, player.field_71071_by.field_70460_b};
        ItemStack[][] to = {clientPlayer.field_71071_by.field_70462_a, clientPlayer.field_71071_by.field_70460_b};
        for (int a = 0; a < 2; a++)
            for (int i = 0; i < from[a].length; i++) to[a][i] = from[a][i] == null ? null : from[a][i].func_77946_l();
        clientPlayer.field_71071_by.field_70461_c = player.field_71071_by.field_70461_c;
        // While riding, the client's movement input reaches the server player, as the game's input packet does.
        if (player.field_70154_o != null) {
            player.field_70702_br = clientPlayer.field_71158_b.field_78902_a;
            player.field_70701_bs = clientPlayer.field_71158_b.field_78900_b;
        }
        for (Runnable status : statuses) status.run();
        statuses.clear();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** Hands a typed line to the command of its first word, with the player as sender. */
    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        for (ICommand command : commands) {
            if (!command.func_71517_b().equals(words[0])) continue;
            if (!command.func_71519_b(player)) { player.func_145747_a(new ChatComponentText("You do not have permission to use this command.")); return; }
            try { command.func_71515_b(player, Arrays.copyOfRange(words, 1, words.length)); }
            catch (CommandException e) { player.func_145747_a(new ChatComponentText(e.getMessage())); }
            return;
        }
        player.func_145747_a(new ChatComponentText("Unknown command: " + words[0]));
    }

    /** Chat lines that arrived since the last call. */
    public List<String> newChat() {
        List<String> lines = player.chat.subList(printed, player.chat.size());
        printed = player.chat.size();
        return lines;
    }

    public void stop() {
        // Forge sends FMLServerStoppingEvent before the stopped event; here only the stopped event
        // runs.
        try { handle(new FMLServerStoppedEvent()); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public static void main(String[] args) throws Exception {
        Start start = args.length > 0 && args[0].equals("client") ? client(new File("run")) : server(new File("run"));
        System.out.println("Loaded " + MOD + "; type a command, or stop.");
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {}
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            long next = System.nanoTime() + 50_000_000L;
            for (String line; (line = lines.poll()) != null; ) {
                if (line.trim().isEmpty()) continue;
                if (line.trim().equals("stop")) { start.stop(); System.out.println("Stopped."); System.exit(0); }
                start.command(line.startsWith("/") ? line.substring(1) : line);
                for (String chat : start.newChat()) System.out.println("[chat] " + chat);
            }
            start.tick();
            for (String chat : start.newChat()) System.out.println("[chat] " + chat);
            TimeUnit.NANOSECONDS.sleep(Math.max(0, next - System.nanoTime()));
        }
    }
}
