/*
 * Base creature model that poses its parts each frame, starting from their recorded rest values.
 * capture stores each part's rest values, finds the parts no other part lists as a child, and maps
 * each public part field to its lowercase name. Each pose call clamps the look angles and builds a
 * fresh AnimationView. When the creature is partway into flying, sitting, swimming or staring, it
 * runs setupModern twice, once with that state forced off and once forced on. It then blends each
 * part between the two results. The motion helpers add to a part's current values, so they rely on
 * the reset that setupModern runs first. The progress helpers also need capture to have run, or
 * rest() throws.
 */
package garrezo.iceandfirelegacy.client.creature;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;

import garrezo.iceandfirelegacy.creature.CreatureKind;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.creature.ai.SourceGoals;

/** Base creature model: records rest poses and blends procedural poses between states. */
public class CreatureModel extends ModelBase {
    /**
     * Parts that appear in no other part's child list; render draws only these.
     */
    protected final List<ModelRenderer> roots = new ArrayList<>();
    /**
     * Per part: x, y, z position, then x, y, z rotation. Insertion order is kept so snapshot walks
     * parts in a stable order.
     */
    private final Map<ModelRenderer, float[]> rest = new LinkedHashMap<>();
    private final Map<ModelRenderer, String> names = new HashMap<>();

    protected final KeyframeAnimator animator = new KeyframeAnimator();
    /**
     * Replaced on each pose call and passed to the animator and setupModern.
     */
    protected AnimationView view;

    public void setRotateAngle(ModelRenderer part, float x, float y, float z) {
        part.field_78795_f = x; part.field_78796_g = y; part.field_78808_h = z;
    }

    /**
     * Copies the other model's part list and name map into this one. Run it before capture so the
     * merged parts get rest values. Names are present only if the other model has already run its
     * own capture.
     */
    protected void include(CreatureModel other) {
        field_78092_r.addAll(other.field_78092_r);
        names.putAll(other.names);
    }

    /** Must be called after every child part has been added to this model instance. */
    protected void capture() {
        // Collects every part that some listed part holds as a child; the roots are what remains.
        Set<ModelRenderer> children = new HashSet<>();
        for (Object object : field_78092_r) {
            ModelRenderer part = (ModelRenderer) object;
            rest.put(part, new float[] { part.field_78800_c, part.field_78797_d, part.field_78798_e,
                    part.field_78795_f, part.field_78796_g, part.field_78808_h });
            if (part.field_78805_m != null) children.addAll(part.field_78805_m);
        }
        for (Object object : field_78092_r)
            if (!children.contains(object)) roots.add((ModelRenderer) object);
        // Public ModelRenderer fields, inherited ones included, give the lookup names; "HeadBase",
        // for example, becomes "headbase". A part held by two fields keeps only one of its names.
        for (Field field : getClass().getFields()) {
            if (field.getType() == ModelRenderer.class) {
                try {
                    names.put((ModelRenderer) field.get(this), field.getName().toLowerCase(Locale.ROOT));
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }

    @Override
    public void func_78088_a(Entity entity, float limb, float swing, float age, float yaw, float pitch,
            float scale) {
        // Poses before drawing so the roots render with this frame's angles.
        func_78087_a(limb, swing, age, yaw, pitch, scale, entity);
        for (ModelRenderer root : roots) root.func_78785_a(scale);
    }

    /**
     * Restores every captured part to its stored position and angles. This undoes the additive
     * offsets left from the previous frame.
     */
    public void resetToDefaultPose() {
        for (Map.Entry<ModelRenderer, float[]> entry : rest.entrySet()) {
            ModelRenderer part = entry.getKey();
            float[] values = entry.getValue();
            part.func_78793_a(values[0], values[1], values[2]);
            setRotateAngle(part, values[3], values[4], values[5]);
        }
    }

    /**
     * Parts are found under either naming, and any that are missing are skipped. The first
     * parameter is the view, not the entity.
     */
    protected void setupModern(AnimationView entity, float limb, float swing, float age, float yaw,
            float pitch) {
        resetToDefaultPose();
        ModelRenderer head = part("head", "bipedhead");
        ModelRenderer legLeft = part("legleft", "bipedleftleg");
        ModelRenderer legRight = part("legright", "bipedrightleg");
        ModelRenderer armLeft = part("armleft", "bipedleftarm");
        ModelRenderer armRight = part("armright", "bipedrightarm");
        // With divisor 1 and one part, the head gets the full yaw and pitch, converted to radians.
        if (head != null) faceTarget(yaw, pitch, 1, head);
        // The legs have opposite reverse flags, so they move out of phase. Each arm uses the flag
        // opposite to its own leg's.
        if (legLeft != null) walk(legLeft, 0.6662f, 1.4f, true, 0, 0, limb, swing);
        if (legRight != null) walk(legRight, 0.6662f, 1.4f, false, 0, 0, limb, swing);
        if (armLeft != null) {
            walk(armLeft, 0.6662f, 1.0f, false, 0, 0, limb, swing);
            flap(armLeft, 0.09f, 0.05f, true, 0, 0.05f, age, 1);
        }
        if (armRight != null) {
            walk(armRight, 0.6662f, 1.0f, true, 0, 0, limb, swing);
            flap(armRight, 0.09f, 0.05f, false, 0, 0.05f, age, 1);
        }
        // While riding, fixed leg angles replace the walk result rather than adding to it.
        if (entity.entity.field_70154_o != null) {
            if (legLeft != null) { legLeft.field_78795_f = -1.4137167F; legLeft.field_78796_g = (float) (-Math.PI / 10F); }
            if (legRight != null) { legRight.field_78795_f = -1.4137167F; legRight.field_78796_g = (float) (Math.PI / 10F); }
        }
        // sin(tick / duration * pi) is 0 at the start of the attack, 1 halfway through and 0 at
        // the end. With a duration of 20 at tick 10, the right arm's X angle drops by 1.8.
        if (entity.entity.attackTicks > 0 && armRight != null) {
            float swingValue = (float) Math.sin(entity.getAnimationTick()
                    / SourceGoals.duration(entity.entity.kind) * Math.PI);
            armRight.field_78795_f -= swingValue * 1.8f;
            armRight.field_78808_h -= swingValue * 0.3f;
        }
        // As stareProgress goes from 0 to 20, both arms rise by up to 1.5 radians, and the added
        // sway grows by the same fraction.
        if (entity.entity.kind == CreatureKind.DREADLICH && armLeft != null && armRight != null) {
            float haunt = entity.stareProgress / 20f;
            armLeft.field_78795_f -= haunt * 1.5f;
            armRight.field_78795_f -= haunt * 1.5f;
            flap(armLeft, 0.2f, 0.1f, false, 0, 0, age, haunt);
            flap(armRight, 0.2f, 0.1f, true, 0, 0, age, haunt);
        }
    }

    /**
     * Candidates are tried in the order given, each against all names; the first match wins.
     * Returns null when no name matches.
     */
    private ModelRenderer part(String... candidates) {
        for (String candidate : candidates)
            for (Map.Entry<ModelRenderer, String> entry : names.entrySet())
                if (candidate.equals(entry.getValue())) return entry.getKey();
        return null;
    }

    @Override
    public void func_78087_a(float limb, float swing, float age, float yaw, float pitch, float scale,
            Entity entity) {
        // Any entity that is not a creature just gets the rest pose, so no pose is left over from
        // another creature.
        if (!(entity instanceof EntityIafCreature creature)) {
            resetToDefaultPose();
            return;
        }
        view = new AnimationView(creature, age);
        animator.update(view);
        yaw = MathHelper.func_76131_a(MathHelper.func_76142_g(yaw), -65, 65);
        pitch = MathHelper.func_76131_a(pitch, -45, 45);
        // Limb swing fades out while sitting. sitProgress 10 halves it, and 20 removes it.
        float moving = swing * (1 - view.sitProgress / 20);
        float blend = -1;
        int mode = 0;
        // Only the first state in the order fly, sit, swim, stare that lies strictly between 0 and
        // 20 is blended. For example, flyProgress 5 gives blend 0.25 and a first pass with
        // forceAir 0.
        if (view.flyProgress > 0 && view.flyProgress < 20) {
            blend = view.flyProgress / 20;
            mode = 1;
            view.forceAir = 0;
        } else if (view.sitProgress > 0 && view.sitProgress < 20) {
            blend = view.sitProgress / 20;
            mode = 2;
            view.forceSit = 0;
        } else if (view.swimProgress > 0 && view.swimProgress < 20) {
            blend = view.swimProgress / 20;
            mode = 3;
            view.forceWater = 0;
        } else if (view.stareProgress > 0 && view.stareProgress < 20) {
            blend = view.stareProgress / 20;
            mode = 4;
            view.forceGaze = 0;
        }
        setupModern(view, limb, moving, age, yaw, pitch);
        if (blend >= 0) {
            // Stores the forced-off pose before the forced-on pass overwrites the parts.
            Map<ModelRenderer, float[]> first = snapshot();
            if (mode == 1) view.forceAir = 1;
            if (mode == 2) view.forceSit = 1;
            if (mode == 3) view.forceWater = 1;
            if (mode == 4) view.forceGaze = 1;
            setupModern(view, limb, moving, age, yaw, pitch);
            // Each value becomes off + (on - off) * blend. Angle differences are wrapped, so a
            // blend from 3.0 to -3.0 moves across the 0.283-radian gap through pi, not the long
            // way through 0.
            for (Map.Entry<ModelRenderer, float[]> result : first.entrySet()) {
                ModelRenderer part = result.getKey();
                float[] v = result.getValue();
                part.field_78800_c = v[0] + (part.field_78800_c - v[0]) * blend;
                part.field_78797_d = v[1] + (part.field_78797_d - v[1]) * blend;
                part.field_78798_e = v[2] + (part.field_78798_e - v[2]) * blend;
                part.field_78795_f = v[3] + wrap(part.field_78795_f - v[3]) * blend;
                part.field_78796_g = v[4] + wrap(part.field_78796_g - v[4]) * blend;
                part.field_78808_h = v[5] + wrap(part.field_78808_h - v[5]) * blend;
            }
        }
        // Names are lowercase, so these matches cover any capitalisation of the field names.
        for (Map.Entry<ModelRenderer, String> entry : names.entrySet()) {
            String id = entry.getValue();
            if (id.contains("saddle") || id.startsWith("rein") || id.startsWith("stirrup"))
                entry.getKey().field_78806_j = creature.saddled();
            if (id.equals("chestl") || id.equals("chestr"))
                entry.getKey().field_78806_j = creature.chested();
        }
    }

    private Map<ModelRenderer, float[]> snapshot() {
        Map<ModelRenderer, float[]> out = new LinkedHashMap<>();
        for (ModelRenderer part : rest.keySet())
            out.put(part, new float[] { part.field_78800_c, part.field_78797_d, part.field_78798_e,
                    part.field_78795_f, part.field_78796_g, part.field_78808_h });
        return out;
    }

    private static float wrap(float angle) {
        // atan2 of sin and cos maps any angle into [-pi, pi]. For example, 4.0 becomes about
        // -2.283.
        return (float) Math.atan2(Math.sin(angle), Math.cos(angle));
    }

    private float[] rest(ModelRenderer part) {
        float[] values = rest.get(part);
        // Thrown for any part not in the list when capture ran.
        if (values == null) throw new IllegalArgumentException("Uncaptured model part");
        return values;
    }

    /**
     * cos(position * speed + bias) * degree * amount + shift * amount, all negated when reverse is
     * set. With position 0, degree 1.4 and amount 1, this gives 1.4, or -1.4 when reversed.
     */
    private static float oscillate(float speed, float degree, boolean reverse, float bias,
            float shift, float position, float amount) {
        float value = (float) Math.cos(position * speed + bias) * degree * amount
                + shift * amount;
        return reverse ? -value : value;
    }

    protected void walk(ModelRenderer part, float speed, float degree, boolean reverse, float bias,
            float shift, float position, float amount) {
        part.field_78795_f += oscillate(speed, degree, reverse, bias, shift, position, amount);
    }

    protected void swing(ModelRenderer part, float speed, float degree, boolean reverse, float bias,
            float shift, float position, float amount) {
        part.field_78796_g += oscillate(speed, degree, reverse, bias, shift, position, amount);
    }

    protected void flap(ModelRenderer part, float speed, float degree, boolean reverse, float bias,
            float shift, float age, float amount) {
        part.field_78808_h += oscillate(speed, degree, reverse, bias, shift, age, amount);
    }

    protected void bob(ModelRenderer part, float speed, float degree, boolean bounce, float age,
            float amount) {
        // Both branches only lower or hold y. The non-bounce branch ranges from -2*amount*degree up
        // to 0.
        float offset = (float) (Math.sin(age * speed) * amount * degree - amount * degree);
        part.field_78797_d += bounce ? -Math.abs((float) Math.sin(age * speed) * amount * degree)
                : offset;
    }

    /**
     * Segment i lags by offset * pi / (2n) * i. With 4 segments and offset 1, each lags pi/8 more
     * than the one before, and the last lags 3pi/8. An empty array is left unchanged.
     */
    private void chain(ModelRenderer[] tail, float speed, float degree, double offset, float age,
            float amount, int axis) {
        for (int i = 0; i < tail.length; i++) {
            float value = (float) Math.cos(age * speed
                    + offset * Math.PI / (2 * tail.length) * i) * degree * amount;
            if (axis == 0) tail[i].field_78795_f += value;
            else if (axis == 1) tail[i].field_78796_g += value;
            else tail[i].field_78808_h += value;
        }
    }

    protected void chainWave(ModelRenderer[] tail, float speed, float degree, double offset,
            float age, float amount) { chain(tail, speed, degree, offset, age, amount, 0); }

    protected void chainSwing(ModelRenderer[] tail, float speed, float degree, double offset,
            float age, float amount) { chain(tail, speed, degree, offset, age, amount, 1); }

    protected void chainFlap(ModelRenderer[] tail, float speed, float degree, double offset,
            float age, float amount) { chain(tail, speed, degree, offset, age, amount, 2); }

    /**
     * Degrees are converted to radians and then split by the divisor and the number of parts. Yaw
     * 60 with divisor 2 over 3 parts adds 10 degrees to each.
     */
    protected void faceTarget(float yaw, float pitch, float divisor, ModelRenderer... parts) {
        for (ModelRenderer part : parts) {
            part.field_78796_g = (float) (part.field_78796_g + Math.toRadians(yaw) / divisor
                    / parts.length);
            part.field_78795_f = (float) (part.field_78795_f + Math.toRadians(pitch) / divisor
                    / parts.length);
        }
    }

    protected void progressRotation(ModelRenderer part, float amount, float x, float y, float z) {
        progressRotationInterp(part, amount, x, y, z, 20);
    }

    /**
     * Adds amount / maxProgress of the wrapped gap between the target and the rest angle. With
     * rest 0, target 1, amount 10 and max 20, the part gains 0.5. The result is the full target
     * only when starting from the rest pose at full progress.
     */
    protected void progressRotationInterp(ModelRenderer part, float amount, float x, float y,
            float z, float maxProgress) {
        float[] values = rest(part);
        part.field_78795_f += wrap(x - values[3]) * amount / maxProgress;
        part.field_78796_g += wrap(y - values[4]) * amount / maxProgress;
        part.field_78808_h += wrap(z - values[5]) * amount / maxProgress;
    }

    /**
     * Like the rotation version, the offset is taken from the rest position, with 20 as the fixed
     * scale.
     */
    protected void progressPosition(ModelRenderer part, float amount, float x, float y, float z) {
        float[] values = rest(part);
        part.field_78800_c += (x - values[0]) * amount / 20;
        part.field_78797_d += (y - values[1]) * amount / 20;
        part.field_78798_e += (z - values[2]) * amount / 20;
    }

    /**
     * Unlike progressPosition, x, y and z here are raw offsets, not targets measured from rest. x
     * 2 at amount 10 adds 1.
     */
    protected void progressPositionPrev(ModelRenderer part, float amount, float x, float y, float z) {
        progressPositionInterp(part, amount, x, y, z, 20);
    }

    protected void progressPositionInterp(ModelRenderer part, float amount, float x, float y,
            float z, float maxProgress) {
        part.field_78800_c += x * amount / maxProgress;
        part.field_78797_d += y * amount / maxProgress;
        part.field_78798_e += z * amount / maxProgress;
    }

    /**
     * Converts degrees to radians and passes the angles to the animator unchanged.
     */
    protected void rotate(KeyframeAnimator animator, ModelRenderer part, float x, float y, float z) {
        animator.rotate(part, (float) Math.toRadians(x), (float) Math.toRadians(y),
                (float) Math.toRadians(z));
    }

    /**
     * Passes the gap between the given angle, in radians, and the rest angle. For example, 30
     * degrees against a rest of 0.2 radians passes about 0.324.
     */
    protected void rotateMinus(KeyframeAnimator animator, ModelRenderer part, float x, float y, float z) {
        float[] values = rest(part);
        animator.rotate(part, (float) Math.toRadians(x) - values[3],
                (float) Math.toRadians(y) - values[4], (float) Math.toRadians(z) - values[5]);
    }

    protected void rotateFrom(KeyframeAnimator animator, ModelRenderer part, float x, float y, float z) {
        rotateMinus(animator, part, x, y, z);
    }
}
