/*
 * Registers one boss spawn-egg item per index of three parallel name arrays, after boss content
 * has been initialized. It then gives the egg at index 1 to BossContent.
 */
package garrezo.iceandfirelegacy;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.Locale;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

import garrezo.iceandfirelegacy.boss.BossContent;
import garrezo.iceandfirelegacy.boss.ItemBossEgg;

public final class BossEggCatalog {
    /**
     * ITEMS, NAMES and TEXTURES are read by the same index and must keep equal length and order.
     * ITEMS also forms the registry name and unlocalized name, so KrakenEgg becomes boss_krakenegg
     * and iceandfirelegacy.bossegg.KrakenEgg.
     */
    public static final String[] ITEMS = {"KrakenEgg","ThePrinceEgg","BasilEgg","BrutalflyEgg","CaterKillerEgg","CephadromeEgg","CriminalEgg","HammerheadEgg","HerculesEgg","TrooperBugEgg","LeonEgg","MantisEgg","PitchBlackEgg","TriffidEgg","SmallWormEgg","MediumWormEgg","LargeWormEgg"};
    public static final String[] NAMES = {"The Kraken","The Prince","Basilisk","Brutalfly","CaterKiller","Cephadrome","Criminal","Hammerhead","Hercules Beetle","Jumpy Bug","Leonopteryx","Mantis","Nightmare","Triffid","Small Worm","Medium Worm","Large Worm"};
    public static final String[] TEXTURES = {"eggkraken","eggtheprince","eggbasilisc","eggbrutalfly","eggcaterkiller","eggcephadrome","eggcriminal","egghammerhead","egghercules","eggtrooper","eggleon","eggmantis","eggnightmare","eggtriffid","eggsmallworm","eggmediumworm","egglargeworm"};
    /**
     * Each slot stays null until initialize runs.
     */
    public static final Item[] EGGS = new Item[ITEMS.length];
    public static final CreativeTabs TAB = EggCatalog.TAB;
    /**
     * BossContent.initialize runs before any egg is built. ThePrinceEgg is bound by position, so
     * reordering the arrays changes which egg it receives.
     */
    public static void initialize() { BossContent.initialize(); for(int i=0;i<ITEMS.length;i++){ EGGS[i]=new ItemBossEgg(NAMES[i]).func_77637_a(TAB).func_77655_b("iceandfirelegacy.bossegg."+ITEMS[i]).func_111206_d("orespawn:"+TEXTURES[i]); GameRegistry.registerItem(EGGS[i],"boss_"+ITEMS[i].toLowerCase(Locale.ROOT)); } BossContent.ThePrinceEgg=EGGS[1]; }
}
