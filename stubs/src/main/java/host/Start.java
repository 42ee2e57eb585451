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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

/**
 * Constructs the @Mod class, fills @Mod.Instance and @SidedProxy, runs its @Mod.EventHandler
 * methods (preInit with the config folder under run/, then serverStarting), makes the overworld and
 * an op player in creative at spawn, generates the chunks around spawn, ticks the world and hands
 * typed lines to the registered commands. A JVM loads the mod once, as the game does.
 */
public final class Start {
    public static final String MOD = "garrezo.iceandfirelegacy.IceAndFireLegacy";
    public final Object mod;
    public final File configDir;
    public final World world;
    public final EntityPlayerMP player;
    public final List<ICommand> commands;
    private int printed;

    private Start(File runDir) throws Exception {
        Class<?> type = Class.forName(MOD);
        Mod info = type.getAnnotation(Mod.class);
        mod = type.getConstructor().newInstance();
        for (Field field : type.getFields()) {
            Mod.Instance instance = field.getAnnotation(Mod.Instance.class);
            if (instance != null) field.set(null, mod);
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) field.set(null, Class.forName(proxy.serverSide()).getConstructor().newInstance());
        }
        GameRegistry.activeModId = info.modid();
        configDir = new File(runDir, "config");
        configDir.mkdirs();
        handle(new FMLPreInitializationEvent(new File(configDir, info.modid() + ".cfg"), configDir));
        world = new World();
        player = new EntityPlayerMP(world, "Player");
        player.opLevel = 4;
        player.field_71075_bZ.field_75098_d = true;
        new NetHandlerPlayServer(new NetworkManager(), player);
        SimpleNetworkWrapper.sendingPlayer = player;
        for (int cx = -2; cx <= 2; cx++) for (int cz = -2; cz <= 2; cz++) world.loadChunk(cx, cz);
        player.func_70012_b(world.spawn.field_71574_a + .5, world.spawn.field_71572_b, world.spawn.field_71573_c + .5, 0, 0);
        world.func_72838_d(player);
        FMLServerStartingEvent starting = new FMLServerStartingEvent();
        handle(starting);
        commands = starting.commands();
    }

    /** Loads the mod on the server side with its files under runDir. */
    public static Start server(File runDir) {
        try { return new Start(runDir); } catch (Exception e) { throw new RuntimeException(e); }
    }

    private void handle(Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(mod, event);
        }
    }

    /** One server tick: the server tick events around the world's tick. */
    public void tick() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        world.tick();
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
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
        try { handle(new FMLServerStoppedEvent()); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public static void main(String[] args) throws Exception {
        Start start = server(new File("run"));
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
