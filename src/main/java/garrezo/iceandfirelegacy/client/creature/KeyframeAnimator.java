package garrezo.iceandfirelegacy.client.creature;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.model.ModelRenderer;

/**
 * Keyframe animation driver. Animations are curves over an entity's animation tick; poses are
 * per-part deltas (position, rotation) added onto the model's current pose, so a part the
 * animation never touches keeps its modeled pose.
 */
public final class KeyframeAnimator
{
    /**
     * The view of the entity being drawn; update must run before setAnimation or endKeyframe,
     * which read it.
     */
    private AnimationView entity;
    private boolean active;
    /**
     * cursor is the tick where the keyframe being authored starts; it moves forward by each
     * keyframe's duration.
     */
    private float cursor, duration;
    /** the keyframe entered, currently being played toward the one being authored */
    private Map<ModelRenderer, float[]> before = new HashMap<>();
    /** the keyframe being authored */
    private Map<ModelRenderer, float[]> after = new HashMap<>();

    /**
     * Call once per frame before authoring; this clears all keyframe state so poses never carry
     * over between frames.
     */
    public void update(AnimationView view)
    {
        entity = view;
        active = false;
        cursor = 0;
        before.clear();
        after.clear();
    }

    /**
     * Sets up for the given animation to be authored. Only applies the animation if it is
     * currently the entity's active animation.
     * @param animationName An animation variable which is set from within an entity class.
     * @return Whether the animation can be applied.
     */
    public boolean setAnimation(String animationName)
    {
        // When the names differ, authoring calls still run but apply nothing, because endKeyframe
        // checks active.
        active = entity.getAnimation().equals(animationName);
        cursor = 0;
        before.clear();
        after.clear();
        return active;
    }

    /** starts authoring a new keyframe that lasts the given number of ticks */
    public void startKeyframe(int duration)
    {
        this.duration = duration;
        after.clear();
    }

    /**
     * Layout of the six values: 0 to 2 are position deltas, 3 to 5 are rotation deltas; a missing
     * entry starts at zero.
     */
    private float[] pose(ModelRenderer part)
    {
        float[] values = after.get(part);
        if (values == null)
            after.put(part, values = new float[6]);
        return values;
    }

    public void rotate(ModelRenderer part, float rx, float ry, float rz)
    {
        float[] values = pose(part);
        values[3] += rx;
        values[4] += ry;
        values[5] += rz;
    }

    public void move(ModelRenderer part, float mx, float my, float mz)
    {
        float[] values = pose(part);
        values[0] += mx;
        values[1] += my;
        values[2] += mz;
    }

    /** Applies the part transformations based on where the animation is at, then advances to the
     *  next keyframe. */
    public void endKeyframe()
    {
        float tick = entity.getAnimationTick();
        // Only the keyframe whose tick range [cursor, cursor + duration) holds the current tick
        // moves any parts; a zero duration is skipped but still advances nothing.
        if (active && duration > 0 && tick >= cursor && tick < cursor + duration)
        {
            // quarter-sine easing from the previous pose to the authored one; parts present on
            // only one side blend toward/from the rest pose (their neutral unchanged)
            float time = (float) Math.sin(((tick - cursor) / duration) * Math.PI * 0.5);
            // The union of both keyframes' parts makes a part present on only one side still ease
            // to or from zero.
            Set<ModelRenderer> parts = new HashSet<ModelRenderer>(before.keySet());
            parts.addAll(after.keySet());
            for (ModelRenderer part : parts)
            {
                float[] one = before.get(part);
                float[] other = after.get(part);
                float[] blend = new float[6];
                for (int i = 0; i < 6; ++i)
                    blend[i] = (one == null ? 0 : one[i]) * (1 - time) + (other == null ? 0 : other[i]) * time;
                // Deltas are added onto the pose the model already set this frame, so
                // setRotationAngles must run before the animator.
                part.field_78800_c += blend[0];
                part.field_78797_d += blend[1];
                part.field_78798_e += blend[2];
                part.field_78795_f += blend[3];
                part.field_78796_g += blend[4];
                part.field_78808_h += blend[5];
            }
        }
        cursor += duration;
        // A copy is needed because after is cleared next; sharing the same map would erase the
        // pose the next keyframe blends from.
        before = new HashMap<ModelRenderer, float[]>(after);
        after.clear();
    }

    /** holds the last pose for the given number of ticks */
    public void setStaticKeyframe(int duration)
    {
        this.duration = duration;
        // Setting the target equal to the previous pose makes the blend constant, so the pose
        // holds for the whole duration.
        after = new HashMap<ModelRenderer, float[]>(before);
        endKeyframe();
    }

    /** resets the entity's pose to the base over the given number of ticks */
    public void resetKeyframe(int duration)
    {
        // An empty authored keyframe blends every part from the previous pose back to zero delta,
        // which is the model's base pose.
        startKeyframe(duration);
        endKeyframe();
    }
}
