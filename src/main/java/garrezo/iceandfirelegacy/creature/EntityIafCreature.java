/*
 * Implements a tameable creature whose stats, taming route, mounting, combat and movement all
 * branch on the CreatureKind passed to the constructor. Small shared values (flying, saddle,
 * variant, hydra heads, armor tier, melee and chest flags) live in numbered watcher slots that
 * clients can read. Counters such as taming progress, cooldowns, head damage and the current melee
 * target stay in fields, and most of them are saved and restored by the two NBT methods at the
 * end. Each living tick first checks thrall expiry, then advances animation, the melee swing and
 * pose; on the server it goes on to flight, rider input, taming, colony state, abilities and hydra
 * regrowth. Movement either hands off to CreatureTravel, steers toward a goal point for flying or
 * swimming kinds, or falls back to the parent's walking.
 */
package garrezo.iceandfirelegacy.creature;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.DragonRules;
import garrezo.iceandfirelegacy.EntityUndeadDragon;
import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.creature.ai.ColonyBehavior;
import garrezo.iceandfirelegacy.creature.ai.ColonyState;
import garrezo.iceandfirelegacy.creature.ai.CreatureAbilities;
import garrezo.iceandfirelegacy.creature.ai.CreatureTravel;
import garrezo.iceandfirelegacy.creature.ai.SourceGoals;
import garrezo.iceandfirelegacy.creature.ai.SpeciesTasks;
import garrezo.iceandfirelegacy.survival.CreatureLoot;
import garrezo.iceandfirelegacy.survival.SurvivalContent;

public class EntityIafCreature extends EntityTameable {
   /**
    * Watcher slot ids, each registered with a default in func_70088_a; every id must stay
    * distinct, and the reader used for a slot must match the type stored there. SADDLE and CHESTED
    * are package-visible.
    */
   static final int SADDLE = 21;
   private static final int FLYING = 20;
   private static final int MELEE = 25;
   static final int CHESTED = 26;
   private static final int HEADS = 23;
   private static final int ARMOR = 24;
   private static final int VARIANT = 22;
   /**
    * Armor value per hippogryph armor tier, indexed through hippogryphArmor(), which clamps to
    * 0..3; tier 2 yields 15.
    */
   private static final int[] ARMORS = new int[] { 0, 10, 15, 20 };

   /**
    * Only these two kinds own a usable mountInventory; armor value, the equipment GUI, death drops
    * and NBT all branch on this check.
    */
   public boolean hasEquipmentInventory() {
      return this.kind == CreatureKind.HIPPOGRYPH || this.kind == CreatureKind.HIPPOCAMPUS;
   }

   public boolean chested() {
      return this.field_70180_af.func_75683_a(CHESTED) != 0;
   }

   /**
    * Still null while the parent constructor runs, which is why several overrides below check kind
    * != null before using it.
    */
   public final CreatureKind kind;
   /**
    * Set when a swing starts in func_70652_k and cleared when attackTicks counts down to zero; it
    * is only assigned on the server.
    */
   private EntityLivingBase meleeTarget;
   /**
    * Ticks left in the current swing; zero means no swing is running and a new one may start.
    */
   public int attackTicks;
   private int minionCooldown;
   private int minionsCreated;
   private int feedings;
   private int tamingTicks;
   private int ridingTicks;
   private int abilityCooldown;
   private int headRegrowth;
   private float headDamage;
   /**
    * Ticks before the first unridden takeoff attempt; after each attempt or landing it is reset to
    * 160..319.
    */
   private int flightRest = 120;
   private int airTicks;
   private int retarget;
   /**
    * Steering goal for unridden flying or swimming; it persists between ticks and is replaced when
    * retarget runs out, on horizontal collision, or every tick while a quarry exists.
    */
   private double goalX;
   private double goalY;
   private double goalZ;
   public EntityItem offering;
   /**
    * World time before which the pixie refuses another dust trade; 0 allows a trade at once.
    */
   private long pixieTradeReady;
   private final CreatureTravel travel = new CreatureTravel(this);
   /**
    * UUID string of the player the cockatrice is currently counting gaze ticks for; empty when
    * nobody has been tracked.
    */
   private String tamingPlayer = "";
   /**
    * Latest rider input; it is honoured only while inputTicks is above zero and zeroed once it
    * expires.
    */
   private float forward;
   private float strafe;
   private int flags;
   private int inputTicks;

   public EntityIafCreature(World world, CreatureKind kind) {
      super(world);
      this.kind = kind;
      // Picks a random variant; setVariant clamps it, so it also stays valid if the count is
      // small.
      this.setVariant(this.field_70146_Z.nextInt(CreatureVariants.count(kind)));
      this.func_70105_a(kind.width, kind.height);
      this.func_98054_a(this.func_70631_g_());
      // Overrides the 40.0 default from func_110147_ax for the same attribute, then fills health
      // to match.
      this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(kind.hp);
      this.func_70606_j(kind.hp);
      // Navigator flags are set from aquatic(): land kinds get true then false, aquatic kinds
      // false then true.
      this.func_70661_as().func_75491_a(!kind.aquatic());
      this.func_70661_as().func_75495_e(kind.aquatic());
      SpeciesTasks.install(this, this.field_70911_d);
   }

   @Override
   protected void func_70088_a() {
      super.func_70088_a();
      // HEADS defaults to 3, so a new hydra starts with three heads; SADDLE, MELEE and CHESTED are
      // bytes, read back with func_75683_a, while the others are ints read with func_75679_c.
      this.field_70180_af.func_75682_a(FLYING, 0);
      this.field_70180_af.func_75682_a(SADDLE, Byte.valueOf((byte) 0));
      this.field_70180_af.func_75682_a(VARIANT, 0);
      this.field_70180_af.func_75682_a(HEADS, 3);
      this.field_70180_af.func_75682_a(ARMOR, 0);
      this.field_70180_af.func_75682_a(MELEE, Byte.valueOf((byte) 0));
      this.field_70180_af.func_75682_a(CHESTED, Byte.valueOf((byte) 0));
   }

   @Override
   protected void func_110147_ax() {
      super.func_110147_ax();
      // Baseline values only; the constructor and func_70037_a both replace the first one with
      // kind.hp.
      this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40.0);
      this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.26);
      this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24.0);
      this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(5.0);
   }

   @Override
   protected boolean func_70650_aV() {
      return true;
   }

   @Override
   public boolean func_70692_ba() {
      // Crypt guardians, and creatures for which func_70909_n or func_94056_bM holds, always
      // return false here.
      return !this.getEntityData().func_74767_n("CryptGuardian") && !this.func_70909_n() && !this.func_94056_bM();
   }

   @Override
   public boolean func_70662_br() {
      // Any kind whose enum name starts with DREAD counts; during parent construction kind is null
      // and the answer is false.
      return this.kind != null && this.kind.name().startsWith("DREAD");
   }

   public EntityAgeable func_90011_a(EntityAgeable ageable) {
      return null;
   }

   public boolean func_70877_b(ItemStack stack) {
      return false;
   }

   public int hippogryphArmor() {
      // Clamped so a bad stored value cannot index outside ARMORS.
      return Math.max(0, Math.min(3, this.field_70180_af.func_75679_c(ARMOR)));
   }

   public void setHippogryphArmor(int armor) {
      // Clamped on write as well, so setHippogryphArmor(7) stores 3 and -1 stores 0.
      this.field_70180_af.func_75692_b(ARMOR, Integer.valueOf(Math.max(0, Math.min(3, armor))));
   }

   public int func_70658_aO() {
      // For hippogryphs and hippocampi the tier replaces the parent's value; tier 3 gives 20.
      return this.hasEquipmentInventory() ? ARMORS[this.hippogryphArmor()] : super.func_70658_aO();
   }

   public int hydraHeads() {
      // Always reports 1..9 heads, whatever the slot holds.
      return Math.max(1, Math.min(9, this.field_70180_af.func_75679_c(HEADS)));
   }

   @Override
   public boolean func_70097_a(DamageSource source, float amount) {
      boolean hurt = super.func_70097_a(source, amount);
      if (hurt && !this.field_70170_p.field_72995_K && this.kind == CreatureKind.HYDRA && this.headRegrowth == 0 && this.hydraHeads() > 1) {
         this.headDamage += amount;
         if (this.headDamage >= 20.0F) {
            this.headDamage = 0.0F;
            this.field_70180_af.func_75692_b(HEADS, Integer.valueOf(this.hydraHeads() - 1));
            this.headRegrowth = 100;
         }
      }

      // Hurting a colony creature lowers the attacking player's standing by 15; the
      // perWorldStorage check skips this when the world has no storage.
      if (hurt && !this.field_70170_p.field_72995_K && ColonyBehavior.colony(this) && source.func_76346_g() instanceof EntityPlayer && this.field_70170_p.perWorldStorage != null) {
         ColonyBehavior.change(this, (EntityPlayer)source.func_76346_g(), -15);
      }
      return hurt;
   }

   public int variant() {
      // Clamped to 0..count-1 on read, matching the clamp in setVariant.
      return Math.max(0, Math.min(CreatureVariants.count(this.kind) - 1, this.field_70180_af.func_75679_c(VARIANT)));
   }

   public void setVariant(int variant) {
      this.field_70180_af.func_75692_b(VARIANT, Integer.valueOf(Math.max(0, Math.min(CreatureVariants.count(this.kind) - 1, variant))));
   }

   public boolean owned(EntityPlayer player) {
      // Ownership is a string compare of the player's UUID with the stored owner id, so it needs
      // func_70909_n to be true as well.
      return this.func_70909_n() && this.func_152113_b().equals(player.func_110124_au().toString());
   }

   public boolean saddled() {
      return this.field_70180_af.func_75683_a(SADDLE) != 0;
   }

   /**
    * Exactly four kinds can be ridden; of these only AMPHITHERE and DEATHWORM skip the saddle
    * check when mounting.
    */
   public boolean mountable() {
      return this.kind == CreatureKind.HIPPOGRYPH
         || this.kind == CreatureKind.HIPPOCAMPUS
         || this.kind == CreatureKind.AMPHITHERE
         || this.kind == CreatureKind.DEATHWORM;
   }

   /**
    * Stores the owner as the UUID string that owned() compares against, clears both target fields
    * and broadcasts status 7.
    */
   public void tame(EntityPlayer player) {
      this.func_70903_f(true);
      this.func_152115_b(player.func_110124_au().toString());
      this.func_70624_b(null);
      this.func_70604_c(null);
      this.field_70170_p.func_72960_a(this, (byte)7);
   }

   private void consume(EntityPlayer player, ItemStack stack) {
      // Skips the decrement when the player's field_75098_d capability is set; when the last item
      // is used, the selected hotbar slot is emptied.
      if (!player.field_71075_bZ.field_75098_d && --stack.field_77994_a == 0) {
         player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
      }
   }

   @Override
   public boolean func_70085_c(EntityPlayer player) {
      if (ColonyBehavior.interact(this, player)) {
         return true;
      }
      ItemStack held = player.func_70694_bm();
      if (this.kind == CreatureKind.PIXIE && held != null) {
         // One field_151105_aU tames a wild pixie and heals it 4.
         if (held.func_77973_b() == Items.field_151105_aU && !this.func_70909_n()) {
            if (!this.field_70170_p.field_72995_K) {
               this.consume(player, held);
               this.tame(player);
               this.func_70691_i(4.0F);
            }
            return true;
         }
         // Trading needs ownership and an expired cooldown; the wait in seconds is rounded up, so
         // 21 ticks left gives (21 + 19) / 20 = 2 seconds.
         if (held.func_77973_b() == Items.field_151102_aT) {
            if (!this.field_70170_p.field_72995_K) {
               if (!this.owned(player)) {
                  player.func_145747_a(new ChatComponentText("Offer a wild pixie cake to tame it first."));
               } else if (this.field_70170_p.func_82737_E() < this.pixieTradeReady) {
                  player.func_145747_a(new ChatComponentText("Your pixie is gathering more dust. Try again in " + (this.pixieTradeReady - this.field_70170_p.func_82737_E() + 19L) / 20L + " seconds."));
               } else {
                  Item dust = SurvivalContent.get("pixie_dust");
                  // If the dust item is not registered nothing is consumed and the cooldown stays
                  // unchanged.
                  if (dust != null) {
                     this.consume(player, held);
                     ItemStack stack = new ItemStack(dust);
                     // Dust that does not fit in the inventory is dropped at the player.
                     if (!player.field_71071_by.func_70441_a(stack)) {
                        player.func_71019_a(stack, false);
                     }
                     // 1200 ticks until the next trade.
                     this.pixieTradeReady = this.field_70170_p.func_82737_E() + 1200L;
                     this.func_70691_i(2.0F);
                     this.field_70170_p.func_72960_a(this, (byte)7);
                  }
               }
            }
            return true;
         }
      }
      // Any player can feed a hippocampus; each feed heals 5, and a wild one is tamed with a
      // one-in-three chance.
      if (this.kind == CreatureKind.HIPPOCAMPUS && held != null && held.func_77973_b() == Item.func_150898_a(Blocks.field_150360_v)) {
         if (!this.field_70170_p.field_72995_K) {
            this.consume(player, held);
            this.func_70691_i(5.0F);
            if (!this.func_70909_n() && this.field_70146_Z.nextInt(3) == 0) {
               this.tame(player);
            }
         }
         return true;
      }
      // A wild amphithere with no rider lets any empty-handed player climb on; taming then comes
      // from staying mounted, counted in updateTaming.
      if (this.kind == CreatureKind.AMPHITHERE && !this.func_70909_n() && held == null && this.field_70153_n == null) {
         if (!this.field_70170_p.field_72995_K) {
            player.func_70078_a(this);
         }
         return true;
      }
      // Everything below this point is for the owner only.
      if (!this.owned(player)) {
         return super.func_70085_c(player);
      }
      if (this.hasEquipmentInventory()) {
         // Sneaking with an empty hand opens the equipment screen.
         if (player.func_70093_af() && held == null) {
            this.openEquipment(player);
            return true;
         }
         // The first of the three slots that accepts the held item wins; an empty slot receives a
         // single copy and one item is consumed, an occupied slot just opens the screen.
         for (int slot = 0; slot < 3; ++slot) {
            if (this.mountInventory.func_94041_b(slot, held)) {
               if (!this.field_70170_p.field_72995_K) {
                  if (this.mountInventory.func_70301_a(slot) == null) {
                     ItemStack one = held.func_77946_l();
                     one.field_77994_a = 1;
                     this.mountInventory.func_70299_a(slot, one);
                     this.consume(player, held);
                  }
                  this.openEquipment(player);
               }
               return true;
            }
         }
         // With field_151097_aZ in hand, the item in slot 2 is dropped as a copy, the slot is
         // cleared and the held item takes 1 damage.
         if (held != null && held.func_77973_b() == Items.field_151097_aZ && this.mountInventory.func_70301_a(2) != null) {
            if (!this.field_70170_p.field_72995_K) {
               this.func_70099_a(this.mountInventory.func_70301_a(2).func_77946_l(), 0.0F);
               this.mountInventory.func_70299_a(2, null);
               held.func_77972_a(1, player);
            }
            return true;
         }
      }
      if (held != null && held.func_77973_b() == Items.field_151055_y) {
         if (!this.field_70170_p.field_72995_K) {
            // Both calls read func_70906_o before the flag changes, so the sit task and the flag
            // receive the same toggled value.
            this.field_70911_d.func_75270_a(!this.func_70906_o());
            this.func_70904_g(!this.func_70906_o());
         }
         return true;
      }
      // A saddle is accepted only by a mountable creature that has none yet, and one is consumed.
      if (held != null && held.func_77973_b() == Items.field_151141_av && this.mountable() && !this.saddled()) {
         if (!this.field_70170_p.field_72995_K) {
            this.consume(player, held);
            this.field_70180_af.func_75692_b(SADDLE, Byte.valueOf((byte)1));
         }
         return true;
      }
      // Feeding with any of these three items heals 5, and only when health is below maximum, so a
      // full creature falls through to the checks below.
      if (held != null && (held.func_77973_b() == Items.field_151082_bd || held.func_77973_b() == Items.field_151115_aP || held.func_77973_b() == Items.field_151102_aT) && this.func_110143_aJ() < this.func_110138_aP()) {
         if (!this.field_70170_p.field_72995_K) {
            this.consume(player, held);
            this.func_70691_i(5.0F);
         }
         return true;
      }
      // Mounting needs no rider and an empty hand, or a deathworm with field_151112_aM in hand;
      // sitting is cleared first.
      if (this.mountable() && this.field_70153_n == null && (held == null || this.kind == CreatureKind.DEATHWORM && held.func_77973_b() == Items.field_151112_aM)) {
         if (!this.field_70170_p.field_72995_K) {
            if (this.kind == CreatureKind.AMPHITHERE || this.kind == CreatureKind.DEATHWORM || this.saddled()) {
               this.field_70911_d.func_75270_a(false);
               this.func_70904_g(false);
               player.func_70078_a(this);
            } else {
               player.func_145747_a(new ChatComponentText("Equip a saddle first."));
            }
         }
         return true;
      }
      return super.func_70085_c(player);
   }

   /**
    * Both axes pass through DragonRules.input and only two flag bits are kept: bit 1 climbs and
    * bit 2 descends in func_70612_e, and bit 1 also triggers takeoff. The values stay in effect
    * for 10 ticks, after which func_70636_d zeroes them unless this is called again.
    */
   public void acceptControls(float forward, float strafe, int flags) {
      this.forward = DragonRules.input(forward);
      this.strafe = DragonRules.input(strafe);
      this.flags = flags & 3;
      this.inputTicks = 10;
   }

   private boolean friendly(Entity entity) {
      // Dread creatures spare untamed undead dragons; every creature spares itself, its rider and
      // its owner, and a tamed creature spares any tameable with the same owner id.
      if (this.func_70662_br() && entity instanceof EntityUndeadDragon && !((EntityUndeadDragon)entity).func_70909_n()) {
         return true;
      }
      if (entity == this || entity == this.field_70153_n || entity instanceof EntityPlayer && this.owned((EntityPlayer)entity)) {
         return true;
      }
      return entity instanceof EntityTameable && this.func_70909_n() && this.func_152113_b().equals(((EntityTameable)entity).func_152113_b());
   }

   /**
    * Starts a swing instead of dealing damage; damage comes later from updateMelee. Returns true
    * only when a server-side swing starts, so friends, a swing already running, or a target that
    * is not a living entity give false. Status 60 makes clients run the same countdown.
    */
   public boolean func_70652_k(Entity entity) {
      if (this.friendly(entity)) {
         return false;
      }
      if (!this.field_70170_p.field_72995_K && this.attackTicks <= 0 && entity instanceof EntityLivingBase) {
         this.meleeTarget = (EntityLivingBase)entity;
         this.attackTicks = SourceGoals.duration(this.kind);
         this.field_70170_p.func_72960_a(this, (byte)60);
         return true;
      }
      return false;
   }

   public void updateMelee() {
      if (this.attackTicks <= 0) {
         return;
      }

      // Ticks since the swing began; with a duration of 20 and attackTicks 15 this is 5, and
      // SourceGoals.impact decides which of those ticks land a hit.
      int elapsed = SourceGoals.duration(this.kind) - this.attackTicks;
      // Every condition is checked again on each impact tick, so a target that moves out of reach,
      // becomes friendly, dies or goes out of sight is not hit. Reach is the two field_70130_N
      // values plus 1.5, compared squared: 1.0 and 0.6 give 3.1, so a squared distance under 9.61.
      if (!this.field_70170_p.field_72995_K && this.meleeTarget != null && !this.friendly(this.meleeTarget) && this.meleeTarget.func_70089_S()
         && SourceGoals.impact(this.kind, elapsed) && this.func_70068_e(this.meleeTarget) < Math.pow(this.field_70130_N + this.meleeTarget.field_70130_N + 1.5, 2.0) && this.func_70635_at().func_75522_a(this.meleeTarget)) {
         this.meleeTarget.func_70097_a(DamageSource.func_76358_a(this), this.kind.damage);
         // Hydras and sentinels also apply a 60-tick effect at amplifier 0.
         if (this.kind == CreatureKind.HYDRA || this.kind == CreatureKind.MYRMEXSENTINEL) {
            this.meleeTarget.func_70690_d(new PotionEffect(Potion.field_76436_u.field_76415_H, 60, 0));
         }

         if (this.kind == CreatureKind.CYCLOPS) {
            // Cyclopes add an upward push of 0.25.
            this.meleeTarget.func_70024_g(0.0, 0.25, 0.0);
         }
      }

      // The countdown runs on both sides; clients only use it for the animation, since meleeTarget
      // is only ever set on the server.
      if (--this.attackTicks == 0) {
         this.meleeTarget = null;
      }
   }

   @Override
   public void func_70103_a(byte packet) {
      // Status 60 starts the melee swing on clients.
      if (packet == 60) {
         this.attackTicks = SourceGoals.duration(this.kind);
      } else {
         super.func_70103_a(packet);
      }
   }

   /**
    * Ticked once per living tick on both sides, after the melee update.
    */
   public final CreaturePoseState poseState = new CreaturePoseState();

   public boolean visualAttacking() {
      return this.field_70180_af.func_75683_a(MELEE) != 0;
   }

   public boolean expireRaisedThrall() {
      // Raised thralls are removed once world time reaches the ThrallExpires value in the entity
      // data.
      if (!this.field_70170_p.field_72995_K && this.getEntityData().func_74767_n("RaisedThrall") && this.field_70170_p.func_82737_E() >= this.getEntityData().func_74763_f("ThrallExpires")) {
         this.func_70106_y();
         return true;
      }
      return false;
   }

   @Override
   public void func_70636_d() {
      // Returns before the parent tick so an expired thrall does nothing more this tick.
      if (this.expireRaisedThrall()) return;
      super.func_70636_d();
      // Clients always update limb animation here; the server does so only while flying or
      // swimming.
      if (this.field_70170_p.field_72995_K || this.airborne() || this.swimming()) {
         this.updateTravelAnimation();
      }
      this.updateMelee();
      this.poseState.tick(this);
      if (this.field_70170_p.field_72995_K) {
         return;
      }
      // The MELEE watcher slot mirrors whether there is a target, so clients can read it through
      // visualAttacking.
      this.field_70180_af.func_75692_b(MELEE, Byte.valueOf((byte)(this.func_70638_az() == null ? 0 : 1)));

      // Flight runs before the input countdown, so a climb flag sent this tick can still trigger
      // takeoff.
      this.updateFlightState();
      if (this.inputTicks > 0) {
         --this.inputTicks;
      } else {
         this.strafe = this.forward = 0.0F;
         this.flags = 0;
      }
      this.updateTaming();
      ColonyBehavior.tick(this);
      if (this.abilityCooldown > 0) {
         --this.abilityCooldown;
      }
      if (this.minionCooldown > 0) {
         --this.minionCooldown;
      }
      EntityLivingBase target = this.func_70638_az();
      // Drops a target that is dead or friendly, or a player whose field_75102_a capability is
      // set.
      if (target != null && (!target.func_70089_S() || this.friendly(target) || target instanceof EntityPlayer && ((EntityPlayer)target).field_71075_bZ.field_75102_a)) {
         this.func_70624_b(null);
         target = null;
      }

      // A dread lich summons at most 5 minions over its life (the count is saved), with at least
      // 100 ticks between attempts.
      if (target != null && this.kind == CreatureKind.DREADLICH && this.minionsCreated < 5 && this.minionCooldown == 0) {
         this.summonMinion(target);
      }

      if (target != null && this.abilityCooldown == 0) {
         // CreatureAbilities.attack returns the cooldown until the next ability check.
         this.abilityCooldown = CreatureAbilities.attack(this, target);
      }

      // Flying or swimming creatures start their own swing when the target is within the same
      // reach as in updateMelee.
      if (target != null && (this.airborne() || this.swimming()) && this.func_70068_e(target) < Math.pow(this.field_70130_N + target.field_70130_N + 1.5, 2.0)) {
         this.func_70652_k(target);
      }

      if (this.kind == CreatureKind.HYDRA) {
         // When func_70027_ad holds, regrowth is cancelled outright; otherwise, after 100 ticks
         // the hydra gains two heads, capped at 9, and heals 10. E.g. three heads drop to two and
         // then grow back to four.
         if (this.headRegrowth > 0) {
            if (this.func_70027_ad()) {
               this.headRegrowth = 0;
            } else if (--this.headRegrowth == 0) {
               this.field_70180_af.func_75692_b(HEADS, Integer.valueOf(Math.min(9, this.hydraHeads() + 2)));
               this.func_70691_i(10.0F);
            }
         }

         // Every 40 ticks, while func_70027_ad is false, the hydra heals half a point per head: 4
         // heads heal 2.0.
         if (!this.func_70027_ad() && this.field_70173_aa % 40 == 0) {
            this.func_70691_i(this.hydraHeads() * 0.5F);
         }
      }

      if (this.swimming()) {
         // While swimming, func_70050_g is set to 300 every tick and field_70143_R is reset.
         this.func_70050_g(300);
         this.field_70143_R = 0.0F;
      }
   }

   private void summonMinion(EntityLivingBase target) {
      // Roughly 50% thrall, 15% ghoul (0.35..0.5), 20% beast (0.15..0.35) and 15% scuttler.
      float luck = this.field_70146_Z.nextFloat();
      String id = luck > 0.5 ? "DreadThrall" : luck > 0.35 ? "DreadGhoul" : luck > 0.15 ? "DreadBeast" : "DreadScuttler";
      // The cast requires CreatureCatalog.create to return an EntityIafCreature for each of these
      // ids.
      EntityIafCreature minion = (EntityIafCreature)CreatureCatalog.create(id, this.field_70170_p);
      // x and z fall within -5..+4 of the lich's block position; the search starts 7 blocks above
      // it.
      int x = (int)this.field_70165_t - 5 + this.field_70146_Z.nextInt(10);
      int z = (int)this.field_70161_v - 5 + this.field_70146_Z.nextInt(10);
      int y = (int)this.field_70163_u + 7;
      // If func_72899_e fails at the start point, the attempt is abandoned and retried after the
      // normal cooldown.
      if (!this.field_70170_p.func_72899_e(x, y, z)) {
         this.minionCooldown = 100;
         return;
      }

      // Drop down to the first solid block below the spawn point.
      while (y > 2 && this.field_70170_p.func_147437_c(x, y, z)) {
         // The loop stops at y = 2 at the latest.
         --y;
      }

      // Placed centred on top of the block the loop stopped at.
      minion.func_70107_b(x + 0.5, y + 1, z + 0.5);
      minion.func_70624_b(target);
      // A minion counts toward the limit only if its box collides with nothing and it actually
      // spawns; the cooldown applies either way.
      if (this.field_70170_p.func_72945_a(minion, minion.field_70121_D).isEmpty() && this.field_70170_p.func_72838_d(minion)) {
         ++this.minionsCreated;
      }
      this.minionCooldown = 100;
   }

   public void updateTaming() {
      if (this.field_70170_p.field_72995_K) {
         return;
      }
      // A wild amphithere is tamed after 400 ticks of carrying a player, and hurts that rider for
      // 1 every 50 ticks until then (at ticks 50 through 350, seven hits). Any tick without a
      // player rider resets the count.
      if (this.kind == CreatureKind.AMPHITHERE && !this.func_70909_n()) {
         if (this.field_70153_n instanceof EntityPlayer) {
            if (++this.ridingTicks >= 400) {
               this.tame((EntityPlayer)this.field_70153_n);
            } else if (this.ridingTicks % 50 == 0) {
               this.field_70153_n.func_70097_a(DamageSource.func_76358_a(this), 1.0F);
            }
         } else {
            this.ridingTicks = 0;
         }
      }

      // Wild hippogryphs and pixies look for offerings every server tick.
      if (!this.func_70909_n() && (this.kind == CreatureKind.HIPPOGRYPH || this.kind == CreatureKind.PIXIE)) {
         this.seekOffering();
      }

      if (this.kind == CreatureKind.COCKATRICE && !this.func_70909_n()) {
         // A wild cockatrice counts ticks while the nearest player within 16 blocks looks at it
         // with a clear line of sight and neither side is gaze-protected; 1000 ticks tames it. A
         // different player restarts the count, and breaking eye contact costs 2 ticks per tick,
         // so a 10-tick break undoes 20 ticks.
         EntityPlayer player = this.field_70170_p.func_72890_a(this, 16.0);
         if (player != null && !player.field_71075_bZ.field_75102_a && this.lookingAt(player) && !CreatureAbilities.gazeProtected(player) && !CreatureAbilities.gazeProtected(this) && this.func_70635_at().func_75522_a(player)) {
            if (!this.tamingPlayer.equals(player.func_110124_au().toString())) {
               this.tamingTicks = 0;
               this.tamingPlayer = player.func_110124_au().toString();
            }

            if (++this.tamingTicks >= 1000) {
               this.tame(player);
            }
         } else {
            this.tamingTicks = Math.max(0, this.tamingTicks - 2);
         }
      }
   }

   private boolean lookingAt(EntityPlayer player) {
      // Vector from the player's eye to a point at 0.7 of the creature's height; a dot product
      // above 0.97 with the look vector means within about 14 degrees.
      Vec3 direction = Vec3.func_72443_a(
         this.field_70165_t - player.field_70165_t, this.field_70163_u + this.field_70131_O * 0.7 - player.field_70163_u - player.func_70047_e(), this.field_70161_v - player.field_70161_v
      );
      double distance = direction.func_72433_c();
      // The distance check avoids normalising a zero vector when the two points coincide.
      return distance > 0.0 && player.func_70040_Z().func_72430_b(direction.func_72432_b()) > 0.97;
   }

   private void seekOffering() {
      // Cleared each call, so offering only holds an item found this tick.
      this.offering = null;
      Item wanted = this.kind == CreatureKind.PIXIE ? Items.field_151105_aU : CreatureCatalog.rabbitFoot;

      // Searches 8 blocks out horizontally and 4 vertically around the bounding box.
      for (Object obj : this.field_70170_p.func_72872_a(EntityItem.class, this.field_70121_D.func_72314_b(8.0, 4.0, 8.0))) {
         EntityItem item = (EntityItem)obj;
         // Only items whose func_145800_j resolves to a player in this world count, and the first
         // such item ends the search through the break below.
         if (item.func_92059_d() != null && item.func_92059_d().func_77973_b() == wanted && item.func_145800_j() != null) {
            EntityPlayer player = this.field_70170_p.func_72924_a(item.func_145800_j());
            if (player != null) {
               this.offering = item;
               // Paths toward the item until the squared distance drops below 2, about 1.41
               // blocks.
               if (this.func_70068_e(item) >= 2.0) {
                  this.func_70661_as().func_75492_a(item.field_70165_t, item.field_70163_u, item.field_70161_v, 1.0);
               }

               if (this.func_70068_e(item) < 2.0) {
                  // Eats one item from the stack.
                  if (--item.func_92059_d().field_77994_a == 0) {
                     item.func_70106_y();
                  }

                  ++this.feedings;
                  this.func_70691_i(4.0F);
                  // A pixie is tamed by its first feeding; a hippogryph is tamed on the eighth for
                  // sure, or from the fourth on with a one-in-three chance each time.
                  if (this.kind == CreatureKind.PIXIE || this.feedings >= 8 || this.feedings > 3 && this.field_70146_Z.nextInt(3) == 0) {
                     this.tame(player);
                  }
               }
               break;
            }
         }
      }
   }

   public boolean func_70648_aU() {
      return this.kind != null && this.kind.aquatic();
   }

   public boolean swimming() {
      return CreatureTravel.swimming(this);
   }

   @Override
   protected void func_70069_a(float distance) {
      if (this.kind == null || !this.kind.flying()) {
         super.func_70069_a(distance);
      }
   }

   public boolean airborne() {
      // Needs a flying kind and the FLYING slot set to exactly 1, so clients see the same answer.
      return this.kind != null && this.kind.flying() && this.field_70180_af.func_75679_c(FLYING) == 1;
   }

   private void updateFlightState() {
      if (!this.kind.flying()) {
         return;
      }
      // A pixie flies whenever it is not sitting, with its navigator path cleared every such tick.
      if (this.kind == CreatureKind.PIXIE) {
         this.field_70180_af.func_75692_b(FLYING, Integer.valueOf(this.func_70906_o() ? 0 : 1));
         if (!this.func_70906_o()) {
            this.func_70661_as().func_75499_g();
         }
         return;
      }

      // Only the owner riding counts as control; other riders leave the creature to its own logic.
      boolean controlled = this.field_70153_n instanceof EntityPlayer && this.owned((EntityPlayer)this.field_70153_n);
      if (this.func_70906_o()) {
         this.field_70180_af.func_75692_b(FLYING, Integer.valueOf(0));
      } else if (!this.airborne()) {
         // && binds tighter than ||: the owner takes off with input bit 1, while an uncontrolled
         // creature counts flightRest down only when not controlled and tries once it reaches 0
         // and field_70122_E holds.
         if (controlled && (this.flags & 1) != 0 || !controlled && --this.flightRest <= 0 && this.field_70122_E) {
            // Take off only when there is headroom above.
            if (this.field_70170_p.func_72933_a(Vec3.func_72443_a(this.field_70165_t, this.field_70163_u + this.field_70131_O, this.field_70161_v), Vec3.func_72443_a(this.field_70165_t, this.field_70163_u + this.field_70131_O + 4.0, this.field_70161_v)) == null) {
               this.field_70180_af.func_75692_b(FLYING, Integer.valueOf(1));
               // Launches upward at 0.25 and resets airTicks and retarget so a fresh goal is
               // picked at once.
               this.field_70181_x = 0.25;
               this.airTicks = 0;
               this.retarget = 0;
               this.func_70661_as().func_75499_g();
            }
            this.flightRest = 160 + this.field_70146_Z.nextInt(160);
         }
      } else if (++this.airTicks > 20 && this.field_70122_E) {
         this.field_70180_af.func_75692_b(FLYING, Integer.valueOf(0));
         this.flightRest = 160 + this.field_70146_Z.nextInt(160);
      }
   }

   @Override
   public void func_70612_e(float strafe, float forward) {
      // Movement is computed only on the server.
      if (this.field_70170_p.field_72995_K) {
         return;
      }
      boolean controlled = this.field_70153_n instanceof EntityPlayer && this.owned((EntityPlayer)this.field_70153_n);
      // The owner's rider yaw replaces the creature's, any path is cleared and the stored input
      // replaces the arguments.
      if (controlled) {
         this.field_70177_z = this.field_70153_n.field_70177_z;
         this.field_70761_aq = this.field_70153_n.field_70177_z;
         this.field_70759_as = this.field_70153_n.field_70177_z;
         this.func_70661_as().func_75499_g();
         strafe = this.strafe;
         forward = this.forward;
      }
      // Unridden, non-sitting swimmers and airborne pixies move through CreatureTravel instead.
      if (this.kind != null && !controlled && !this.func_70906_o() && (this.swimming() || this.kind == CreatureKind.PIXIE && this.airborne())) {
         this.travel.tick();
         return;
      }
      if (this.kind != null && (this.airborne() || this.swimming())) {
         if (controlled) {
            this.func_70060_a(strafe, forward, 0.08F);
            // Vertical speed eases 25% per tick toward +0.22, -0.22 or 0; from 0 with the climb
            // bit set it reaches 0.055 after one tick.
            double target = (this.flags & 1) != 0 ? 0.22 : (this.flags & 2) != 0 ? -0.22 : 0.0;
            this.field_70181_x = this.field_70181_x + (target - this.field_70181_x) * 0.25;
         } else {
            double dy;
            double dx;
            double dz;
            // Follows the attack target, otherwise whatever func_70902_q returns.
            EntityLivingBase quarry = this.func_70638_az() != null ? this.func_70638_az() : this.func_70902_q();
            // A sitting creature only loses 40% of its speed per tick and drifts.
            if (this.func_70906_o()) {
               this.field_70159_w *= 0.6;
               this.field_70179_y *= 0.6;
               this.field_70181_x *= 0.6;
               this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
               return;
            }
            // Aquatic kinds ignore a quarry for which func_70090_H is false.
            if (this.kind.aquatic() && quarry != null && !quarry.func_70090_H()) {
               quarry = null;
            }

            if (quarry != null) {
               this.goalX = quarry.field_70165_t;
               this.goalZ = quarry.field_70161_v;
               // When airborne with no attack target, it aims 3 blocks above the quarry.
               this.goalY = quarry.field_70163_u + (this.airborne() && this.func_70638_az() == null ? 3 : 0);
            } else if (--this.retarget <= 0 || this.field_70123_F) {
               this.retarget = 60;
               this.goalX = this.field_70165_t + this.field_70146_Z.nextInt(17) - 8.0;
               this.goalZ = this.field_70161_v + this.field_70146_Z.nextInt(17) - 8.0;
               this.goalY = this.field_70163_u + (this.airborne() ? this.field_70146_Z.nextInt(5) - 2 : this.field_70146_Z.nextInt(3) - 1);
            }

            dx = this.goalX - this.field_70165_t;
            dy = this.goalY - this.field_70163_u;
            dz = this.goalZ - this.field_70161_v;
            // Flooring the distance at 1 makes the pull fade near the goal; a goal 0.5 blocks away
            // gets half the speed.
            double distance = Math.max(1.0, Math.sqrt(dx * dx + dy * dy + dz * dz));
            double speed = this.airborne() ? 0.24 : 0.18;
            // These two kinds slow to 0.025 within 12 blocks of the quarry (144 = 12 squared).
            if (quarry != null && (this.kind == CreatureKind.STYMPHALIANBIRD || this.kind == CreatureKind.DREADLICH) && this.func_70068_e(quarry) < 144.0) {
               speed = 0.025;
            }

            // Aquatic creatures sink instead of swimming out of the water.
            if (this.kind.aquatic() && this.field_70170_p.func_147439_a(MathHelper.func_76128_c(this.field_70165_t + dx / distance * 2.0), MathHelper.func_76128_c(this.field_70163_u + dy / distance), MathHelper.func_76128_c(this.field_70161_v + dz / distance * 2.0)).func_149688_o() != Material.field_151586_h) {
               dx = dz = 0.0;
               // Only a downward push of -0.5 is left.
               dy = -0.5;
               // Clearing retarget makes the next tick choose a new goal.
               this.retarget = 0;
            }

            // Velocity eases 12% per tick toward the wanted value; from rest toward 0.24 that is
            // 0.0288 after one tick.
            this.field_70159_w = this.field_70159_w + (dx / distance * speed - this.field_70159_w) * 0.12;
            this.field_70179_y = this.field_70179_y + (dz / distance * speed - this.field_70179_y) * 0.12;
            // After more than 180 airborne ticks with no target, kinds other than the pixie and
            // swarmer aim at -0.16 so they sink and eventually land.
            this.field_70181_x = this.field_70181_x
               + (
                     (this.airborne() && this.airTicks > 180 && this.func_70638_az() == null && this.kind != CreatureKind.PIXIE && this.kind != CreatureKind.MYRMEXSWARMER
                        ? -0.16
                        : dy / distance * speed)
                        - this.field_70181_x
                  )
                  * 0.12;
            // A ray at half height, eight ticks of motion ahead, that hits something halves
            // horizontal speed, adds 0.06 lift and forces a new goal.
            if (this.field_70170_p.func_72933_a(Vec3.func_72443_a(this.field_70165_t, this.field_70163_u + this.field_70131_O * 0.5, this.field_70161_v), Vec3.func_72443_a(this.field_70165_t + this.field_70159_w * 8.0, this.field_70163_u + this.field_70131_O * 0.5, this.field_70161_v + this.field_70179_y * 8.0)) != null) {
               this.field_70159_w *= 0.5;
               this.field_70179_y *= 0.5;
               this.field_70181_x += 0.06;
               this.retarget = 0;
            }

            // Turns toward the direction of motion by at most 6 degrees a tick, and not at all
            // below about 0.032 horizontal speed.
            if (this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y > 0.001) {
               float yaw = (float)Math.toDegrees(Math.atan2(this.field_70179_y, this.field_70159_w)) - 90.0F;
               this.field_70177_z += MathHelper.func_76131_a(MathHelper.func_76142_g(yaw - this.field_70177_z), -6.0F, 6.0F);
               this.field_70759_as = this.field_70177_z;
               this.field_70761_aq = this.field_70177_z;
            }
         }

         // This damping and the reset of field_70143_R apply to both the ridden and the
         // self-steered paths.
         this.field_70159_w *= 0.9;
         this.field_70179_y *= 0.9;
         this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
         this.field_70143_R = 0.0F;
      } else {
         if (controlled) {
            // A ridden creature on the ground uses its own field_111263_d attribute as speed.
            this.func_70659_e((float)this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e());
         }
         super.func_70612_e(strafe, forward);
      }
   }
   private void updateTravelAnimation() {
      this.field_70722_aY = this.field_70721_aZ;
      double x = this.field_70165_t - this.field_70169_q;
      double z = this.field_70161_v - this.field_70166_s;
      // Horizontal distance moved this tick times 4, capped at 1 and eased 40%; 0.1 blocks per
      // tick targets 0.4.
      float speed = Math.min(1.0f, (float)Math.sqrt(x * x + z * z) * 4.0f);
      this.field_70721_aZ += (speed - this.field_70721_aZ) * 0.4f;
      this.field_70754_ba += this.field_70721_aZ;
   }

   @Override
   public double func_70042_X() {
      // Returns 0.8 of field_70131_O.
      return this.field_70131_O * 0.8;
   }

   @Override
   public void func_70645_a(DamageSource source) {
      // Colony state is told of the death before the parent's handling runs.
      ColonyState.death(this);
      super.func_70645_a(source);
   }

   @Override
   protected void func_70628_a(boolean killedByPlayer, int looting) {
      // Raised thralls drop nothing; others drop loot, plus their equipment, or a single saddle
      // when they have no equipment inventory.
      if (this.getEntityData().func_74767_n("RaisedThrall")) return;
      CreatureLoot.drop(this, looting);
      if (this.hasEquipmentInventory()) {
         this.mountInventory.dropAll();
      } else if (this.saddled()) {
         this.func_145779_a(Items.field_151141_av, 1);
      }
   }

   public final MountInventory mountInventory = new MountInventory(this);
   public void openEquipment(EntityPlayer player) {
      // Opens screen id 2, passing the entity id as the first coordinate.
      if (!this.field_70170_p.field_72995_K && IceAndFireLegacy.instance != null) {
         player.openGui(IceAndFireLegacy.instance, 2, this.field_70170_p, this.func_145782_y(), 0, 0);
      }
   }
   @Override
   public void func_70037_a(NBTTagCompound nbt) {
      super.func_70037_a(nbt);
      this.pixieTradeReady = nbt.func_74763_f("PixieTradeReady");
      this.setHippogryphArmor(nbt.func_74762_e("HippogryphArmor"));
      if (nbt.func_74764_b("HydraHeads")) {
         this.field_70180_af.func_75692_b(HEADS, Integer.valueOf(Math.max(1, Math.min(9, nbt.func_74762_e("HydraHeads")))));
      }
      this.headRegrowth = Math.max(0, Math.min(100, nbt.func_74762_e("HeadRegrowth")));
      this.headDamage = Math.max(0.0F, nbt.func_74760_g("HeadDamage"));
      if (nbt.func_74764_b("Variant")) {
         this.setVariant(nbt.func_74762_e("Variant"));
      }
      this.minionsCreated = nbt.func_74762_e("MinionsCreated");
      this.minionCooldown = nbt.func_74762_e("MinionCooldown");
      this.feedings = nbt.func_74762_e("Feedings");
      this.tamingTicks = nbt.func_74762_e("TamingTicks");
      this.tamingPlayer = nbt.func_74779_i("TamingPlayer");
      this.field_70180_af.func_75692_b(SADDLE, Byte.valueOf((byte)(nbt.func_74767_n("Saddled") ? 1 : 0)));
      if (this.hasEquipmentInventory()) {
         this.mountInventory.read(nbt);
      }
      this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(this.kind.hp);
      this.func_70606_j(Math.min(this.func_110143_aJ(), this.kind.hp));
   }

   @Override
   public void func_70014_b(NBTTagCompound nbt) {
      super.func_70014_b(nbt);
      nbt.func_74772_a("PixieTradeReady", this.pixieTradeReady);
      nbt.func_74768_a("HippogryphArmor", this.hippogryphArmor());
      nbt.func_74768_a("HydraHeads", this.hydraHeads());
      nbt.func_74768_a("HeadRegrowth", this.headRegrowth);
      nbt.func_74776_a("HeadDamage", this.headDamage);
      nbt.func_74768_a("Variant", this.variant());
      nbt.func_74768_a("MinionsCreated", this.minionsCreated);
      nbt.func_74768_a("MinionCooldown", this.minionCooldown);
      nbt.func_74768_a("Feedings", this.feedings);
      nbt.func_74768_a("TamingTicks", this.tamingTicks);
      nbt.func_74778_a("TamingPlayer", this.tamingPlayer);
      nbt.func_74757_a("Saddled", this.saddled());
      if (this.hasEquipmentInventory()) {
         this.mountInventory.write(nbt);
      }
   }
}
