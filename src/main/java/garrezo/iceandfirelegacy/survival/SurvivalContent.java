/*
 * Registers the survival content: plain material items, metal blocks and ores, tool and armor
 * sets, special weapons, dragon call items, summoning crystals and myrmex staves. Every item goes
 * through add, which registers it and records it in ITEMS under its id. Later steps look up
 * earlier items by id through get, so the order inside register matters: materials must be added
 * before the armor, tool and smelting steps that use them. The nested GearArmor and Weapon classes
 * carry per-item effect codes, and wears lets other code test an entity's helmet by id.
 */
package garrezo.iceandfirelegacy.survival;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.material.Material;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.oredict.OreDictionary;

import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.ItemScaleArmor;
import garrezo.iceandfirelegacy.block.DecorationCatalog;
import garrezo.iceandfirelegacy.client.GearArmorModels;
import garrezo.iceandfirelegacy.colony.MyrmexStaff;
import garrezo.iceandfirelegacy.forge.ForgeContent;

public final class SurvivalContent {
    /**
     * The LinkedHashMap keeps insertion order. One item can sit under two ids, as the myrmex resin
     * does.
     */
    public static final Map<String,Item> ITEMS=new LinkedHashMap<String,Item>();
    /**
     * Registers the item with the game and returns it, so callers can chain texture changes or
     * recipes onto the result.
     */
    public static Item add(String id,Item item){IceAndFireLegacy.register(item,id);ITEMS.put(id,item);return item;}
    /**
     * Returns null for an unknown id, which wears depends on.
     */
    public static Item get(String id){return ITEMS.get(id);} 
    public static final String[] PARTS={"helmet","chestplate","leggings","boots"};
    public static final String[] TIDES={"blue","bronze","deepblue","green","purple","red","teal"};

    public static void register(){
        // The lily is an anonymous BlockBush subclass, stored in DecorationCatalog so other code
        // can find it by id.
        Block lily=new BlockBush(){}.func_149663_c("iceandfirelegacy.lightning_lily").func_149658_d("iceandfire:lightning_lily").func_149647_a(IceAndFireLegacy.TAB);
        GameRegistry.registerBlock(lily,"lightning_lily");DecorationCatalog.BLOCKS.put("lightning_lily",lily);
        for(String id:new String[]{"silver_ingot","silver_nugget","sapphire","copper_ingot","copper_nugget","shiny_scales","siren_tear","hippogryph_talon","hippocampus_fin","amphithere_feather","stymphalian_bird_feather","deathworm_tounge","myrmex_stinger","hydra_fang","hydra_venom","troll_tusk","sea_serpent_tooth","pixie_dust","pixie_wings","ectoplasm","ghost_ingot","dread_shard","wither_shard","manuscript"})add(id,new Item());
        for(String c:new String[]{"red","white","yellow"})add("deathworm_chitin_"+c,new Item());
        // Each resin chunk is registered once under "_resin_chunk" and also mapped under "_resin"
        // in ITEMS only, so both ids return the same item.
        for(String c:new String[]{"desert","jungle"}){add("myrmex_"+c+"_chitin",new Item());Item r=add("myrmex_"+c+"_resin_chunk",new Item());r.func_111206_d("iceandfire:myrmex_"+c+"_resin");ITEMS.put("myrmex_"+c+"_resin",r);} for(String c:new String[]{"forest","frost","mountain"})add("troll_leather_"+c,new Item());for(String c:TIDES)add("sea_serpent_scales_"+c,new Item());

        for(String metal:new String[]{"silver","copper"}){
            String cap=Character.toUpperCase(metal.charAt(0))+metal.substring(1);
            OreDictionary.registerOre("ingot"+cap,get(metal+"_ingot"));OreDictionary.registerOre("nugget"+cap,get(metal+"_nugget"));
            // A metal block already in DecorationCatalog is reused, and then its 3x3 ingot recipe
            // is not added here. In both cases the block gets its "block" ore name, for example
            // "blockSilver".
            Block block=DecorationCatalog.BLOCKS.get(metal+"_block");if(block==null){block=new Block(Material.field_151573_f){}.func_149663_c("iceandfirelegacy."+metal+"_block").func_149658_d("iceandfire:"+metal+"_block").func_149711_c(3f).func_149647_a(IceAndFireLegacy.TAB);GameRegistry.registerBlock(block,metal+"_block");DecorationCatalog.BLOCKS.put(metal+"_block",block);GameRegistry.addRecipe(new ItemStack(block),"III","III","III",'I',get(metal+"_ingot"));}OreDictionary.registerOre("block"+cap,block);
            GameRegistry.addShapelessRecipe(new ItemStack(get(metal+"_ingot"),9),block);GameRegistry.addShapelessRecipe(new ItemStack(get(metal+"_nugget"),9),get(metal+"_ingot"));GameRegistry.addRecipe(new ItemStack(get(metal+"_ingot")),"NNN","NNN","NNN",'N',get(metal+"_nugget"));
            // Silver and copper tools differ only in durability (460 against 180) and weapon
            // effect (silver 1, copper 0). Both metals share harvest level 2, speed 6, damage 2
            // and sticks as handles.
            tools(metal,get(metal+"_ingot"),Items.field_151055_y,2,metal.equals("silver")?460:180,6f,2f,metal.equals("silver")?1:0);armor("armor_"+metal+"_metal",get(metal+"_ingot"),15,new int[]{2,6,5,2},"armor_"+metal+"_metal_layer_",true,"none");}
        // The silver and sapphire ore blocks are read from DecorationCatalog, so they must already
        // be registered there before this runs.
        Block copperOre=new Block(Material.field_151576_e){}.func_149663_c("iceandfirelegacy.copper_ore").func_149658_d("iceandfire:copper_ore").func_149711_c(3f).func_149647_a(IceAndFireLegacy.TAB);GameRegistry.registerBlock(copperOre,"copper_ore");DecorationCatalog.BLOCKS.put("copper_ore",copperOre);GameRegistry.addSmelting(copperOre,new ItemStack(get("copper_ingot")),0.7f);GameRegistry.addSmelting(DecorationCatalog.BLOCKS.get("silver_ore"),new ItemStack(get("silver_ingot")),0.8f);
        GameRegistry.addSmelting(DecorationCatalog.BLOCKS.get("sapphire_ore"),new ItemStack(get("sapphire")),1f);OreDictionary.registerOre("gemSapphire",get("sapphire"));OreDictionary.registerOre("oreSilver",DecorationCatalog.BLOCKS.get("silver_ore"));OreDictionary.registerOre("oreCopper",copperOre);

        // The index i picks the element name, the ore name suffix and ForgeContent.ingots[i]
        // together, so the ingots array has to be ordered fire, ice, lightning.
        for(int i=0;i<3;i++){String element=i==0?"fire":i==1?"ice":"lightning";OreDictionary.registerOre("blockDragonsteel"+(i==0?"Fire":i==1?"Ice":"Lightning"),DecorationCatalog.BLOCKS.get("dragonsteel_"+element+"_block"));armor("dragonsteel_"+element,ForgeContent.ingots[i],66,new int[]{3,8,6,3},"armor_dragonsteel_"+element,false,element);} 
        // Each of the 4 colours times 4 slots gets its own armor material ("LIGHTNING_0_0" up to
        // "LIGHTNING_3_3"), which makes 16 materials with the same stats. Each piece is crafted
        // from that colour's lightning scale.
        for(int i=0;i<4;i++)for(int slot=0;slot<4;slot++){Item item=add("armor_"+IceAndFireLegacy.LIGHTNING_COLORS[i]+"_"+PARTS[slot],new ItemScaleArmor(EnumHelper.addArmorMaterial("LIGHTNING_"+i+"_"+slot,36,new int[]{3,8,6,3},15),slot,IceAndFireLegacy.LIGHTNING_COLORS[i],IceAndFireLegacy.lightningScales[i]));armorRecipe(item,slot,IceAndFireLegacy.lightningScales[i]);}
        for(String c:new String[]{"red","white","yellow"})armor("deathworm_"+c,get("deathworm_chitin_"+c),30,new int[]{2,6,5,2},"armor_deathworm_"+c,false,"none");
        // Myrmex tools use bone as the handle, with harvest level 3 and 600 durability, and the
        // sword gets effect 2. The venom sword is a separate Weapon with effect 3 and no recipe
        // here.
        for(String c:new String[]{"desert","jungle"}){Item chitin=get("myrmex_"+c+"_chitin");armor("myrmex_"+c,chitin,30,new int[]{3,7,6,3},"myrmex_"+c+"_layer_",true,"none");tools("myrmex_"+c,chitin,Items.field_151103_aS,3,600,8f,3f,2);add("myrmex_"+c+"_sword_venom",new Weapon(Item.ToolMaterial.EMERALD,3));}
        for(String c:new String[]{"forest","frost","mountain"})armor(c+"_troll_leather",get("troll_leather_"+c),30,new int[]{3,7,6,3},"armor_troll_"+c,false,"troll");
        for(String c:TIDES)armor("tide_"+c,get("sea_serpent_scales_"+c),36,new int[]{3,8,6,3},"armor_tide_"+c,false,"tide");
        // Only the blindfold has a special effect code. The earplugs' "none" effect means their
        // onArmorTick does nothing.
        armor("sheep",Item.func_150898_a(Blocks.field_150325_L),5,new int[]{1,2,2,1},"sheep_disguise_layer_",true,"none");add("blindfold",new GearArmor(ItemArmor.ArmorMaterial.CLOTH,0,"blindfold_layer_",true,Items.field_151007_F,"blindfold"));add("earplugs",new GearArmor(ItemArmor.ArmorMaterial.CLOTH,0,"earplugs_layer_",true,Item.func_150898_a(Blocks.field_150325_L),"none"));
        GameRegistry.addRecipe(new ItemStack(get("blindfold")),"SLS",'S',Items.field_151007_F,'L',Items.field_151116_aA);GameRegistry.addShapelessRecipe(new ItemStack(get("earplugs")),Blocks.field_150325_L);

        // Effect codes are the second Weapon argument. For example, the slapper's knockback (4)
        // with dx=3 and dz=4 gives d=5, so the push is (0.48, 0.3, 0.64). The dragonbone swords
        // take 6, 7 and 8 from their element.
        add("hippogryph_sword",new Weapon(Item.ToolMaterial.EMERALD,4));add("hippocampus_slapper",new Weapon(Item.ToolMaterial.IRON,4));add("amphithere_macuahuitl",new Weapon(Item.ToolMaterial.EMERALD,4));add("stymphalian_bird_dagger",new Weapon(Item.ToolMaterial.IRON,0));add("dread_sword",new Weapon(Item.ToolMaterial.IRON,0));add("dread_knight_sword",new Weapon(Item.ToolMaterial.EMERALD,0));add("ghost_sword",new Weapon(Item.ToolMaterial.EMERALD,5));add("dragonbone_bow",new DragonboneBow());for(String e:new String[]{"fire","ice","lightning"})add("dragonbone_sword_"+e,new Weapon(Item.ToolMaterial.EMERALD,e.equals("fire")?6:e.equals("ice")?7:8)).func_111206_d("iceandfire:dragon_sword_"+e);add("dragon_horn",new DragonHorn());add("dragon_flute",new DragonFlute());
        GameRegistry.addRecipe(new ItemStack(get("dragon_horn"))," B","B ",'B',IceAndFireLegacy.dragonbone);GameRegistry.addRecipe(new ItemStack(get("dragon_flute")),"I  "," B ","  B",'I',Items.field_151042_j,'B',IceAndFireLegacy.dragonbone);
        for(int i=0;i<3;i++)add(HippogryphArmor.MATERIALS[i]+"_hippogryph_armor",new HippogryphArmor(i));
        add("raw_silver",new Item());GameRegistry.addSmelting(get("raw_silver"),new ItemStack(get("silver_ingot")),0.8f);for(String id:new String[]{"raw_silver_block","dragonscale_electric","dragonscale_amythest","dragonscale_copper","dragonscale_black"}){Block b=new Block(Material.field_151576_e){}.func_149663_c("iceandfirelegacy."+id).func_149658_d("iceandfire:"+id).func_149711_c(3f).func_149752_b(10f).func_149647_a(DecorationCatalog.TAB);GameRegistry.registerBlock(b,id);DecorationCatalog.BLOCKS.put(id,b);}
        // The crystals, staves, SpecialEquipment and the GearEvents listener are set up last, once
        // all earlier items exist.
        for(String e:new String[]{"fire","ice","lightning"})add("summoning_crystal_"+e,new SummoningCrystal(e)).func_111206_d("iceandfire:summon_crystal_"+e);for(int i=0;i<2;i++){String biome=i==0?"desert":"jungle";add("myrmex_staff_"+biome,new MyrmexStaff(i)).func_111206_d("iceandfire:myrmex_"+biome+"_staff");}SpecialEquipment.register();MinecraftForge.EVENT_BUS.register(new GearEvents());
    }
    /**
     * The patterns are indexed by armor slot: 0 helmet, 1 chestplate, 2 leggings, 3 boots. The row
     * strings are followed by the 'S' key and the scale item, matching the varargs shape of
     * addRecipe.
     */
    public static void armorRecipe(Item item,int slot,Item scale){String[][] patterns={{"SSS","S S"},{"S S","SSS","SSS"},{"SSS","S S","S S"},{"S S","S S"}};ArrayList<Object> recipe=new ArrayList<Object>();Collections.addAll(recipe,patterns[slot]);recipe.add('S');recipe.add(scale);GameRegistry.addRecipe(new ItemStack(item),recipe.toArray());}
    /**
     * One material is created per prefix, with enchantability 15, and all four pieces share it.
     * Each piece is stored as prefix_part, for example "tide_blue_helmet", and gets a slot recipe
     * that uses the repair item.
     */
    private static void armor(String prefix,Item item,int durability,int[] protection,String texture,boolean overlay,String effect){ItemArmor.ArmorMaterial material=EnumHelper.addArmorMaterial("LEGACY_"+prefix.toUpperCase(),durability,protection,15);for(int slot=0;slot<4;slot++){Item armor=add(prefix+"_"+PARTS[slot],new GearArmor(material,slot,texture,overlay,item,effect));armorRecipe(armor,slot,item);}}
    /**
     * The tools, ids and patterns arrays line up by index: sword, pickaxe, axe, shovel, hoe. Only
     * the sword is a Weapon carrying the effect code. Every recipe maps 'I' to the material and
     * 'S' to the handle item.
     */
    private static void tools(String prefix,Item item,Item stickItem,int harvest,int durability,float speed,float damage,int effect){Item.ToolMaterial material=EnumHelper.addToolMaterial("LEGACY_"+prefix.toUpperCase(),harvest,durability,speed,damage,15);material.setRepairItem(new ItemStack(item));Item[] tools=new Item[]{new Weapon(material,effect),new ItemPickaxe(material){},new ItemAxe(material){},new ItemSpade(material),new ItemHoe(material)};String[] ids={"sword","pickaxe","axe","shovel","hoe"};String[][] patterns={{"I","I","S"},{"III"," S "," S "},{"II","IS"," S"},{"I","S","S"},{"II"," S"," S"}};for(int i=0;i<tools.length;i++){add(prefix+"_"+ids[i],tools[i]);ArrayList<Object> recipe=new ArrayList<Object>();Collections.addAll(recipe,patterns[i]);recipe.add('I');recipe.add(item);recipe.add('S');recipe.add(stickItem);GameRegistry.addRecipe(new ItemStack(tools[i]),recipe.toArray());}}
    /**
     * With overlay textures, slot 2 (leggings) uses suffix "2" and every other slot "1", so
     * "armor_silver_metal_layer_" with leggings becomes "armor_silver_metal_layer_2.png". Other
     * textures add "_legs" only for leggings and use a custom model from GearArmorModels. Repair
     * accepts the item the set was crafted from. On the server each tick, the blindfold reapplies
     * blindness for 30 ticks, and tide armor gives water breathing. While the player is in water,
     * it also gives strength with amplifier equal to the tide piece count minus one, so four
     * pieces give amplifier 3.
     */
    public static final class GearArmor extends ItemArmor{public final String effect;private final String texture;private final boolean overlay;private final Item repair;GearArmor(ArmorMaterial material,int slot,String texture,boolean overlay,Item repair,String effect){super(material,0,slot);this.texture=texture;this.overlay=overlay;this.repair=repair;this.effect=effect;}@Override public String getArmorTexture(ItemStack stack,Entity entity,int slot,String type){return"iceandfire:textures/models/armor/"+texture+(overlay?(slot==2?"2":"1"):(slot==2?"_legs":""))+".png";}@Override @SideOnly(Side.CLIENT) public ModelBiped getArmorModel(EntityLivingBase entity,ItemStack stack,int slot){return overlay?null:GearArmorModels.get(entity,slot,texture);}@Override public boolean func_82789_a(ItemStack stack,ItemStack material){return material.func_77973_b()==repair||super.func_82789_a(stack,material);}@Override public void onArmorTick(World world,EntityPlayer player,ItemStack stack){if(world.field_72995_K)return;if(effect.equals("blindfold"))player.func_70690_d(new PotionEffect(Potion.field_76440_q.field_76415_H,30,0));if(effect.equals("tide")){player.func_70690_d(new PotionEffect(Potion.field_76427_o.field_76415_H,50,0));if(player.func_70090_H()){int pieces=0;for(ItemStack item:player.field_71071_by.field_70460_b)if(item!=null&&item.func_77973_b()instanceof GearArmor&&((GearArmor)item.func_77973_b()).effect.equals("tide"))pieces++;player.func_70690_d(new PotionEffect(Potion.field_76420_g.field_76415_H,50,Math.max(0,pieces-1)));}}}}
    // effect: 1 bonus vs undead, 2 bonus vs living, 3 poison, 4 knockback, 5 armor-piercing, 6 fire, 7 slowness, 8 extra damage
    static final class Weapon extends ItemSword{final int effect;Weapon(ToolMaterial material,int effect){super(material);this.effect=effect;}@Override public boolean func_77644_a(ItemStack stack,EntityLivingBase target,EntityLivingBase attacker){if(!target.field_70170_p.field_72995_K){if(effect==1&&target.func_70662_br()){target.field_70172_ad=0;target.func_70097_a(DamageSource.func_76358_a(attacker),4f);}if(effect==2&&!target.func_70662_br()){target.field_70172_ad=0;target.func_70097_a(DamageSource.func_76358_a(attacker),2f);}if(effect==3)target.func_70690_d(new PotionEffect(Potion.field_76436_u.field_76415_H,100,1));if(effect==4){double dx=target.field_70165_t-attacker.field_70165_t,dz=target.field_70161_v-attacker.field_70161_v,d=Math.max(.1,Math.sqrt(dx*dx+dz*dz));target.func_70024_g(dx/d*.8,.3,dz/d*.8);}if(effect==5){target.field_70172_ad=0;target.func_70097_a(DamageSource.func_76358_a(attacker).func_76348_h(),2f);}if(effect==6)target.func_70015_d(5);if(effect==7)target.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H,100,2));if(effect==8){target.field_70172_ad=0;target.func_70097_a(DamageSource.func_76358_a(attacker),4f);}}return super.func_77644_a(stack,target,attacker);}}
    /**
     * Equipment slot 4 is the helmet on a living entity. The result is false when nothing is worn
     * there or when the id is not in ITEMS.
     */
    public static boolean wears(EntityLivingBase entity,String id){ItemStack armor=entity.func_71124_b(4);return armor!=null&&get(id)!=null&&armor.func_77973_b()==get(id);}
}
