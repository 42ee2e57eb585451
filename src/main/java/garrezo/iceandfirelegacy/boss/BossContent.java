/*
 * Holds the boss module's shared static state and sets it up: block and item fields, per-mob stat
 * records, and a table from display name to entity class. initialize() first runs
 * initializeLoot(), which fills the block and item fields by matching on names. Most of those
 * fields end up pointing at vanilla blocks and items; only the two repellent blocks are registered
 * as new blocks. initialize() then registers each entity class with the entity registry and puts
 * it into the table again. The static block fills the table at class load, so createEntityByName,
 * types() and names() already work before initialize(). Registration re-puts the same keys with
 * the same classes, so their order does not change.
 */
package garrezo.iceandfirelegacy.boss;

import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.IceAndFireLegacy;

public final class BossContent {
    public static Block CrystalFlowerRedBlock;
    public static Block CrystalFlowerBlueBlock;
    public static Block CrystalFlowerYellowBlock;
    public static Block CrystalFlowerGreenBlock;
    public static Block MyBlockAmethystBlock;
    public static Block MyDT;
    public static Block KrakenRepellent;
    public static Block CreeperRepellent;
    public static Block MyAppleLeaves;
    public static Block MyCherryLeaves;
    public static Block MyPeachLeaves;
    public static Block MyScaryLeaves;
    public static Block MyExperienceLeaves;
    public static Block MyFlowerPinkBlock;
    public static Block MyFlowerScaryBlock;
    public static Block MyFlowerBlueBlock;
    public static Block MyFlowerBlackBlock;
    /**
     * Set at class load, unlike the other block fields, which stay null until initializeLoot()
     * assigns them.
     */
    public static Block CrystalGrass = Blocks.field_150349_c;

    /**
     * The item fields that initializeLoot() sets all come from registerLoot, which hands out
     * shared vanilla items. Several fields can therefore hold the same item; for example, every
     * name containing "helmet" gets one and the same item.
     */
    public static Item WormTooth;
    public static Item TitaniumNugget;
    public static Item CreeperLauncher;
    public static Item CaterKillerJaw;
    public static Item GreenGoo;
    public static Item MyRuby;
    public static Item MyAmethyst;
    public static Item MyEmeraldPickaxe;
    public static Item MyEmeraldSword;
    public static Item MyUltimateSword;
    public static Item MyUltimatePickaxe;
    public static Item MyUltimateAxe;
    public static Item MyRoyal;
    public static Item MyBigHammer;
    public static Item MyBattleAxe;
    public static Item MyEmeraldAxe;
    public static Item MyUltimateBow;
    public static Item MyRubyPickaxe;
    public static Item MyRubySword;
    public static Item MyUltimateShovel;
    public static Item MyAmethystPickaxe;
    public static Item MyAmethystSword;
    public static Item MyRubyAxe;
    public static Item MyEmeraldShovel;
    public static Item MyJumpyBugScale;
    public static Item MyEmeraldHoe;
    public static Item MyRubyShovel;
    public static Item MyAmethystAxe;
    public static Item MyAmethystShovel;
    public static Item MyRubyHoe;
    public static Item MyAmethystHoe;
    public static Item UraniumNugget;
    public static Item AmethystHelmet;

    public static Item AmethystLegs;
    public static Item AmethystBoots;
    public static Item AmethystBody;
    public static Item EmeraldHelmet;
    public static Item EmeraldBody;
    public static Item EmeraldLegs;
    public static Item EmeraldBoots;

    public static Item MyBasiliskScale;
    public static Item MyMantisClaw;
    public static Item MyNightmareScale;
    public static Item MyKrakenTooth;
    public static Item MyIrukandji;
    public static Item MyQueenScale;

    public static Item ZooKeeper;
    /**
     * A single unseeded Random shared through this static field, so its sequence differs from run
     * to run.
     */
    public static Random OreSpawnRand = new Random();

    /**
     * Both start at Integer.MIN_VALUE, and nothing in this class assigns them.
     */
    public static int DimensionID4 = Integer.MIN_VALUE;
    public static int DimensionID6 = Integer.MIN_VALUE;
    public static Item RoyalHelmet;
    public static Item RoyalBody;
    public static Item RoyalLegs;
    public static Item RoyalBoots;
    public static Item RubyHelmet;
    public static Item RubyBody;
    public static Item RubyLegs;
    public static Item RubyBoots;

    public static int flyup_keystate = 0;
    public static int NightmareSize = 0;
    public static int FullPowerKingEnable = 0;
    public static int PlayNicely = 0;

    public static Item ExperienceHelmet;
    public static Item ExperienceBody;
    public static Item ExperienceLegs;
    public static Item ExperienceBoots;
    public static Item MyExperienceSword;
    public static Item MyExperienceCatcher;

    public static Item MyHammy;
    public static Item MyThunderStaff;
    public static Item ThePrinceEgg;
    public static Item MyExperienceTreeSeed;

    /**
     * Each record is built once at class load. Its fields are assigned directly rather than passed
     * to a constructor, so a change to one shared record is seen by every reader. For example,
     * TheKing_stats holds health 7000, attack 350 and defense 21.
     */
    public static MobStats Kraken_stats = stats(240, 12, 6);
    public static MobStats CaterKiller_stats = stats(160, 10, 8);
    public static MobStats PitchBlack_stats = stats(120, 9, 5);
    public static MobStats BandP_stats = stats(40, 4, 4);
    public static MobStats TheKing_stats = stats(7000, 350, 21);
    public static MobStats Basilisk_stats = stats(100, 8, 6);
    public static MobStats Brutalfly_stats = stats(50, 5, 3);
    public static MobStats TrooperBug_stats = stats(90, 7, 6);
    public static MobStats Mantis_stats = stats(70, 7, 4);
    public static MobStats Hammerhead_stats = stats(120, 9, 6);
    public static MobStats SpitBug_stats = stats(40, 5, 3);
    public static MobStats WormSmall_stats = stats(12, 3, 0);
    public static MobStats WormMedium_stats = stats(30, 5, 3);
    public static MobStats WormLarge_stats = stats(60, 7, 5);
    public static MobStats HerculesBeetle_stats = stats(140, 10, 8);
    public static MobStats Triffid_stats = stats(60, 6, 4);
    public static MobStats TheQueen_stats = stats(6000, 225, 21);

    /**
     * The argument order is health, attack, defense, so stats(12, 3, 0) gives WormSmall_stats
     * health 12, attack 3 and defense 0.
     */
    private static MobStats stats(int health, int attack, int defense) {
        MobStats stats = new MobStats();
        stats.health = health;
        stats.attack = attack;
        stats.defense = defense;
        return stats;
    }

    /**
     * Keys are display names, not class names. The LinkedHashMap keeps insertion order, so names()
     * and types() list entries in the order of the static block below.
     */
    private static final Map<String, Class<? extends Entity>> TYPES = new LinkedHashMap<String, Class<? extends Entity>>();

    static {
        // Filled at class load so that lookups work before initialize() has run. For example,
        // "Criminal" maps to BandP and "Nightmare" maps to PitchBlack.
        TYPES.put("BetterFireball", BetterFireball.class);
        TYPES.put("ThunderBolt", ThunderBolt.class);
        TYPES.put("Acid", Acid.class);
        TYPES.put("Criminal", BandP.class);
        TYPES.put("Basilisk", Basilisk.class);
        TYPES.put("Brutalfly", Brutalfly.class);
        TYPES.put("CaterKiller", CaterKiller.class);
        TYPES.put("Cephadrome", Cephadrome.class);
        TYPES.put("Bird", Cockateil.class);
        TYPES.put("Butterfly", EntityButterfly.class);
        TYPES.put("Hammerhead", Hammerhead.class);
        TYPES.put("Hercules Beetle", HerculesBeetle.class);
        TYPES.put("IceBall", IceBall.class);
        TYPES.put("The Kraken", Kraken.class);
        TYPES.put("LaserBall", LaserBall.class);
        TYPES.put("Leonopteryx", Leon.class);
        TYPES.put("Mantis", Mantis.class);
        TYPES.put("Nightmare", PitchBlack.class);
        TYPES.put("PurplePower", PurplePower.class);
        TYPES.put("Spit Bug", SpitBug.class);
        TYPES.put("The Prince", ThePrince.class);
        TYPES.put("The Young Adult Prince", ThePrinceAdult.class);
        TYPES.put("The Young Prince", ThePrinceTeen.class);
        TYPES.put("The Princess", ThePrincess.class);
        TYPES.put("Triffid", Triffid.class);
        TYPES.put("Jumpy Bug", TrooperBug.class);
        TYPES.put("Large Worm", WormLarge.class);
        TYPES.put("Medium Worm", WormMedium.class);
        TYPES.put("Small Worm", WormSmall.class);
    }

    /**
     * Names containing "repellent" keep the block they were given, registered with its item as
     * "boss_" plus the name. Every other name gets a vanilla block: flower names get one kind and
     * all remaining names get another, and the constructed block is discarded. The match is
     * case-sensitive, unlike registerLoot.
     */
    private static Block registerSupportBlock(Block block, String name) {
        if (name.contains("repellent")) {
            GameRegistry.registerBlock(block, "boss_" + name);
            return block;
        }
        // For example, "crystalflower_red" contains "flower" and gets the first block.
        // "blockamethyst" contains neither word and gets the second.
        return name.contains("flower") ? Blocks.field_150327_N : Blocks.field_150348_b;
    }

    /**
     * Returns the item for the first keyword found in the lower-cased name, testing in the order
     * listed. Locale.ROOT keeps the lower-casing independent of the default locale, so
     * "MyBigHammer" always becomes "mybighammer".
     */
    private static Item registerLoot(String name, String tex) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.contains("helmet")) return Items.field_151028_Y;
        if (n.contains("body")) return Items.field_151030_Z;
        if (n.contains("legs")) return Items.field_151165_aa;
        if (n.contains("boots")) return Items.field_151167_ab;
        if (n.contains("sword")) return Items.field_151040_l;
        // Tested before "axe" because every pickaxe name also contains "axe". "myrubypickaxe"
        // stops here and never reaches the axe test.
        if (n.contains("pickaxe")) return Items.field_151035_b;
        if (n.contains("shovel")) return Items.field_151037_a;
        // Catches every remaining name containing "axe", so "mybattleaxe" gets the same item as
        // the plain axes.
        if (n.contains("axe")) return Items.field_151036_c;
        if (n.contains("hoe")) return Items.field_151019_K;
        if (n.contains("bow")) return Items.field_151031_f;
        if (n.contains("scale")) return Items.field_151116_aA;
        // Any one of the three words selects the same item, e.g. "mykrakentooth", "caterkillerjaw"
        // and "mymantisclaw".
        if (n.contains("tooth") || n.contains("jaw") || n.contains("claw")) return Items.field_151103_aS;
        if (n.contains("goo")) return Items.field_151123_aH;
        // Every name that matches no keyword gets this single item, e.g. "zookeeper",
        // "titaniumnugget" and "mythunderstaff".
        return Items.field_151042_j;
    }

    /**
     * Each assignment depends only on its own name and constructor arguments, never on another
     * field, so the lines can be reordered freely. Only the blocks passed in under a "repellent"
     * name reach GameRegistry.registerBlock.
     */
    public static void initializeLoot() {
        MyFlowerScaryBlock = registerSupportBlock(new MyBlockFlower(0), "flower_scary");
        MyFlowerBlackBlock = registerSupportBlock(new MyBlockFlower(0), "flower_black");
        // The name contains "repellent", so this block is kept and registered as
        // "boss_creeperrepellent".
        CreeperRepellent = registerSupportBlock(new CreeperRepellent(0).func_149715_a(0.8f), "creeperrepellent");
        CrystalFlowerBlueBlock = registerSupportBlock(new MyBlockFlower(0), "crystalflower_blue");
        CrystalFlowerGreenBlock = registerSupportBlock(new MyBlockFlower(0), "crystalflower_green");
        CrystalFlowerRedBlock = registerSupportBlock(new MyBlockFlower(0), "crystalflower_red");
        CrystalFlowerYellowBlock = registerSupportBlock(new MyBlockFlower(0), "crystalflower_yellow");
        // Also contains "repellent", so it is registered as "boss_krakenrepellent" and stored in
        // the field.
        KrakenRepellent = registerSupportBlock(new KrakenRepellent(0).func_149715_a(0.8f), "krakenrepellent");
        // The leaf fields and MyDT never get a block of their own; all six point at the same
        // vanilla block.
        MyAppleLeaves = Blocks.field_150362_t;
        // "blockamethyst" contains neither "repellent" nor "flower". This configured block is
        // discarded, and the field gets the non-flower vanilla block.
        MyBlockAmethystBlock = registerSupportBlock(new Block(Material.field_151573_f) {
        }.func_149711_c(5.0f).func_149752_b(10.0f), "blockamethyst");
        MyCherryLeaves = Blocks.field_150362_t;
        MyDT = Blocks.field_150362_t;
        MyExperienceLeaves = Blocks.field_150362_t;
        MyFlowerBlueBlock = registerSupportBlock(new MyBlockFlower(0), "flower_blue");
        MyFlowerPinkBlock = registerSupportBlock(new MyBlockFlower(0), "flower_pink");
        MyPeachLeaves = Blocks.field_150362_t;
        MyScaryLeaves = Blocks.field_150362_t;
        // The second argument does not affect the result. Only the first argument's keywords pick
        // the item, so "AmethystBody" matches "body".
        AmethystBody = registerLoot("AmethystBody", "amethyst_chest");
        AmethystBoots = registerLoot("AmethystBoots", "amethyst_boots");
        AmethystHelmet = registerLoot("AmethystHelmet", "amethyst_helmet");
        AmethystLegs = registerLoot("AmethystLegs", "amethyst_leggings");
        CaterKillerJaw = registerLoot("CaterKillerJaw", "caterkillerjaw");
        CreeperLauncher = registerLoot("CreeperLauncher", "creeperlauncher");
        EmeraldBody = registerLoot("EmeraldBody", "emerald_chest");
        EmeraldBoots = registerLoot("EmeraldBoots", "emerald_boots");
        EmeraldHelmet = registerLoot("EmeraldHelmet", "emerald_helmet");
        EmeraldLegs = registerLoot("EmeraldLegs", "emerald_leggings");
        ExperienceBody = registerLoot("ExperienceBody", "experience_chest");
        ExperienceBoots = registerLoot("ExperienceBoots", "experience_boots");
        ExperienceHelmet = registerLoot("ExperienceHelmet", "experience_helmet");
        ExperienceLegs = registerLoot("ExperienceLegs", "experience_leggings");
        GreenGoo = registerLoot("GreenGoo", "greengoo");
        MyAmethyst = registerLoot("MyAmethyst", "amethyst");
        MyAmethystAxe = registerLoot("MyAmethystAxe", "amethystaxe");
        MyAmethystHoe = registerLoot("MyAmethystHoe", "amethysthoe");
        MyAmethystPickaxe = registerLoot("MyAmethystPickaxe", "amethystpickaxe");
        MyAmethystShovel = registerLoot("MyAmethystShovel", "amethystshovel");
        MyAmethystSword = registerLoot("MyAmethystSword", "amethystsword");
        MyBasiliskScale = registerLoot("MyBasiliskScale", "basiliskscale");
        MyBattleAxe = registerLoot("MyBattleAxe", "battleaxesmall");
        MyBigHammer = registerLoot("MyBigHammer", "bighammer");
        MyEmeraldAxe = registerLoot("MyEmeraldAxe", "emeraldaxe");
        MyEmeraldHoe = registerLoot("MyEmeraldHoe", "emeraldhoe");
        MyEmeraldPickaxe = registerLoot("MyEmeraldPickaxe", "emeraldpickaxe");
        MyEmeraldShovel = registerLoot("MyEmeraldShovel", "emeraldshovel");
        MyEmeraldSword = registerLoot("MyEmeraldSword", "emeraldsword");
        MyExperienceCatcher = registerLoot("MyExperienceCatcher", "experiencecatcher");
        MyExperienceSword = registerLoot("MyExperienceSword", "experiencesword");
        MyExperienceTreeSeed = registerLoot("MyExperienceTreeSeed", "experiencetree_seed");
        MyHammy = registerLoot("MyHammy", "hammysmall");
        MyIrukandji = registerLoot("MyIrukandji", "deadirukandji");
        MyJumpyBugScale = registerLoot("MyJumpyBugScale", "jumpybugscale");
        MyKrakenTooth = registerLoot("MyKrakenTooth", "krakentooth");
        MyMantisClaw = registerLoot("MyMantisClaw", "mantisclaw");
        MyNightmareScale = registerLoot("MyNightmareScale", "nightmarescale");
        MyQueenScale = registerLoot("MyQueenScale", "queenscale");
        MyRoyal = registerLoot("MyRoyal", "royalsmall");
        MyRuby = registerLoot("MyRuby", "ruby");
        MyRubyAxe = registerLoot("MyRubyAxe", "rubyaxe");
        MyRubyHoe = registerLoot("MyRubyHoe", "rubyhoe");
        MyRubyPickaxe = registerLoot("MyRubyPickaxe", "rubypickaxe");
        MyRubyShovel = registerLoot("MyRubyShovel", "rubyshovel");
        MyRubySword = registerLoot("MyRubySword", "rubysword");
        MyThunderStaff = registerLoot("MyThunderStaff", "thunderstaff");
        MyUltimateAxe = registerLoot("MyUltimateAxe", "ultimateaxe");
        MyUltimateBow = registerLoot("MyUltimateBow", "ultimatebow");
        MyUltimatePickaxe = registerLoot("MyUltimatePickaxe", "ultimatepickaxe");
        MyUltimateShovel = registerLoot("MyUltimateShovel", "ultimateshovel");
        MyUltimateSword = registerLoot("MyUltimateSword", "ultimatesword");
        RoyalBody = registerLoot("RoyalBody", "royal_chest");
        RoyalBoots = registerLoot("RoyalBoots", "royal_boots");
        RoyalHelmet = registerLoot("RoyalHelmet", "royal_helmet");
        RoyalLegs = registerLoot("RoyalLegs", "royal_leggings");
        RubyBody = registerLoot("RubyBody", "ruby_chest");
        RubyBoots = registerLoot("RubyBoots", "ruby_boots");
        RubyHelmet = registerLoot("RubyHelmet", "ruby_helmet");
        RubyLegs = registerLoot("RubyLegs", "ruby_leggings");
        TitaniumNugget = registerLoot("TitaniumNugget", "titanium_nugget");
        UraniumNugget = registerLoot("UraniumNugget", "uranium_nugget");
        WormTooth = registerLoot("WormTooth", "wormtooth");
        ZooKeeper = registerLoot("ZooKeeper", "zookeeper");
    }

    /**
     * Runs initializeLoot() before registering any entity. Forge needs mod entity ids to be unique
     * within one mod, and the ids in this list are all distinct.
     */
    public static void initialize() {
        initializeLoot();
        // The arguments after the id are tracking range in blocks, update frequency in ticks, and
        // whether velocity updates are sent. Here BetterFireball is tracked at 128 blocks, updated
        // every tick, with velocity updates.
        register(BetterFireball.class, "BetterFireball", 61, 128, 1, true);
        register(ThunderBolt.class, "ThunderBolt", 62, 128, 1, true);
        register(Acid.class, "Acid", 30, 64, 1, true);
        register(BandP.class, "Criminal", 31, 64, 1, false);
        register(Basilisk.class, "Basilisk", 32, 64, 1, false);
        register(Brutalfly.class, "Brutalfly", 33, 128, 1, false);
        register(CaterKiller.class, "CaterKiller", 34, 64, 1, false);
        register(Cephadrome.class, "Cephadrome", 35, 128, 1, true);
        register(Cockateil.class, "Bird", 36, 32, 1, false);
        register(EntityButterfly.class, "Butterfly", 37, 32, 1, false);
        register(Hammerhead.class, "Hammerhead", 38, 64, 1, false);
        register(HerculesBeetle.class, "Hercules Beetle", 39, 64, 1, false);
        register(IceBall.class, "IceBall", 40, 64, 1, true);
        // The registry name comes from the class, not from the display name. This entry is
        // registered as "boss_Kraken" but looked up as "The Kraken".
        register(Kraken.class, "The Kraken", 42, 128, 1, false);
        register(LaserBall.class, "LaserBall", 43, 64, 1, true);
        register(Leon.class, "Leonopteryx", 44, 64, 1, false);
        register(Mantis.class, "Mantis", 45, 64, 1, false);
        register(PitchBlack.class, "Nightmare", 46, 64, 1, false);
        register(PurplePower.class, "PurplePower", 47, 64, 1, true);
        register(SpitBug.class, "Spit Bug", 49, 64, 1, false);
        register(ThePrince.class, "The Prince", 51, 64, 1, false);
        register(ThePrinceAdult.class, "The Young Adult Prince", 52, 128, 1, false);
        register(ThePrinceTeen.class, "The Young Prince", 53, 64, 1, false);
        register(ThePrincess.class, "The Princess", 54, 64, 1, false);
        register(Triffid.class, "Triffid", 56, 64, 1, false);
        register(TrooperBug.class, "Jumpy Bug", 57, 64, 1, false);
        register(WormLarge.class, "Large Worm", 58, 64, 1, false);
        register(WormMedium.class, "Medium Worm", 59, 64, 1, false);
        register(WormSmall.class, "Small Worm", 60, 32, 1, false);
    }

    /**
     * Returns a read-only view, not a copy. Later puts from register show through it, and callers
     * cannot change the table through it.
     */
    public static Map<String, Class<? extends Entity>> types() {
        return Collections.unmodifiableMap(TYPES);
    }

    private static void register(Class<? extends Entity> type, String name, int id, int range, int freq, boolean velocity) {
        // The key is already present from the static block. Re-putting a key in a LinkedHashMap
        // keeps its first position, so names() order stays the same.
        TYPES.put(name, type);
        // "boss_" plus the simple class name; for example, BandP becomes "boss_BandP" while the
        // lookup key stays "Criminal".
        EntityRegistry.registerModEntity(type, "boss_" + type.getSimpleName(), id, IceAndFireLegacy.instance, range, freq, velocity);
    }

    /**
     * Looks up the display name and builds the entity by reflection through its public constructor
     * that takes a World.
     */
    public static Entity createEntityByName(String name, World world) {
        Class<? extends Entity> type = TYPES.get(name);
        // An unknown name, or null, gives no class here and ends in IllegalArgumentException.
        if (type == null) {
            throw new IllegalArgumentException("Unported boss dependency: " + name);
        }
        try {
            // getConstructor finds public constructors only. A missing constructor, an abstract
            // class, or an exception thrown inside the constructor all land in the catch below.
            return type.getConstructor(World.class).newInstance(world);
        } catch (Exception exception) {
            // Wraps any reflective failure with the name and keeps the original exception as the
            // cause.
            throw new IllegalStateException("Cannot create " + name, exception);
        }
    }

    /**
     * A live read-only view of the keys, in table order.
     */
    public static Set<String> names() {
        return Collections.unmodifiableSet(TYPES.keySet());
    }

}
