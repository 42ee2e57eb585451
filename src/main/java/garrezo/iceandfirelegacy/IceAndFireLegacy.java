/*
 * Entry point of the mod: FML calls preInit once at load, which reads the config into the static
 * fields below and registers items, entities, the egg block, world generators, the network channel
 * and event handlers. The items it registers are kept in static fields and arrays. Its own code
 * reads eggBlock and hatchTicks through these statics. Each item goes through register, which sets
 * its name, texture and creative tab in one place. Server start adds a command, and server stop
 * clears the static state held by ServerControls and SpawnDirector.
 */
package garrezo.iceandfirelegacy;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppedEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;

import garrezo.iceandfirelegacy.block.BlockDragonEgg;
import garrezo.iceandfirelegacy.block.DecorationCatalog;
import garrezo.iceandfirelegacy.block.TileDragonEgg;
import garrezo.iceandfirelegacy.creature.CreatureCatalog;
import garrezo.iceandfirelegacy.dragon.DragonContent;
import garrezo.iceandfirelegacy.dragon.DragonGuiHandler;
import garrezo.iceandfirelegacy.forge.ForgeContent;
import garrezo.iceandfirelegacy.network.DragonCallMessage;
import garrezo.iceandfirelegacy.network.DragonControlMessage;
import garrezo.iceandfirelegacy.network.ServerControls;
import garrezo.iceandfirelegacy.survival.ReferenceRecipes;
import garrezo.iceandfirelegacy.survival.SurvivalContent;
import garrezo.iceandfirelegacy.world.CreatureSpawns;
import garrezo.iceandfirelegacy.world.DragonLairs;
import garrezo.iceandfirelegacy.world.DreadForts;
import garrezo.iceandfirelegacy.world.SpawnDirector;
import garrezo.iceandfirelegacy.world.TideDragonSpawns;

@Mod(modid = IceAndFireLegacy.ID, name = "Ice and Fire Legacy", version = "1.0.0-rc5", acceptedMinecraftVersions = "[1.7.10]")
public class IceAndFireLegacy {
    /**
     * Used as the mod id, the network channel name, the item name prefix and the tile entity id
     * prefix; textures use the separate "iceandfire:" domain.
     */
    public static final String ID = "iceandfirelegacy";
    @Mod.Instance(ID) public static IceAndFireLegacy instance;
    @SidedProxy(clientSide = "garrezo.iceandfirelegacy.client.ClientProxy", serverSide = "garrezo.iceandfirelegacy.CommonProxy")
    public static CommonProxy proxy;
    public static Block eggBlock;
    public static Item dragonbone, lightningBlood, lightningHeart;
    /**
     * eggs holds 17 entries filled in preInit: 0-7 follow COLORS, 8-11 follow LIGHTNING_COLORS, 12
     * is undead and 13-16 are the tide eggs.
     */
    public static final Item[] lightningScales = new Item[4], eggs = new Item[17];
    public static final String[] LIGHTNING_COLORS = {"electric", "amythest", "copper", "black"};
    public static Item dragonMeal, sicklyMeal, dragonStaff, witherbone;
    public static final Item[] scales = new Item[8];
    public static final String[] COLORS = {"red", "green", "bronze", "gray", "blue", "white", "sapphire", "silver"};
    public static SimpleNetworkWrapper NETWORK;
    /**
     * These config values hold Java defaults (false, 0) until preInit has read the config.
     */
    public static boolean breathEnabled, flightEnabled, naturalGrowth, hungerEnabled;
    public static float breathDamage, flightSpeed;
    public static int hatchTicks;

    public static final CreativeTabs TAB = new CreativeTabs(ID) {
        // Returns dragonbone, which stays null until preInit registers it.
        @Override public Item func_78016_d() { return dragonbone; }
    };

    /**
     * Maps an egg index to a color name. Examples: 3 gives "gray", 9 gives LIGHTNING_COLORS[1]
     * "amythest", and 12 gives LIGHTNING_COLORS[min(3, 4)] "black", so every index from 11 up
     * reads "black"; a negative index is clamped to COLORS[0] "red".
     */
    public static String eggColor(int color) {
        return color >= 8 ? LIGHTNING_COLORS[Math.min(3, color - 8)] : COLORS[Math.max(0, color)];
    }

    @Mod.EventHandler public void preInit(FMLPreInitializationEvent event) {
        BossEggCatalog.initialize();
        CreatureCatalog.initialize();
        // One Configuration object serves every option below, including those read by
        // DragonLairs.configure and CreatureSpawns.configure.
        Configuration config = new Configuration(event.getSuggestedConfigurationFile());
        config.load();
        BossEcology.enabled = config.getBoolean("territorialBosses", "hybrid", true,
                "Retained wild bosses get a 96-block home territory and drop targets after ten seconds without sight.");
        DragonLairs lairs = new DragonLairs();
        // The same DragonLairs instance is both a world generator and an FML bus listener.
        GameRegistry.registerWorldGenerator(lairs, 1_000);
        FMLCommonHandler.instance().bus().register(lairs);
        breathEnabled = config.getBoolean("breathEnabled", "combat", true, "Enable short-range dragon breath against combat targets. Never changes blocks.");
        breathDamage = config.getFloat("breathDamage", "combat", 4F, 0F, 40F, "Damage per breath pulse, once per second.");
        flightEnabled = config.getBoolean("flightEnabled", "dragons", true, "Allow ridden dragons to take off.");
        flightSpeed = config.getFloat("flightSpeed", "dragons", 0.65F, 0.1F, 1.5F, "Horizontal flight speed in blocks per tick before drag normalization.");
        naturalGrowth = config.getBoolean("naturalGrowth", "dragons", true, "Grow one day per 24000 loaded ticks while fed.");
        hungerEnabled = config.getBoolean("hungerEnabled", "dragons", true, "Consume one hunger point per 1200 loaded ticks.");
        // Limited to 20..72000 ticks; the default 7200 at 20 ticks per second is 360 seconds.
        hatchTicks = config.getInt("hatchTicks", "dragons", 7_200, 20, 72_000, "Incubation time in suitable fire/water conditions, in ticks (7200 = 6 minutes).");
        DragonLairs.configure(config);
        // A value of 0 turns Tide Dragon candidates off, per the option text.
        TideDragonSpawns.chance = config.getInt("tideDragonChunkChance", "worldgen", 128, 0, 10_000, "One Tide Dragon candidate per this many new ocean chunks; zero disables.");
        GameRegistry.registerWorldGenerator(new TideDragonSpawns(), 950);
        // Saving here writes the options read so far; the later save catches keys added by
        // CreatureSpawns.configure.
        if (config.hasChanged()) config.save();

        dragonbone = register(new Item(), "dragonbone");
        for (int i = 0; i < 4; i++) lightningScales[i] = register(new Item(), "scales_" + LIGHTNING_COLORS[i]);
        lightningBlood = register(new Item(), "lightning_dragon_blood");
        lightningHeart = register(new Item(), "lightning_dragon_heart");
        // The third argument picks a texture different from the registry name, here reusing an egg
        // texture.
        register(new ItemDragonSpawn("lightning"), "spawn_lightning_dragon", "dragonegg_electric");
        // Mod-local entity ids 0-7 are handed out across these calls and must stay unique; the
        // numbers after this are tracking range, update frequency and velocity updates, with the
        // queen given a wider 192 range.
        EntityRegistry.registerModEntity(EntityLightningDragon.class, "LightningDragon", 3, this, 96, 3, true);
        register(new ItemDragonSpawn("undead"), "spawn_undead_dragon", "dragonbone");
        EntityRegistry.registerModEntity(EntityUndeadDragon.class, "UndeadDragon", 4, this, 96, 3, true);
        register(new ItemDragonSpawn("queen_undead"), "spawn_queen_undead_dragon", "dragonbone");
        EntityRegistry.registerModEntity(EntityQueenUndeadDragon.class, "QueenUndeadDragon", 6, this, 192, 3, true);
        register(new ItemDreadQueenSpawn(), "spawn_dread_queen", "dread_queen_staff");
        EntityRegistry.registerModEntity(EntityDreadQueen.class, "DreadQueen", 7, this, 128, 3, true);
        register(new ItemDragonSpawn("tide"), "spawn_tide_dragon", "dragonegg_sapphire");
        EntityRegistry.registerModEntity(EntityTideDragon.class, "TideDragon", 5, this, 96, 3, true);
        witherbone = register(new Item(), "witherbone");
        // scales[i] lines up with COLORS[i], so scales[4] is "blue".
        for (int i = 0; i < COLORS.length; i++) scales[i] = register(new Item(), "scales_" + COLORS[i]);
        dragonMeal = register(new Item(), "dragon_meal");
        sicklyMeal = register(new Item(), "sickly_dragon_meal");
        dragonStaff = register(new Item().func_77625_d(1), "dragon_staff", "dragon_stick");
        for (int i = 0; i < 8; i++) eggs[i] = register(new ItemDragonEgg(i), "dragonegg_" + COLORS[i]);
        for (int i = 0; i < 4; i++) eggs[8 + i] = register(new ItemDragonEgg(8 + i), "dragonegg_" + LIGHTNING_COLORS[i]);
        // The undead egg and all four tide eggs reuse the white egg texture; ItemDragonEgg draws
        // an overlay on them instead.
        eggs[12] = register(new ItemDragonEgg(12), "dragonegg_undead", "dragonegg_white");
        String[] tideEggs = {"teal", "coral", "violet", "abyss"};
        for (int i = 0; i < 4; i++) {
            // Tide eggs take indexes 13-16, e.g. "abyss" is eggs[16].
            eggs[13 + i] = register(new ItemDragonEgg(13 + i), "dragonegg_tide_" + tideEggs[i], "dragonegg_white");
        }
        DragonEquipment.register();
        DecorationCatalog.register();
        ForgeContent.register();
        SurvivalContent.register();
        DragonContent.register();
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new DragonGuiHandler());
        ReferenceRecipes.register();
        CreatureSpawns.configure(config);
        GameRegistry.registerWorldGenerator(new CreatureSpawns(), 900);
        // Second save, needed because options read after the first save would otherwise not be
        // written to disk.
        if (config.hasChanged()) config.save();
        // eggBlock must be set before any ItemDragonEgg is used, since placing an egg puts this
        // block into the world.
        eggBlock = new BlockDragonEgg();
        GameRegistry.registerBlock(eggBlock, "incubating_egg");
        GameRegistry.registerTileEntity(TileDragonEgg.class, ID + ":incubating_egg");
        register(new ItemDragonSpawn(false), "spawn_fire_dragon", "dragonegg_red");
        register(new ItemDragonSpawn(true), "spawn_ice_dragon", "dragonegg_blue");
        EntityRegistry.registerModEntity(EntityFireDragon.class, "FireDragon", 0, this, 96, 3, true);
        EntityRegistry.registerModEntity(EntityIceDragon.class, "IceDragon", 1, this, 96, 3, true);
        EntityRegistry.registerModEntity(EntityDragonEgg.class, "DragonEgg", 2, this, 64, 5, true);
        // Discriminators 0 and 1 must stay unique on this channel; both messages are handled on
        // the server side.
        NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(ID);
        NETWORK.registerMessage(DragonControlMessage.Handler.class, DragonControlMessage.class, 0, Side.SERVER);
        NETWORK.registerMessage(DragonCallMessage.Handler.class, DragonCallMessage.class, 1, Side.SERVER);
        FMLCommonHandler.instance().bus().register(new ServerControls());
        FMLCommonHandler.instance().bus().register(new DreadForts());
        MinecraftForge.EVENT_BUS.register(new BossBalance());
        MinecraftForge.EVENT_BUS.register(new DragonGrabStun());
        MinecraftForge.EVENT_BUS.register(new BossEcology());
        MinecraftForge.EVENT_BUS.register(new DragonNecromancy());
        // Spawn settings come from a separate file in the mod config directory, not from the main
        // Configuration.
        SpawnDirector.configure(new File(event.getModConfigurationDirectory(), "iceandfirelegacy-spawns.cfg"));
        FMLCommonHandler.instance().bus().register(new SpawnDirector());
        // On a client this is ClientProxy, on a dedicated server CommonProxy, chosen by the
        // SidedProxy annotation.
        proxy.registerRenderers();
    }
    @Mod.EventHandler public void serverStarting(FMLServerStartingEvent event) { event.registerServerCommand(new DreadForts.Command()); }
    @Mod.EventHandler public void serverStopped(FMLServerStoppedEvent event) {
        // Clears static state so nothing carries into the next server started in the same process,
        // such as a reopened single-player world.
        ServerControls.clear(); SpawnDirector.clear();
    }

    public static Item register(Item item, String name) { return register(item, name, name); }
    /**
     * Prefixes the name with ID and a dot and the texture with "iceandfire:"; ItemDragonSpawn and
     * ItemDragonEgg are put in EggCatalog.TAB, every other item in TAB, and the item is returned
     * so callers can store it.
     */
    public static Item register(Item item, String name, String texture) {
        item.func_77655_b(ID + "." + name).func_111206_d("iceandfire:" + texture)
            .func_77637_a((item instanceof ItemDragonSpawn || item instanceof ItemDragonEgg) ? EggCatalog.TAB : TAB);
        GameRegistry.registerItem(item, name);
        return item;
    }
}
