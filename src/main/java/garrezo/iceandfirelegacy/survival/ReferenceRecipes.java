/*
 * Builds crafting recipes at startup from a JSON array bundled in the mod's assets. register first
 * puts charred, frozen and crackled decoration blocks, dragonscale blocks and sea serpent scales
 * under ore-dictionary names, so that ingredient can later resolve tags to those names. It then
 * reads each recipe, resolves the result id through item and each ingredient through ingredient,
 * and adds a ShapedOreRecipe or ShapelessOreRecipe. A recipe whose output or any ingredient cannot
 * be resolved is not added; it is counted in unsupported and described in skipped. The counters
 * are static, so a second call to register adds to them.
 */
package garrezo.iceandfirelegacy.survival;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cpw.mods.fml.common.registry.GameRegistry;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.block.DecorationCatalog;

/** Imports reference crafting recipes from a bundled JSON file, mapping their ids to Minecraft 1.7.10 items. */
public final class ReferenceRecipes {
  /**
   * When no exception occurs, each JSON entry increments exactly one of these, so their sum equals
   * the number of recipes read.
   */
  public static int imported, unsupported;
  /**
   * Each entry is the recipe's "source" string plus a reason, appended in file order.
   */
  public static final List<String> skipped = new ArrayList<String>();

  /**
   * Resolves a JSON item id to a stack of c items, or null when nothing matches. Explicit cases
   * come first, then planks and slabs with the wood's array index as metadata, then resin and jar
   * blocks from DecorationCatalog. Any other id is split on the colon, iceandfire names are
   * renamed, and lookup tries GameRegistry and then the item registry. For example,
   * "minecraft:birch_slab" matches index 2 and gives metadata 2.
   */
  public static ItemStack item(String id, int c) {
    if (id.equals("minecraft:stone_bricks")) return new ItemStack(Blocks.field_150417_aV, c);
    if (id.equals("minecraft:packed_ice")) return new ItemStack(Blocks.field_150403_cj, c);
    if (id.equals("minecraft:skeleton_skull")) return new ItemStack(Items.field_151144_bL, c, 0);
    if (id.equals("minecraft:bone_meal")) return new ItemStack(Items.field_151100_aR, c, 15);
    if (id.equals("minecraft:charcoal")) return new ItemStack(Items.field_151044_h, c, 1);
    if (id.equals("minecraft:white_wool")) return new ItemStack(Blocks.field_150325_L, c, 0);
    if (id.equals("minecraft:copper_ingot")) return new ItemStack(SurvivalContent.get("copper_ingot"), c);
    String[] woods = {"oak","spruce","birch","jungle","acacia","dark_oak"};
    for (int i = 0; i < woods.length; i++) {
      if (id.equals("minecraft:" + woods[i] + "_planks")) return new ItemStack(Blocks.field_150344_f, c, i);
      if (id.equals("minecraft:" + woods[i] + "_slab")) return new ItemStack(Blocks.field_150376_bx, c, i);
    }
    if (id.equals("iceandfire:myrmex_resin_desert") || id.equals("iceandfire:myrmex_resin_jungle"))
      return new ItemStack(DecorationCatalog.BLOCKS.get(id.endsWith("jungle") ? "myrmex_jungle_resin" : "myrmex_desert_resin"), c);
    if (id.equals("iceandfire:myrmex_resin_sticky_desert") || id.equals("iceandfire:myrmex_resin_sticky_jungle"))
      return new ItemStack(DecorationCatalog.BLOCKS.get(id.endsWith("jungle") ? "myrmex_jungle_resin_sticky" : "myrmex_desert_resin_sticky"), c);
    if (id.equals("iceandfire:pixie_jar_empty"))
      return new ItemStack(DecorationCatalog.BLOCKS.get("jar_empty"), c);
    // An id without exactly one colon, such as "stone" or "a:b:c", yields null.
    String[] p = id.split(":");
    if (p.length != 2) return null;
    String modid = p[0], name = p[1];
    // The renames only change the modid and name used for the lookup below. For example,
    // "iceandfire:dragonscales_red" becomes iceandfirelegacy:scales_red, and
    // "iceandfire:dragon_sword_fire" becomes dragonbone_sword_fire.
    if (modid.equals("iceandfire")) {
      modid = "iceandfirelegacy";
      if (name.startsWith("dragonscales_")) name = name.replace("dragonscales_", "scales_");
      if (name.equals("myrmex_desert_staff")) name = "myrmex_staff_desert";
      if (name.equals("myrmex_jungle_staff")) name = "myrmex_staff_jungle";
      if (name.equals("sapphire_gem")) name = "sapphire";
      if (name.equals("gold_pile")) name = "goldpile";
      if (name.equals("silver_pile")) name = "silverpile";
      if (name.equals("myrmex_desert_resin") || name.equals("myrmex_jungle_resin")) name += "_chunk";
      if (name.equals("dragon_stick")) name = "dragon_staff";
      if (name.equals("dragon_sword") || name.equals("dragon_pickaxe") || name.equals("dragon_axe") || name.equals("dragon_shovel") || name.equals("dragon_hoe")) name = name.replace("dragon_", "dragonbone_");
      if (name.startsWith("dragon_sword_")) name = name.replace("dragon_sword_", "dragonbone_sword_");
    }
    // These checks test the original id, so they take precedence over the renaming above.
    if (id.equals("minecraft:lily_pad")) return new ItemStack(Blocks.field_150392_bi, c);
    if (id.equals("iceandfire:sea_serpent_fang")) return new ItemStack(SurvivalContent.get("sea_serpent_tooth"), c);
    if (id.equals("minecraft:prismarine_crystals")) return new ItemStack(SurvivalContent.get("shiny_scales"), c);
    Item it = GameRegistry.findItem(modid, name);
    // This fallback looks up the item registry by the combined "modid:name" and is reached only
    // when GameRegistry has no entry.
    if (it == null) it = (Item) Item.field_150901_e.func_82594_a(modid + ":" + name);
    return it == null ? null : new ItemStack(it, c);
  }

  /**
   * Converts one ingredient to an ItemStack or an ore-dictionary name, the two forms the ore
   * recipes accept, or to null if it cannot be resolved. An array is a list of alternatives and
   * the first element that resolves wins. For example,
   * [{"item":"x:missing"},{"tag":"forge:rods/wooden"}] gives "stickWood". An "item" entry goes
   * through item with count 1, and a "tag" entry goes through the fixed cases and then the generic
   * rule.
   */
  static Object ingredient(JsonElement e) {
    if (e.isJsonArray()) {
      for (JsonElement x : e.getAsJsonArray()) {
        Object o = ingredient(x); if (o != null) return o;
      }
      return null;
    }
    JsonObject o = e.getAsJsonObject();
    if (o.has("item")) return item(o.get("item").getAsString(), 1);
    if (!o.has("tag")) return null;
    String t = o.get("tag").getAsString();
    // These names resolve only if register has already put blocks under them; otherwise the result
    // is null and the recipe is skipped.
    if (t.equals("iceandfire:charred_blocks") || t.equals("iceandfire:frozen_blocks") || t.equals("iceandfire:crackled_blocks")) {
      String dict = t.contains("charred") ? "iafCharred" : t.contains("frozen") ? "iafFrozen" : "iafCrackled";
      return OreDictionary.getOres(dict).isEmpty() ? null : dict;
    }
    // The last path segment is appended unchanged, so ".../dragon/fire" becomes
    // "iafScaleBlockfire", which matches the lowercase suffixes register uses.
    if (t.startsWith("forge:storage_blocks/scales/dragon/")) {
      String p = t.substring(t.lastIndexOf('/') + 1);
      String dict = "iafScaleBlock" + p;
      return OreDictionary.getOres(dict).isEmpty() ? null : dict;
    }
    if (t.equals("forge:bones/wither")) return "boneWither";
    if (t.equals("forge:rods/wooden")) return "stickWood";
    if (t.equals("forge:string")) return new ItemStack(Items.field_151007_F);
    if (t.equals("forge:feathers")) return new ItemStack(Items.field_151008_G);
    if (t.equals("forge:leather")) return new ItemStack(Items.field_151116_aA);
    if (t.equals("forge:glass/colorless")) return new ItemStack(Blocks.field_150359_w);
    if (t.equals("forge:obsidian")) return new ItemStack(Blocks.field_150343_Z);
    if (t.equals("forge:stone")) return new ItemStack(Blocks.field_150348_b);
    if (t.equals("forge:slimeballs")) return new ItemStack(Items.field_151123_aH);
    if (t.equals("iceandfire:scales/sea_serpent")) return "scaleSeaSerpent";
    if (t.equals("iceandfire:dragon_food_meat")) return "listAllmeatraw";
    // 32767 is the ore-dictionary wildcard damage, so wool of any metadata matches.
    if (t.equals("minecraft:wool")) return new ItemStack(Blocks.field_150325_L, 1, 32767);
    if (t.equals("minecraft:planks")) return "plankWood";
    if (t.equals("minecraft:logs")) return "logWood";
    if (t.equals("forge:bones")) return new ItemStack(Items.field_151103_aS);
    // Generic rule for "namespace:kind/material" tags: kind picks a prefix and the
    // underscore-separated material is capitalised part by part. For example,
    // "forge:storage_blocks/silver" becomes "blockSilver". Another segment count, an unknown kind
    // or a name with no registered ores gives null.
    String[] s = t.split("[:/]");
    if (s.length != 3) return null;
    String type = s[1].equals("ingots") ? "ingot" : s[1].equals("nuggets") ? "nugget" : s[1].equals("gems") ? "gem" : s[1].equals("storage_blocks") ? "block" : null;
    if (type == null) return null;
    StringBuilder dict = new StringBuilder(type);
    for (String part : s[2].split("_")) dict.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    String dictName = dict.toString();
    return OreDictionary.getOres(dictName).isEmpty() ? null : dictName;
  }

  /**
   * Reads DecorationCatalog.BLOCKS and SurvivalContent, so those must already hold their entries
   * for the ore names and item lookups to resolve.
   */
  public static void register() {
    for (Map.Entry<String, net.minecraft.block.Block> b : DecorationCatalog.BLOCKS.entrySet()) {
      String id = b.getKey();
      if (id.startsWith("charred_")) OreDictionary.registerOre("iafCharred", b.getValue());
      if (id.startsWith("frozen_")) OreDictionary.registerOre("iafFrozen", b.getValue());
      if (id.startsWith("crackled_")) OreDictionary.registerOre("iafCrackled", b.getValue());
    }
    // Indices 0–3 and 4–7 read COLORS and are registered as fire and ice scale blocks; indices
    // 8–11 read LIGHTNING_COLORS[i - 8] as lightning, so i = 9 reads LIGHTNING_COLORS[1]. Colours
    // without a block are skipped.
    for (int i = 0; i < 12; i++) {
      String col = i < 8 ? IceAndFireLegacy.COLORS[i] : IceAndFireLegacy.LIGHTNING_COLORS[i - 8];
      net.minecraft.block.Block b = DecorationCatalog.BLOCKS.get("dragonscale_" + col);
      if (b != null) OreDictionary.registerOre("iafScaleBlock" + (i < 4 ? "fire" : i < 8 ? "ice" : "lightning"), b);
    }
    for (String tide : SurvivalContent.TIDES)
      OreDictionary.registerOre("scaleSeaSerpent", SurvivalContent.get("sea_serpent_scales_" + tide));
    // Any failure while reading or parsing, including a malformed entry, is rethrown as
    // IllegalStateException and ends the import; recipes added before it stay registered.
    try (Reader r = new InputStreamReader(ReferenceRecipes.class.getResourceAsStream("/assets/iceandfirelegacy/reference_recipes.json"), "UTF-8")) {
      JsonArray recipes = new JsonParser().parse(r).getAsJsonArray();
      for (JsonElement el : recipes) {
        JsonObject rec = el.getAsJsonObject(), res = rec.getAsJsonObject("result");
        // The count defaults to 1 when "count" is absent.
        ItemStack out = item(res.get("item").getAsString(), res.has("count") ? res.get("count").getAsInt() : 1);
        if (out == null) { unsupported++; skipped.add(rec.get("source").getAsString() + ": output not implemented"); continue; }
        List<Object> args = new ArrayList<Object>(); boolean ok = true;
        // Types ending in "shaped" take the pattern-and-key path, and every other type, including
        // those ending in "shapeless", is read as shapeless.
        if (rec.get("type").getAsString().endsWith("shaped")) {
          // The arguments follow the shaped-recipe layout: pattern rows first, then alternating
          // key character and ingredient, for example "XX", 'X', "ingotSilver". The first key that
          // fails ends the loop, and the recipe is not added.
          for (JsonElement row : rec.getAsJsonArray("pattern")) args.add(row.getAsString());
          for (Map.Entry<String, JsonElement> e : rec.getAsJsonObject("key").entrySet()) {
            Object in = ingredient(e.getValue()); if (in == null) { ok = false; break; }
            args.add(e.getKey().charAt(0)); args.add(in);
          }
          if (ok) GameRegistry.addRecipe(new net.minecraftforge.oredict.ShapedOreRecipe(out, args.toArray()));
        } else {
          // Ingredients are added in file order, and one ingredient that fails drops the whole
          // recipe.
          for (JsonElement e : rec.getAsJsonArray("ingredients")) { Object in = ingredient(e); if (in == null) { ok = false; break; } args.add(in); }
          if (ok) GameRegistry.addRecipe(new net.minecraftforge.oredict.ShapelessOreRecipe(out, args.toArray()));
        }
        if (ok) imported++; else { unsupported++; skipped.add(rec.get("source").getAsString() + ": ingredient or tag unavailable"); }
      }
    } catch (Exception ex) { throw new IllegalStateException("Cannot import reference crafting recipes", ex); }
    // Prints the final counters, which include any earlier calls.
    System.out.println("Ice and Fire reference crafting: " + imported + " imported, " + unsupported + " unsupported");
  }
}
