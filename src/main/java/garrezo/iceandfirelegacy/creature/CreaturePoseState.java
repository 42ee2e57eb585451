package garrezo.iceandfirelegacy.creature;

import net.minecraft.util.MathHelper;

/** Per-creature animation counters used for whole-model posing. tick() smooths turning and pitch and steps the layer counters; renderers blend current and previous values with lerp(). */
public final class CreaturePoseState {
   /** Smoothed yaw turning. The wrapped body yaw change times 0.008, clamped to +/-0.18, eased in by a quarter each tick. */
   public float turn;
   /** Previous-tick partner for turn. Copied from turn at tick start and linearly blended by partial ticks. */
   public float prevTurn;
   /** Smoothed pitch from vertical velocity. Negated vertical motion times 0.2, clamped to +/-0.25, eased in by a quarter each tick. */
   public float pitch;
   /** Previous-tick partner for pitch. Copied from pitch at tick start and linearly blended by partial ticks. */
   public float prevPitch;
   /** Flight layer. Steps by 1 per tick toward 20 while airborne and toward 0 otherwise. */
   public float fly;
   /** Previous-tick partner for fly. Copied from fly at tick start and linearly blended by partial ticks. */
   public float prevFly;
   /** Sitting layer. Steps by 1 per tick toward 20 while sitting and toward 0 otherwise. */
   public float sit;
   /** Previous-tick partner for sit. Copied from sit at tick start and linearly blended by partial ticks. */
   public float prevSit;
   /** Swimming layer. Steps by 1 per tick toward 20 while in water and toward 0 otherwise. */
   public float swim;
   /** Previous-tick partner for swim. Copied from swim at tick start and linearly blended by partial ticks. */
   public float prevSwim;
   /** Gaze layer. Steps by 1 per tick toward 20 while a visual attack is active and toward 0 otherwise. */
   public float gaze;
   /** Previous-tick partner for gaze. Copied from gaze at tick start and linearly blended by partial ticks. */
   public float prevGaze;

   /** Advances the pose state by one tick. How: It smooths yaw and pitch, then steps the flight, sitting, swimming, and gaze layers. */
   public void tick(EntityIafCreature creature) {
      prevTurn = turn;
      prevPitch = pitch;
      // The yaw change is wrapped to the range -180..180 first, so crossing the 180/-180 seam
      // reads as a small turn instead of about 360 degrees.
      float delta = MathHelper.func_76142_g(creature.field_70761_aq - creature.field_70760_ar);
      // Example: a 10 degree turn gives 0.08, below the 0.18 cap; turn then moves a quarter of the
      // gap per tick, so from 0 it becomes 0.02.
      turn += (Math.max(-0.18f, Math.min(0.18f, delta * 0.008f)) - turn) * 0.25f;
      // Motion is negated so rising tilts the opposite way from falling; a downward speed of -2
      // gives 0.4, capped at 0.25.
      pitch += (Math.max(-0.25f, Math.min(0.25f, (float) -creature.field_70181_x * 0.2f)) - pitch) * 0.25f;
      // Previous values are copied before stepping so lerp() blends last tick with this tick;
      // copying afterwards would make interpolation a no-op.
      prevFly = fly;
      prevSit = sit;
      prevSwim = swim;
      prevGaze = gaze;
      // Each layer moves by 1 per tick, so a full 0 to 20 transition takes 20 ticks and never
      // overshoots the target.
      fly = approach(fly, creature.airborne() ? 20.0f : 0.0f);
      sit = approach(sit, creature.func_70906_o() ? 20.0f : 0.0f);
      swim = approach(swim, creature.func_70090_H() ? 20.0f : 0.0f);
      gaze = approach(gaze, creature.visualAttacking() ? 20.0f : 0.0f);
   }
   /** Moves a value one unit toward a target without overshooting. */
   private static float approach(float value, float target) { return value < target ? Math.min(target, value + 1.0f) : Math.max(target, value - 1.0f); }

   /** Render interpolation. Linearly interpolates a previous and current value with the partial tick clamped to 0..1. */
   public static float lerp(float before, float now, float partial) { return before + (now - before) * Math.max(0.0f, Math.min(1.0f, partial)); }

   /** Maps each creature type to an attack animation name. Troll uses STRIKE_VERTICAL, Gorgon HIT, Cyclops STOMP, Dread ghoul and Myrmex sentinel SLASH, Stymphalian bird PECK, all others BITE. */
   public static String attack(CreatureKind kind) {
      switch (kind) {
         case DREADGHOUL: case MYRMEXSENTINEL: return "SLASH";
         case TROLL: return "STRIKE_VERTICAL";
         case CYCLOPS: return "STOMP";
         case GORGON: return "HIT";
         case STYMPHALIANBIRD: return "PECK";
         default: return "BITE";
      }
   }
}
