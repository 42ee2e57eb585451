/*
 * Builds a per-frame snapshot of one creature's animation state for the models to read. The
 * constructor finds the fraction of the current tick from the render age. It uses that fraction to
 * interpolate each previous/current pair in the creature's pose state, then derives related
 * progress values from them. It also builds three motion buffers from turn and pitch, and fills
 * the strike arrays while an attack is running. The boolean queries compare a progress value
 * against 20 unless a force field has been set to 0 or 1. CreatureModel sets those fields while
 * blending poses. Several queries return fixed values.
 */
package garrezo.iceandfirelegacy.client.creature;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.model.ModelRenderer;

import garrezo.iceandfirelegacy.creature.CreaturePoseState;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.creature.ai.SourceGoals;

/** Runtime view over one creature: part progressions plus procedural motion buffers. */
public final class AnimationView {
    public final EntityIafCreature entity;
    public final float partial;
    public final float age;

    public float flyProgress;
    public float hoverProgress;
    public float sitProgress;
    public float swimProgress;
    public float onLandProgress;
    public float groundProgress;
    public float flapProgress;
    public float diveProgress;
    public float stareProgress;
    public float singProgress;
    public float holdingProgress;
    public float hidingProgress;
    public float stoneProgress;
    public float jumpProgress;
    public float prevJumpProgress;

    public int ticksExisted;
    public int airBorneCounter;
    public int deathTime;
    /**
     * -1 means no override. 0 or 1 makes isFlying return false or true, and makes isOnGround
     * return the opposite.
     */
    public int forceAir = -1;
    public int forceSit = -1;
    public int forceWater = -1;
    public int forceGaze = -1;

    /**
     * Nine entries each. Only the strike arrays are written here, and only during an attack; the
     * speaking and breath arrays stay zero unless a caller writes them.
     */
    public final float[] prevSpeakingProgress = new float[9];
    public final float[] speakingProgress = new float[9];
    public final float[] prevStrikeProgress = new float[9];
    public final float[] strikingProgress = new float[9];
    public final float[] prevBreathProgress = new float[9];
    public final float[] breathProgress = new float[9];
    public final MotionBuffer tail_buffer;
    public final MotionBuffer roll_buffer;
    public final MotionBuffer pitch_buffer;

    public AnimationView(EntityIafCreature entity, float age) {
        this.entity = entity;
        this.age = age;
        // Fraction of the tick between the last tick and this frame, clamped to [0, 1]. For
        // example, age 100.4 with 100 ticks gives 0.4. An age of 102 would still give 1.
        partial = Math.max(0, Math.min(1, age - entity.field_70173_aa));
        ticksExisted = entity.field_70173_aa;
        deathTime = entity.field_70725_aQ;

        CreaturePoseState p = entity.poseState;
        flyProgress = CreaturePoseState.lerp(p.prevFly, p.fly, partial);
        sitProgress = CreaturePoseState.lerp(p.prevSit, p.sit, partial);
        swimProgress = CreaturePoseState.lerp(p.prevSwim, p.swim, partial);
        stareProgress = CreaturePoseState.lerp(p.prevGaze, p.gaze, partial);
        singProgress = stareProgress;
        // Progress values run on a 0 to 20 scale, so this is the complement. Swim 5 gives onLand
        // 15.
        onLandProgress = 20 - swimProgress;
        groundProgress = 20 - flyProgress;
        flapProgress = (float) (flyProgress * 0.5);
        // 51 only once flight progress has reached 20; any partial flight gives 0.
        airBorneCounter = flyProgress >= 20 ? 51 : 0;

        float turn = CreaturePoseState.lerp(p.prevTurn, p.turn, partial);
        float pitch = CreaturePoseState.lerp(p.prevPitch, p.pitch, partial);
        tail_buffer = new MotionBuffer(turn, 1);
        // Roll and pitch are scaled by the flight fraction. Turn 10 at fly 10 gives a roll angle
        // of 5, and on the ground (fly 0) they are 0.
        roll_buffer = new MotionBuffer(turn * flyProgress / 20, 2);
        pitch_buffer = new MotionBuffer(pitch * flyProgress / 20, 0);
        // partial is already set above, so getAnimationTick is valid here. The strike value is
        // sin(pi * min(1, tick / 15)) * 10. It rises from 0, reaches 10 at tick 7.5 and returns to
        // 0 from tick 15 on. All nine previous and current entries get the same value.
        if (entity.attackTicks > 0) {
            float active = (float) Math.sin(Math.PI * Math.min(1,
                    getAnimationTick() / 15)) * 10.0F;
            for (int i = 0; i < 9; i++) {
                prevStrikeProgress[i] = active;
                strikingProgress[i] = active;
            }
        }
    }

    public String getAnimation() {
        return entity.attackTicks > 0 ? CreaturePoseState.attack(entity.kind) : "NONE";
    }

    /**
     * Counts up as attackTicks falls. With a duration of 20, attackTicks 15 and partial 0.5, this
     * gives 5.5. With no attack running it gives 0.
     */
    public float getAnimationTick() {
        return entity.attackTicks > 0
                ? SourceGoals.duration(entity.kind) - entity.attackTicks + partial
                : 0;
    }

    public boolean isFlying() {
        return forceAir < 0 ? flyProgress >= 20 : forceAir == 1;
    }

    public boolean isHovering() {
        return false;
    }

    public boolean isOnGround() {
        // Without an override this reads the entity's own ground flag, not a progress value.
        return forceAir < 0 ? entity.field_70122_E : forceAir == 0;
    }

    public boolean isInWater() {
        return forceWater < 0 ? swimProgress >= 20 : forceWater == 1;
    }

    public boolean isSwimming() {
        return isInWater();
    }

    public boolean isPixieSitting() {
        return forceSit < 0 ? sitProgress >= 20 : forceSit == 1;
    }

    public boolean isSinging() {
        return forceGaze < 0 ? stareProgress >= 20 : forceGaze == 1;
    }

    /**
     * Gives 0, 1 or 2 for a non-negative variant.
     */
    public int getSingingPose() {
        return entity.variant() % 3;
    }

    public boolean isHiding() {
        return false;
    }

    public boolean isAlive() {
        return entity.func_70089_S();
    }

    public int getSeveredHead() {
        return -1;
    }

    public int getWormJumping() {
        return 0;
    }

    /**
     * Empty when the entity's field_70153_n is null; otherwise a one-element list holding it.
     */
    public List getPassengers() {
        return entity.field_70153_n == null ?
                Collections.emptyList() : Collections.singletonList(entity.field_70153_n);
    }

    public int getEnumVariant() {
        return entity.variant();
    }

    /** Spreads a fixed angle evenly over a chain of parts on one axis. */
    public static final class MotionBuffer {
        /**
         * Stored by the constructor, but apply takes the axis from its caller: swing uses 1, wave
         * 0 and flap 2.
         */
        private final float angle;
        private final int axis;

        MotionBuffer(float angle, int axis) {
            this.angle = angle;
            this.axis = axis;
        }

        public void applyChainSwingBuffer(ModelRenderer[] renderers) {
            apply(renderers, 1);
        }

        public void applyChainWaveBuffer(ModelRenderer[] renderers) {
            apply(renderers, 0);
        }

        public void applyChainFlapBuffer(ModelRenderer[] renderers) {
            apply(renderers, 2);
        }

        private void apply(ModelRenderer[] renderers, int axis) {
            for (ModelRenderer renderer : renderers) {
                // Each part gets an equal share, so the chain as a whole turns by exactly angle.
                // For example, 0.9 over three parts adds 0.3 to each. An empty array leaves the
                // loop before any division.
                float value = angle / renderers.length;
                // Axis 0 adds to field_78795_f, axis 1 to field_78796_g, and any other axis to
                // field_78808_h.
                if (axis == 0) renderer.field_78795_f += value;
                else if (axis == 1) renderer.field_78796_g += value;
                else renderer.field_78808_h += value;
            }
        }
    }
}
