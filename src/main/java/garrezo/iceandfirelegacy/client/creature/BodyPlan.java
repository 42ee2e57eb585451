package garrezo.iceandfirelegacy.client.creature;

import net.minecraft.client.model.ModelRenderer;

/**
 * The plainest body plans the creature models are drawn with, a few boxes each. Parts are built
 * Y-down in model pixels with the feet at y 24, as the living renderer expects. The public parts
 * carry the names setupModern and the saddle/chest toggles look up; a model builds its plan,
 * adds its own extras and then calls capture().
 */
abstract class BodyPlan extends CreatureModel {
    /** Flat wings on the body's sides; null for wingless plans. */
    protected ModelRenderer wingLeft, wingRight;
    /** Segments hung one on another behind the body; null when there are none. */
    protected ModelRenderer[] tail;

    /** A part with one box whose low corner is x, y, z from its rotation point px, py, pz. */
    protected ModelRenderer box(float px, float py, float pz, float x, float y, float z, int w, int h, int d) {
        ModelRenderer part = new ModelRenderer(this);
        part.func_78789_a(x, y, z, w, h, d);
        part.func_78793_a(px, py, pz);
        return part;
    }

    /** The same, hung on parent so it follows the parent's pose. */
    protected ModelRenderer child(ModelRenderer parent, float px, float py, float pz, float x, float y, float z,
            int w, int h, int d) {
        ModelRenderer part = box(px, py, pz, x, y, z, w, h, d);
        parent.func_78792_a(part);
        return part;
    }

    /** Wings one pixel thick spread from x = ±half on the body, span long and chord deep. */
    protected void wings(ModelRenderer body, float half, float y, int span, int chord) {
        // The left wing's box runs from its point out along +x and the right's from -span back to
        // its point, so both start at the body's sides. Both are centred on their point front to
        // back.
        wingLeft = child(body, half, y, 0, 0, 0, -chord / 2F, span, 1, chord);
        wingRight = child(body, -half, y, 0, -span, 0, -chord / 2F, span, 1, chord);
    }

    /** A tail of count segments, each hung at the end of the one before, from y, z on the body. */
    protected void tail(ModelRenderer body, float y, float z, int count, int width, int length) {
        tail = new ModelRenderer[count];
        ModelRenderer parent = body;
        for (int i = 0; i < count; i++) {
            // The first segment hangs at y, z on the body. Each later one hangs at z = length on
            // its parent, which is the far end of that parent's 0..length box. A count of 0 leaves
            // an empty, non-null array.
            tail[i] = child(parent, 0, i == 0 ? y : 0, i == 0 ? z : length, -width / 2F, 0, 0, width, width, length);
            parent = tail[i];
        }
    }

    @Override
    protected void setupModern(AnimationView entity, float limb, float swing, float age, float yaw,
            float pitch) {
        super.setupModern(entity, limb, swing, age, yaw, pitch);
        // The null checks let plans without a tail or wings share this method.
        if (tail != null) {
            // A slow idle sway, plus a stronger one in step with the walk.
            chainSwing(tail, 0.1F, 0.05F, 2, age, 1);
            // 0.6662 is the same walk frequency the Dread Queen's limbs use.
            chainSwing(tail, 0.6662F, 0.3F, 2, limb, swing);
        }
        if (wingLeft != null) {
            if (entity.isFlying()) {
                // About one beat every ten ticks, the two wings mirrored.
                flap(wingLeft, 0.6F, 0.8F, false, 0, 0, age, 1);
                flap(wingRight, 0.6F, 0.8F, true, 0, 0, age, 1);
            } else {
                // Folded down along the sides while not flying.
                wingLeft.field_78808_h += 1.3F;
                wingRight.field_78808_h -= 1.3F;
            }
        }
    }

    /** Upright on two legs: head, body, two arms hung from the shoulders and two legs. */
    abstract static class Biped extends BodyPlan {
        public ModelRenderer head, body, armLeft, armRight, legLeft, legRight;

        /** A standard humanoid is Biped(8, 8, 12, 4, 12): 32 pixels, two blocks, tall. */
        Biped(int head, int width, int height, int limb, int leg) {
            // top is the body's upper edge: 24 - 12 - 12 = 0 for a standard humanoid.
            float top = 24 - leg - height, half = limb / 2F;
            body = box(0, top, 0, -width / 2F, 0, -half, width, height, limb);
            this.head = box(0, top, 0, -head / 2F, -head, -head / 2F, head, head, head);
            // The arms are as long as the body. Their points sit half a limb outside the body's
            // sides, so each arm's inner face touches the body. Their boxes start 2 above the
            // point, level with the body's top.
            armRight = box(-width / 2F - half, top + 2, 0, -half, -2, -half, limb, height, limb);
            armLeft = box(width / 2F + half, top + 2, 0, -half, -2, -half, limb, height, limb);
            legRight = box(-width / 4F, 24 - leg, 0, -half, 0, -half, limb, leg, limb);
            legLeft = box(width / 4F, 24 - leg, 0, -half, 0, -half, limb, leg, limb);
        }
    }

    /**
     * On four legs: a long body, the head in front of its top edge. The front legs are named as
     * arms so that the walk swings them against the hind legs.
     */
    abstract static class Quadruped extends BodyPlan {
        public ModelRenderer head, body, armLeft, armRight, legLeft, legRight;

        Quadruped(int width, int height, int length, int limb, int leg, int head) {
            float top = 24 - leg - height, half = limb / 2F;
            // The legs' outer faces are flush with the body's sides, and each pair sits one pixel
            // in from the body's ends. For example, length 14 and limb 3 put the front legs at
            // -4.5, spanning -6 to -3.
            float x = width / 2F - half, front = -length / 2F + half + 1, back = length / 2F - half - 1;
            body = box(0, top, 0, -width / 2F, 0, -length / 2F, width, height, length);
            // The head's point is the body's front top edge. Its box is centred on that edge in
            // height and reaches head pixels forward.
            this.head = box(0, top, -length / 2F, -head / 2F, -head / 2F, -head, head, head, head);
            armRight = box(-x, 24 - leg, front, -half, 0, -half, limb, leg, limb);
            armLeft = box(x, 24 - leg, front, -half, 0, -half, limb, leg, limb);
            legRight = box(-x, 24 - leg, back, -half, 0, -half, limb, leg, limb);
            legLeft = box(x, 24 - leg, back, -half, 0, -half, limb, leg, limb);
        }
    }

    /** On two legs with a level body, the head raised over its front, wings and a short tail. */
    abstract static class Bird extends BodyPlan {
        public ModelRenderer head, body, legLeft, legRight;

        Bird(int width, int height, int length, int leg, int head, int span) {
            float top = 24 - leg - height;
            body = box(0, top, 0, -width / 2F, 0, -length / 2F, width, height, length);
            this.head = box(0, top, -length / 2F, -head / 2F, -head, -head / 2F, head, head, head);
            // Bird legs are always 2 by 2, whatever the body size.
            legRight = box(-width / 4F, 24 - leg, 0, -1, 0, -1, 2, leg, 2);
            legLeft = box(width / 4F, 24 - leg, 0, -1, 0, -1, 2, leg, 2);
            wings(body, width / 2F, 1, span, length - 2);
            // One tail segment, two narrower than the body, starts at the body's back end. Half
            // the length is rounded down for odd lengths.
            tail(body, 1, length / 2F, 1, width - 2, length / 2);
        }
    }

    /**
     * Legless and long: the head, then the body segment, then the rest of the segments as a tail
     * that sways along its length as the creature moves.
     */
    abstract static class Serpent extends BodyPlan {
        public ModelRenderer head, body;

        Serpent(int segments, int width, int length, int head) {
            // This centres the whole chain on the origin: 5 segments of 8 start at -20 and end at
            // 20.
            float front = -segments * length / 2F;
            // The point at y 24 - width puts the bottom of every segment on the ground.
            body = box(0, 24 - width, front, -width / 2F, 0, 0, width, width, length);
            // The head's box starts at width - head, so its bottom also meets the ground when it
            // is smaller than the body.
            this.head = box(0, 24 - width, front, -head / 2F, width - head, -head, head, head, head);
            tail(body, 0, length, segments - 1, width, length);
        }
    }

    /**
     * Six legs splayed from a low thorax, with the head in front and the abdomen behind. The
     * front and hind pairs are named as arms and legs so that the walk moves them.
     */
    abstract static class Insect extends BodyPlan {
        public ModelRenderer head, body, abdomen, armLeft, armRight, midLeft, midRight, legLeft, legRight;

        Insect(int size, int abdomen, int leg, int head) {
            // The thorax's middle ends up leg/2 + size/2 above the ground. That drop stays within
            // one leg length only while size is at most leg.
            float top = 24 - leg / 2F - size, half = size / 2F;
            body = box(0, top, 0, -half, 0, -half, size, size, size);
            this.head = box(0, top + 1, -half, -head / 2F, 0, -head, head, head, head);
            this.abdomen = box(0, top - 1, half, -half - 1, 0, 0, size + 2, size + 1, abdomen);
            // Each leg leans down from the middle of the thorax's side until its tip meets the
            // ground: a leg of 10 starting 8 above the ground leans asin(0.8), about 53 degrees.
            float y = top + half;
            // The min(1) keeps asin defined; a leg shorter than the drop just hangs straight down.
            float lean = (float) Math.asin(Math.min(1, (24 - y) / leg));
            // The front and hind pairs sit one pixel in from the thorax's front and back faces;
            // the middle pair sits at its centre.
            armRight = leg(-half, y, -half + 1, leg, lean);
            armLeft = leg(half, y, -half + 1, leg, lean);
            midRight = leg(-half, y, 0, leg, lean);
            midLeft = leg(half, y, 0, leg, lean);
            legRight = leg(-half, y, half - 1, leg, lean);
            legLeft = leg(half, y, half - 1, leg, lean);
        }

        private ModelRenderer leg(float x, float y, float z, int length, float lean) {
            // Left legs (positive x) reach outwards along +x and lean down with a positive z
            // angle; right legs are their mirror.
            ModelRenderer part = box(x, y, z, x > 0 ? 0 : -length, -0.5F, -0.5F, length, 1, 1);
            part.field_78808_h = x > 0 ? lean : -lean;
            return part;
        }
    }
}
