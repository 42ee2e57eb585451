/*
 * Registers special items through SurvivalContent.add: five arrows collected in AMMO, right-click
 * ability items, two carried charms, foods, and a bestiary with its crafting recipe. friendly and
 * aim are shared targeting helpers, and Ability uses aim to pick a creature up to 32 blocks away
 * along the player's view. Ability stores a NextUse world time in the stack's NBT to throttle use.
 * Ability, Charm and the food effects act only when field_72995_K is false, while the bestiary
 * acts only when it is true.
 */
package garrezo.iceandfirelegacy.survival;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.creature.ai.CreatureAbilities;

public final class SpecialEquipment {
  /**
   * Holds exactly the five arrow items created in register.
   */
  public static final Set<Item> AMMO = new HashSet<Item>();

  public static void register() {
    for (String n : new String[]{"dragonbone_arrow", "amphithere_arrow", "stymphalian_arrow", "sea_serpent_arrow", "hydra_arrow"})
      AMMO.add(SurvivalContent.add(n, new Item()));
    for (String n : new String[]{"cockatrice_scepter", "pixie_wand", "siren_flute", "gorgon_head", "lich_staff", "tide_trident", "fishing_spear"})
      SurvivalContent.add(n, new Ability(n));
    SurvivalContent.add("hydra_heart", new Charm(true)); SurvivalContent.add("cyclops_eye", new Charm(false));
    SurvivalContent.add("cockatrice_eye", new Item());
    // When eaten, ambrosia applies two potion effects, each lasting 1200 ticks.
    SurvivalContent.add("ambrosia", new ItemFood(8, 0.8F, false) { protected void func_77849_c(ItemStack s, World w, EntityPlayer p) {
      if (!w.field_72995_K) { p.func_70690_d(new PotionEffect(Potion.field_76428_l.field_76415_H, 1200, 1)); p.func_70690_d(new PotionEffect(Potion.field_76420_g.field_76415_H, 1200, 0)); }
    }});
    // Each anonymous food captures the loop's element e. Fire meat calls func_70015_d(5) on the
    // eater, and the other two add a 100-tick effect chosen by element.
    for (String e : new String[]{"fire", "ice", "lightning"}) SurvivalContent.add(e + "_dragon_meat", new ItemFood(6, 0.6F, false) {
      protected void func_77849_c(ItemStack s, World w, EntityPlayer p) { if (!w.field_72995_K) { if (e.equals("fire")) p.func_70015_d(5); else p.func_70690_d(new PotionEffect(e.equals("ice") ? Potion.field_76421_d.field_76415_H : Potion.field_76437_t.field_76415_H, 100, 1)); } }
    });
    SurvivalContent.add("bestiary", new Bestiary());
    // The recipe surrounds one field_151122_aG with eight field_151121_aF.
    GameRegistry.addRecipe(new ItemStack(SurvivalContent.get("bestiary")), "MMM", "MBM", "MMM", 'M', Items.field_151121_aF, 'B', Items.field_151122_aG);
  }
  /**
   * A target is friendly if it is the player, or a tamed EntityTameable whose owner string equals
   * the player's UUID string.
   */
  public static boolean friendly(EntityPlayer p, EntityLivingBase t) { return t == p || (t instanceof EntityTameable && ((EntityTameable) t).func_70909_n() && p.func_110124_au().toString().equals(((EntityTameable) t).func_152113_b())); }
  /** Nearest non-friendly living entity along the player's line of sight, not past the first block hit. */
  public static EntityLivingBase aim(EntityPlayer p, double range) {
    // The ray starts at eye height, which is the feet position plus func_70047_e.
    Vec3 from = Vec3.func_72443_a(p.field_70165_t, p.field_70163_u + p.func_70047_e(), p.field_70161_v);
    Vec3 look = p.func_70040_Z(), to = from.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);
    MovingObjectPosition block = p.field_70170_p.func_72933_a(Vec3.func_72443_a(from.field_72450_a, from.field_72448_b, from.field_72449_c), to);
    // best starts at range, or at the distance to the first block hit, so an entity behind that
    // block is never chosen.
    double best = block == null ? range : from.func_72438_d(block.field_72307_f); EntityLivingBase hit = null;
    // Candidates come from a cube extending range around the player's box. Each candidate's box is
    // grown by 0.25 and tested against the ray, and the nearest hit wins. For example, with a
    // block at 10, a creature hit at 6 is chosen over one hit at 8.
    for (Object o : p.field_70170_p.func_72872_a(EntityLivingBase.class, p.field_70121_D.func_72314_b(range, range, range))) {
      // Skips entities for which func_70089_S is false, friendly entities, and players whose
      // field_75102_a capability is set.
      EntityLivingBase c = (EntityLivingBase) o; if (!c.func_70089_S() || friendly(p, c) || (c instanceof EntityPlayer && ((EntityPlayer) c).field_71075_bZ.field_75102_a)) continue;
      MovingObjectPosition h = c.field_70121_D.func_72314_b(0.25, 0.25, 0.25).func_72327_a(from, to);
      if (h != null && from.func_72438_d(h.field_72307_f) < best) { best = from.func_72438_d(h.field_72307_f); hit = c; }
    }
    return hit;
  }
  static final class Ability extends Item {
    /**
     * Stack size is 1, and max damage is 1 for gorgon_head and 500 for the others; each successful
     * use costs 1 point.
     */
    final String id; Ability(String id) { this.id = id; func_77625_d(1); func_77656_e(id.equals("gorgon_head") ? 1 : 500); }
    public void func_77624_a(ItemStack s, EntityPlayer p, List l, boolean b) { l.add(id.equals("pixie_wand") ? "Right-click a target; requires Pixie Dust." : id.equals("siren_flute") ? "Right-click to pacify nearby creatures." : "Aim at a creature and right-click to use."); }
    public ItemStack func_77659_a(ItemStack s, World w, EntityPlayer p) {
      if (w.field_72995_K) return s;
      if (!s.func_77942_o()) s.func_77982_d(new NBTTagCompound());
      // A missing NextUse reads as 0, so the first use is allowed; while NextUse is in the future,
      // the click does nothing.
      long now = w.func_82737_E(); if (s.func_77978_p().func_74763_f("NextUse") > now) return s;
      EntityLivingBase t = aim(p, 32); boolean used = false;
      if (id.equals("siren_flute")) {
        // Every EntityLiving within 16, 8, 16 of the player's box that is not an
        // EntityLegacyDragon and has max health of at most 100 has both targets cleared and gets a
        // 200-tick effect with amplifier 3. The flute counts as used if at least one creature was
        // affected.
        for (Object o : w.func_72872_a(EntityLiving.class, p.field_70121_D.func_72314_b(16, 8, 16))) { EntityLiving c = (EntityLiving) o; if (!(c instanceof EntityLegacyDragon) && !(c.func_110138_aP() > 100)) { c.func_70624_b(null); c.func_70604_c(null); c.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, 200, 3)); used = true; } }
      } else if (id.equals("cockatrice_scepter") && t != null) { t.func_70690_d(new PotionEffect(Potion.field_82731_v.field_76415_H, 100, 1)); t.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, 100, 1)); used = true; }
      else if (id.equals("gorgon_head") && t != null && !CreatureAbilities.gazeProtected(t)) used = t.func_70097_a(DamageSource.func_76365_a(p).func_76348_h(), Math.max(1000, t.func_110138_aP() * 2));
      else if (id.equals("pixie_wand")) {
        // Needs the field_75098_d capability or a pixie_dust in the inventory, plus a target. One
        // dust is consumed only without that capability.
        if ((p.field_71075_bZ.field_75098_d || p.field_71071_by.func_146028_b(SurvivalContent.get("pixie_dust"))) && t != null) { t.func_70097_a(DamageSource.func_76365_a(p), 5); t.func_70690_d(new PotionEffect(Potion.field_76430_j.field_76415_H, 80, 2)); t.func_70024_g(0, 0.8, 0); used = true; if (!p.field_71075_bZ.field_75098_d) p.field_71071_by.func_146026_a(SurvivalContent.get("pixie_dust")); }
      } else if (id.equals("lich_staff") || id.equals("tide_trident") || id.equals("fishing_spear")) {
        // These three spawn an EntityArrow with damage 5 for tide_trident and 3 for the others,
        // and use counts only if the spawn succeeds.
        EntityArrow a = new EntityArrow(w, p, 2); a.func_70239_b(id.equals("tide_trident") ? 5 : 3); a.field_70251_a = 0; used = w.func_72838_d(a);
      }
      // On success, the cooldown is 200 ticks for the flute and 20 for the others, and one
      // durability point is taken and a sound played.
      if (used) { s.func_77978_p().func_74772_a("NextUse", now + (id.equals("siren_flute") ? 200 : 20)); s.func_77972_a(1, p); w.func_72956_a(p, "random.bow", 1, 1); }
      return s;
    }
  }
  static final class Charm extends Item {
    final boolean hydra; Charm(boolean hydra) { this.hydra = hydra; func_77625_d(1); }
    public void func_77624_a(ItemStack s, EntityPlayer p, List l, boolean b) { l.add(hydra ? "Carry to regenerate while below half health." : "Carry to weaken nearby creatures attacking you."); }
    public void func_77663_a(ItemStack s, World w, Entity e, int i, boolean held) {
      // Runs for players only, once every 20 ticks of the holder's tick count.
      if (w.field_72995_K || !(e instanceof EntityPlayer) || e.field_70173_aa % 20 != 0) return; EntityPlayer p = (EntityPlayer) e;
      // Below half health the charm adds a 40-tick effect, with amplifier 2 below a quarter and 1
      // otherwise. With max health 20, health 4 gives 2, health 8 gives 1, and health 10 gives
      // nothing.
      if (hydra) { if (p.func_110143_aJ() < p.func_110138_aP() / 2) p.func_70690_d(new PotionEffect(Potion.field_76428_l.field_76415_H, 40, p.func_110143_aJ() < p.func_110138_aP()/4 ? 2 : 1)); }
      else for (Object o : w.func_72872_a(EntityLiving.class, p.field_70121_D.func_72314_b(5, 3, 5))) { EntityLiving c = (EntityLiving) o; if (c.func_70638_az() == p) c.func_70690_d(new PotionEffect(Potion.field_76437_t.field_76415_H, 40, 1)); }
    }
  }
  /**
   * Opens the field guide through the proxy only when field_72995_K is true.
   */
  static final class Bestiary extends Item { Bestiary() { func_77625_d(1); } public ItemStack func_77659_a(ItemStack s, World w, EntityPlayer p) { if (w.field_72995_K) IceAndFireLegacy.proxy.openFieldGuide(); return s; } }
}
