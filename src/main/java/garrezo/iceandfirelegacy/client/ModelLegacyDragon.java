/*
 * Builds a dragon body model from JSON cube trees and animates it from the entity's
 * DragonAnimationState. The constructor loads, per fire or ice type, a rest pose ("ground"), a
 * sitting pose, four walk and six flight keyframes and a fixed list of named poses, indexes each
 * by part name, and turns the rest tree into a hierarchy of ScaledPart boxes. Each frame
 * func_78087_a resets every box to the rest pose and then layers weighted poses, keyframe cycles,
 * timed action sequences and sine or cosine motions on top; perching on a head takes a separate
 * path. seatPosition, interpolatedSeat and mouthPosition re-pose the model and carry a local point
 * up the parent chain into world coordinates, so each call overwrites the pose left by the one
 * before.
 */
package garrezo.iceandfirelegacy.client;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;

import garrezo.iceandfirelegacy.DragonAnimationState;
import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.client.creature.ScaledPart;

/**
 * All state is per instance except the static MODEL_DATA cache, and the pose written by the last
 * func_78087_a call stays in the boxes until the next call.
 */
public class ModelLegacyDragon extends ModelBase {

    /**
     * Gson fills these fields by matching JSON keys, so renaming one breaks loading; rotation is
     * in degrees and is converted to radians in reset, while dimensions and offset only feed the
     * box geometry in addCube.
     */
    public static class Cube {
        String name;
        int[] dimensions, txOffset;
        float[] position, offset, rotation, scale;
        boolean txMirror;
        Cube[] children;
    }

    /**
     * Top-level JSON object of one pose file: texture size plus the root cubes, each of which may
     * nest children.
     */
    public static class ModelData {
        int textureWidth, textureHeight;
        Cube[] cubes;
    }

    /**
     * Filled by addCube in depth-first pre-order; every per-frame loop walks this map, and a name
     * missing here is never posed even if a pose file lists it.
     */
    private final Map<String, ModelRenderer> parts = new LinkedHashMap<>();
    /**
     * Maps each box to its parent box, with null for roots; modelPoint and mouthPosition climb
     * this map to turn a local point into root space.
     */
    private final Map<ModelRenderer, ModelRenderer> parents = new HashMap<>();
    /**
     * Only these are rendered directly; child boxes are attached to their parent with func_78792_a
     * and are drawn through it.
     */
    private final List<ModelRenderer> roots = new ArrayList<>();
    /**
     * ground is the rest pose every frame resets to and the only tree turned into boxes; sitting
     * is kept separately so it can be blended without a map lookup.
     */
    private final Map<String, Cube> ground, sitting;
    /**
     * Keyed by pose file name, such as "sleeping" or "walk3", then by part name.
     */
    private final Map<String, Map<String, Cube>> poses = new HashMap<>();
    private final boolean ice;
    /**
     * Index order along each chain sets the phase shift that chain() gives each part, so
     * reordering changes the wave.
     */
    private static final String[] NECK = { "Neck1", "Neck2", "Neck3", "Head" };
    private static final String[] TAIL = { "Tail1", "Tail2", "Tail3", "Tail4" };
    private static final String[] TAIL_BODY = { "BodyLower", "Tail1", "Tail2", "Tail3", "Tail4" };
    /**
     * Index 0 holds walk1 and index 3 holds walk4; flying holds flight1 to flight6 the same way.
     */
    private final List<Map<String, Cube>> walking = new ArrayList<>();
    private final List<Map<String, Cube>> flying = new ArrayList<>();
    /**
     * Overwritten from dragon.getVariant() at the start of every func_78087_a call.
     */
    public int tideVariant;

    /**
     * true selects the "ice" file prefix and false the "fire" one.
     */
    public ModelLegacyDragon(boolean ice) {
        this(ice ? "ice" : "fire");
    }

    /**
     * Every file goes through the static cache, so a second model of the same type reuses parsed
     * data; any missing or unreadable file throws IllegalStateException. Pose files serve only as
     * name-keyed targets, and a part missing from a pose map is skipped by apply's null check.
     */
    public ModelLegacyDragon(String type) {
        // Any type string other than "ice", including "fire", takes the non-ice branches in the
        // swim loop and the action tables.
        this.ice = type.equals("ice");
        ModelData data = load(type, "ground");
        // The texture size from the ground file is stored before any box is created in addCube,
        // and the same size covers every box.
        this.field_78090_t = data.textureWidth;
        this.field_78089_u = data.textureHeight;
        this.ground = index(data);
        this.sitting = index(load(type, "sitting"));
        // walk1 to walk4 fill indices 0 to 3, and flight1 to flight6 fill indices 0 to 5 below.
        for (int i = 1; i <= 4; i++) walking.add(index(load(type, "walk" + i)));
        for (int i = 1; i <= 6; i++) flying.add(index(load(type, "flight" + i)));
        // The ice list also holds basemalealt and swim5, and swim5 is the fifth frame of the
        // five-frame ice swim loop in func_78087_a. Entries such as "ground" or "walk1" come back
        // from the cache without a second parse.
        for (String name : ice
                ? new String[] { "attackblastbreath", "attackblastcharge1", "attackblastcharge2",
                "attackblastcharge3", "attackstreambreath", "attackstreamcharge1", "attackstreamcharge2",
                "attackstreamcharge3", "attacktackle", "basefemale", "basemale", "basemalealt", "bite1",
                "bite2", "bite3", "dead", "diving", "epicroar1", "epicroar2", "epicroar3", "flight1",
                "flight2", "flight3", "flight4", "flight5", "flight6", "flying", "grab1", "grab2",
                "grabshake1", "grabshake2", "grabshake3", "ground", "hovering", "roar1", "roar2", "roar3",
                "sitting", "sittingshoulder", "sleeping", "swim1", "swim2", "swim3", "swim4", "swim5",
                "swimming", "tail1", "tail2", "tail3", "walk1", "walk2", "walk3", "walk4", "wingblast1",
                "wingblast2", "wingblast3", "wingblast4", "wingblast5", "wingblast6", "wingblast7" }
                : new String[] { "attackblastbreath", "attackblastcharge1", "attackblastcharge2",
                "attackblastcharge3", "attackstreambreath", "attackstreamcharge1", "attackstreamcharge2",
                "attackstreamcharge3", "attacktackle", "basefemale", "basemale", "bite1", "bite2", "bite3",
                "dead", "diving", "epicroar1", "epicroar2", "epicroar3", "flight1", "flight2", "flight3",
                "flight4", "flight5", "flight6", "flying", "grab1", "grab2", "grabshake1", "grabshake2",
                "grabshake3", "ground", "hovering", "roar1", "roar2", "roar3", "sitting",
                "sittingshoulder", "sleeping", "swim1", "swim2", "swim3", "swim4", "tail1", "tail2", "tail3",
                "walk1", "walk2", "walk3", "walk4", "wingblast1", "wingblast2", "wingblast3", "wingblast4",
                "wingblast5", "wingblast6", "wingblast7" })
            poses.put(name, index(load(type, name)));
        // Boxes are built last and only from the ground tree, whose names index() has already
        // checked for duplicates.
        for (Cube cube : data.cubes) addCube(cube, null);
    }

    /**
     * Hides fingers, membranes, spikes and the extra horns, and attaches ocean
     * fins to the tail, neck, arms and body.
     */
    public void addTideFins() {
        // && binds tighter than ||, so the HornL and HornR exclusion applies only to names
        // starting with "Horn": "Horn3" is hidden while "HornL" stays visible.
        for (String name : parts.keySet())
            if (name.startsWith("finger") || name.startsWith("membrane")
                    || name.startsWith("spike")
                    || name.startsWith("Horn") && !name.equals("HornL")
                    && !name.equals("HornR"))
                parts.get(name).field_78806_j = false;
        // The two Tail4 fins share one outline with the middle y values negated, giving a mirrored
        // pair; each call to this method attaches new fins, so calling it twice doubles them.
        parts.get("Tail4").func_78792_a(new OceanFin(this, false,
                new float[][] { { 0, 0, 6 }, { 0, -7, 14 }, { 0, -2, 12 }, { 0, 0, 10 } }));
        parts.get("Tail4").func_78792_a(new OceanFin(this, false,
                new float[][] { { 0, 0, 6 }, { 0, 7, 14 }, { 0, 2, 12 }, { 0, 0, 10 } }));
        // side is -1 or 1 and mirrors every x coordinate; for each side three Neck3 fins step 1.5
        // along z, at z = -4, -2.5 and -1.
        for (int side : new int[] { -1, 1 }) {
            for (int i = 0; i < 3; i++) {
                float z = -4 + i * 1.5F;
                parts.get("Neck3").func_78792_a(new OceanFin(this, false,
                        new float[][] { { side * 1.7F, -1, z }, { side * 4, 0, z + 1.8F },
                                { side * 1.7F, 2, z + 1.3F } }));
            }
            // side 1 maps to the armL parts and side -1 to the armR parts.
            String arm = side == 1 ? "armL" : "armR";
            parts.get(arm + "1").func_78792_a(new OceanFin(this, false,
                    new float[][] { { 0, 1, 1.8F }, { 0, 4, 8 }, { 0, 10, 10 }, { 0, 12, 2 } }));
            parts.get(arm + "2").func_78792_a(new OceanFin(this, false,
                    new float[][] { { 0, 0, 1 }, { 0, 6, 12 }, { 0, 16, 15 },
                            { 0, 23, 5 }, { 0, 20, 0 } }));
        }
        // Two fins per segment at z 0 and z 4 give eight fins along BodyUpper, BodyLower, Tail1
        // and Tail2; a missing part name here throws from parts.get.
        for (String body : new String[] { "BodyUpper", "BodyLower", "Tail1", "Tail2" })
            for (int i = 0; i < 2; i++) {
                float z = i * 4;
                parts.get(body).func_78792_a(new OceanFin(this, false,
                        new float[][] { { 0, -2, z }, { 0, -5, z + 2 }, { 0, -2, z + 5 } }));
            }
    }

    /**
     * Shared by all instances and keyed by resource path; only load touches it, and load is
     * synchronized.
     */
    private static final Map<String, ModelData> MODEL_DATA = new HashMap<>();

    /**
     * Builds the path from type and pose: type "ice" with pose "walk2" reads
     * /assets/iceandfirelegacy/models/ice_walk2.json. A cached path returns without any I/O.
     */
    private static synchronized ModelData load(String type, String pose) {
        String path = "/assets/iceandfirelegacy/models/" + type + "_" + pose + ".json";
        ModelData data = MODEL_DATA.get(path);
        if (data != null) return data;
        InputStream in = ModelLegacyDragon.class.getResourceAsStream(path);
        // A missing resource fails at construction time rather than during rendering.
        if (in == null) throw new IllegalStateException("Missing original dragon model: " + path);
        // try-with-resources closes the reader and with it the stream, and every read or parse
        // error is rewrapped with the path in the message.
        try (InputStreamReader reader = new InputStreamReader(in, "UTF-8")) {
            data = new Gson().fromJson(reader, ModelData.class);
            MODEL_DATA.put(path, data);
            return data;
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot read dragon model " + path, ex);
        }
    }

    /**
     * Flattens a cube tree into a name map in depth-first pre-order, keeping references to the
     * cached Cube objects.
     */
    private static Map<String, Cube> index(ModelData model) {
        Map<String, Cube> result = new LinkedHashMap<>();
        for (Cube cube : model.cubes) indexCube(cube, result);
        return result;
    }

    private static void indexCube(Cube cube, Map<String, Cube> out) {
        // A name seen twice anywhere in one tree throws, because the name is the only key that
        // links pose files to boxes.
        if (out.put(cube.name, cube) != null)
            throw new IllegalStateException("Duplicate dragon part: " + cube.name);
        if (cube.children != null)
            for (Cube child : cube.children) indexCube(child, out);
    }

    /**
     * Creates the box with texture offset, mirror flag and geometry only; pivot position and
     * rotation stay unset here because reset writes them at the start of every frame.
     */
    private void addCube(Cube cube, ModelRenderer parent) {
        ModelRenderer box = new ScaledPart(this, cube.txOffset[0], cube.txOffset[1]);
        box.field_78809_i = cube.txMirror;
        box.func_78790_a(cube.offset[0], cube.offset[1], cube.offset[2], cube.dimensions[0],
                cube.dimensions[1], cube.dimensions[2], 0);
        parts.put(cube.name, box);
        // Roots are stored with a null parent, which is what stops the upward walks in modelPoint
        // and mouthPosition.
        parents.put(box, parent);
        if (parent == null) roots.add(box);
        else parent.func_78792_a(box);
        if (cube.children != null)
            for (Cube child : cube.children) addCube(child, box);
    }

    /**
     * Poses first and then renders each root box with scale; children come along through their
     * roots.
     */
    @Override
    public void func_78088_a(Entity entity, float limbSwing, float amount, float ticks, float yaw,
                             float pitch, float scale) {
        func_78087_a(limbSwing, amount, ticks, yaw, pitch, scale, entity);
        for (ModelRenderer root : roots) root.func_78785_a(scale);
    }

    /**
     * Linear interpolation: mix(10, 20, 0.25) gives 12.5, and a fraction outside 0..1
     * extrapolates.
     */
    private static float mix(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }

    /**
     * Interpolates in degrees the short way round. From 350 to 10 at 0.5: (10 - 350) % 360 is
     * -340, which becomes 20, giving 360. Java's % keeps the dividend's sign, hence both
     * corrections, and the result is not wrapped back into 0..360.
     */
    private static float angle(float from, float to, float fraction) {
        float difference = (to - from) % 360F;
        if (difference > 180F) difference -= 360F;
        if (difference < -180F) difference += 360F;
        return from + difference * fraction;
    }

    /**
     * Layers run in a fixed order per part: rest, female base, action, walk cycle, flight or
     * hover, swim, sit, breath, flight cycle, tackle, riding, sleep and death, followed by
     * additive motions. Since apply moves a box toward its target by a weight, each later layer
     * overrides the earlier ones in proportion to its weight, so reordering changes the result.
     */
    @Override
    public void func_78087_a(float limbSwing, float amount, float ticks, float yaw, float pitch,
                             float scale, Entity entity) {
        // Any entity that is not an EntityLegacyDragon throws ClassCastException here.
        EntityLegacyDragon dragon = (EntityLegacyDragon) entity;
        tideVariant = dragon.getVariant();
        // Scales are cleared each frame because only perchPose shrinks parts, and without this a
        // dragon leaving the perch would keep small arms.
        for (ModelRenderer p : parts.values())
            if (p instanceof ScaledPart) ((ScaledPart) p).setScale(1, 1, 1);
        // The perched pose replaces all state-driven layering below.
        if (dragon.isHeadPerched()) {
            perchPose(ticks, yaw, pitch);
            return;
        }
        DragonAnimationState state = dragon.animationState;
        // Fraction of the current tick, taken as ticks minus the entity's field_70173_aa and
        // clamped to 0..1: ticks 120.3 with field_70173_aa 120 gives 0.3.
        float partial = Math.max(0, Math.min(1, ticks - dragon.field_70173_aa));
        float fly = blend(state.prevFly, state.fly, partial);
        float sit = blend(state.prevSit, state.sit, partial);
        float hover = blend(state.prevHover, state.hover, partial);
        // Only fly, sit and hover are eased with smoothstep; ease(0.25) gives 0.15625, so these
        // transitions start and end slowly.
        fly = ease(fly);
        sit = ease(sit);
        hover = ease(hover);
        float swim = blend(state.prevSwim, state.swim, partial);
        float breath = blend(state.prevBreath, state.breath, partial);
        // During action 1 the breath layers are switched off.
        if (state.action == 1) breath = 0;
        float sleep = blend(state.prevSleep, state.sleep, partial);
        float riding = blend(state.prevRiding, state.riding, partial);
        // fly 0.7 with hover 0.6 caps airWeight at 1 and leaves groundWeight at 0.
        float airWeight = Math.min(1, fly + hover), groundWeight = 1 - airWeight;
        // Each of swim, sit and sleep scales the walk down, and amount is capped at 1:
        // groundWeight 1, sit 0.5 and amount 2 give 0.5.
        float walkWeight = groundWeight * (1 - swim) * (1 - sit) * (1 - sleep)
                * Math.min(1, amount);
        // Ten cycle ticks make one keyframe: walkCycle 23 with partial 0.5 gives phase 2.35,
        // meaning keyframe index 2 at fraction 0.35. The flight phase adds partial twice.
        float walkPhase = cyclePhase(state.walkCycle, partial);
        float flyPhase = cyclePhase(state.flightCycle, partial * 2);
        for (Map.Entry<String, ModelRenderer> entry : parts.entrySet()) {
            String name = entry.getKey();
            ModelRenderer box = entry.getValue();
            Cube base = ground.get(name);
            // Resetting every frame from absolute rest values keeps the additive layers below from
            // accumulating across frames.
            reset(box, base);
            // For non-male dragons, only parts whose basemale and basefemale rotations differ are
            // snapped fully to basefemale, position included.
            if (!dragon.isMale()) {
                Cube male = poses.get("basemale").get(name), female = poses.get("basefemale")
                        .get(name);
                if (male != null && female != null && !Arrays.equals(male.rotation, female.rotation))
                    apply(box, female, female, 0, 1);
            }
            // Action time runs in ticks with the sub-tick fraction added, and animateAction adds
            // its offsets relative to the rest pose.
            animateAction(box, name, state.action, state.actionTick + partial);
            // Horns never take the walk cycle, and wing parts skip it during actions 6 and 8,
            // whose keyframes move the wings.
            if (!name.contains("Horn") && (!wing(name)
                    || state.action != 6 && state.action != 8))
                addWalkCycle(box, name, walkPhase, walkWeight);
            // Non-wing, non-tail parts blend hovering toward flying by fly's share of the air
            // weight: fly 0.3 with hover 0.1 gives fraction 0.75 at weight 0.4 × (1 - sit). The
            // max guard avoids dividing by zero. Wings and tails take only the flying pose,
            // weighted by fly.
            if (!wing(name) && !name.startsWith("Tail") && airWeight > 0)
                apply(box, poses.get("hovering").get(name), poses.get("flying").get(name),
                        fly / Math.max(0.0001F, fly + hover), airWeight * (1 - sit));
            else pose(box, name, "flying", fly);
            // Tide dragons use the static swimming pose; other types run the swim keyframe loop,
            // and ice dragons also take the static pose beneath it.
            if (dragon.isTideDragon() && swim > 0)
                pose(box, name, "swimming", swim);
            else if (swim > 0) {
                if (ice) pose(box, name, "swimming", swim);
                // Ice loops five frames and fire four, with 50 units of swimCycle + partial per
                // loop. Fire at swimCycle 30 and partial 0 gives phase 2.4, blending swim3 toward
                // swim4 at 0.4.
                int count = ice ? 5 : 4;
                float phase = (state.swimCycle + partial) * count / 50F;
                int f = (int) phase;
                Map<String, Cube> from = poses.get("swim" + (f % count + 1)), to = poses
                        .get("swim" + ((f + 1) % count + 1));
                apply(box, from.get(name), to.get(name), phase - f, swim);
            }
            // sitting is passed as both ends of the blend, so sit is simply its weight.
            apply(box, sitting.get(name), sitting.get(name), 0, sit);
            if (!wing(name) && !name.contains("finger")) {
                // Breath 0 to 0.5 drives the charge pose to full and 0.5 to 1 drives the stream
                // pose; at 0.75 the charge is 1 and the stream 0.5. The charge pose is applied
                // only while breath is not falling.
                if (state.prevBreath <= state.breath)
                    pose(box, name, "attackblastcharge3", Math.min(1, breath * 2));
                pose(box, name, "attackstreambreath", Math.max(0, breath * 2 - 1));
            }
            // The flight keyframe cycle sets rotations only and is skipped while swimming.
            if (airWeight > 0 && swim <= 0) applyCycle(box, name, flying, flyPhase, airWeight, true);
            if (!wing(name)) pose(box, name, "attacktackle", blend(state.prevTackle, state.tackle, partial));
            // The riding weight drives the sittingshoulder pose on every part but the horns.
            if (!name.contains("Horn")) pose(box, name, "sittingshoulder", riding);
            pose(box, name, "sleeping", sleep);
            // The dead pose ramps in over ten ticks of field_70725_aQ, so a value of 5 applies it
            // at half weight.
            if (dragon.field_70725_aQ > 0)
                pose(box, name, "dead", Math.min(1, dragon.field_70725_aQ / 10F));
        }
        // From here on, motions are added on top of the layered pose. Full sleep halves the idle
        // speed to 0.025 and the idle degree to 0.5.
        float moving = amount * groundWeight * (1 - sleep) * (1 - swim);
        float idleSpeed = 0.05F - sleep * 0.025F, idleDegree = 1 - sleep * 0.5F;
        // bob only shifts parts one way, since sin - 1 is never positive, and its swing grows with
        // walking.
        bob("BodyUpper", 0.4F, 0.85F, limbSwing, moving);
        bob("ThighR", 0.2F, 0.85F, limbSwing, moving);
        bob("ThighL", 0.2F, 0.85F, limbSwing, moving);
        chain(TAIL, 1, 0.2F, 0.125F, -2, limbSwing, moving);
        chain(TAIL, 0, 0.2F, 0.075F, 2, limbSwing, moving);
        chain(NECK, 1, 0.2F, 0.075F, 2, limbSwing, moving);
        chain(NECK, 0, 0.2F, 0.025F, -2, limbSwing, moving);
        // Idle motions run on ticks rather than limbSwing, so they continue while the dragon
        // stands still.
        chain(TAIL, 1, idleSpeed, 0.125F * idleDegree, -2, ticks, groundWeight);
        chain(TAIL, 0, idleSpeed, 0.075F * idleDegree, -2, ticks, groundWeight);
        chain(NECK, 0, idleSpeed, -0.075F * idleDegree, -3, ticks, groundWeight);
        oscillate("Neck1", idleSpeed, 0.025F * idleDegree, ticks, groundWeight);
        // These motions are weighted by airWeight, so they fade out on the ground.
        bob("BodyUpper", -0.2F, 2.5F, ticks, airWeight);
        oscillate("BodyUpper", -0.2F, 0.05F, ticks, airWeight);
        chain(TAIL_BODY, 0, 0.2F, -0.05F, 0, ticks, airWeight);
        chain(NECK, 0, 0.2F, 0.1F, -4, ticks, airWeight);
        chain(new String[] { "ToeL1", "ToeL2", "ToeL3" }, 0, 0.2F, 0.1F, -2, ticks, airWeight);
        chain(new String[] { "ToeR1", "ToeR2", "ToeR3" }, 0, 0.2F, 0.1F, -2, ticks, airWeight);
        oscillate("ThighR", -0.2F, 0.05F, ticks, airWeight);
        oscillate("ThighL", -0.2F, -0.05F, ticks, airWeight);
        // The idle bob runs at full weight in every state; the thighs and upper arms bob with the
        // opposite sign of BodyUpper's.
        bob("BodyUpper", idleSpeed, 0.65F * idleDegree, ticks, 1);
        for (String name : new String[] { "ThighR", "ThighL", "armR1", "armL1" })
            bob(name, idleSpeed, -0.65F * idleDegree, ticks, 1);
        // Yaw is limited to -45..45 and scaled by 0.4, so at most 18 degrees, which is split
        // evenly over the four neck parts below.
        float headYaw = MathHelper.func_76131_a(MathHelper.func_76142_g(yaw), -45, 45) * 0.4F;
        for (String name : NECK) {
            ModelRenderer box = parts.get(name);
            if (box != null) {
                box.field_78796_g += Math.toRadians(headYaw) * (1 - sleep) / NECK.length;
                // Each of the four parts takes an eighth of the pitch, so the chain as a whole
                // carries half of it; sleep fades both the yaw and the pitch.
                box.field_78795_f += Math.toRadians(pitch) * (1 - sleep) / 8;
            }
        }
        // The extra neck shake is added only once breath is almost full while isBreathing()
        // reports true.
        if (dragon.isBreathing() && breath >= 0.95F) {
            chain(NECK, 2, 0.7F, 0.1F, 2, ticks, 1);
            chain(NECK, 1, 0.455F, 0.01F, 1, ticks, 1);
        }
        // Tail swing and neck turn are skipped whenever field_70154_o is set, and each is spread
        // evenly across its chain.
        if (dragon.field_70154_o == null)
            for (String name : TAIL_BODY) {
                ModelRenderer box = parts.get(name);
                if (box != null) box.field_78796_g += state.tailSwing.radians(partial) / TAIL_BODY.length;
            }
        if (dragon.field_70154_o == null)
            for (String name : NECK) {
                ModelRenderer part = parts.get(name);
                if (part != null) part.field_78796_g += state.neckTurn.radians(partial) / NECK.length;
            }
        ModelRenderer body = parts.get("BodyUpper");
        // Roll and pitch from the animation state, along with the flight pitch converted from
        // degrees, are scaled by airWeight.
        body.field_78808_h += state.bodyRoll.radians(partial) * airWeight;
        body.field_78795_f += (state.bodyPitch.radians(partial)
                + (float) Math.toRadians(blend(state.prevFlightPitch, state.flightPitch, partial)))
                * airWeight;
        // Tail pitch is split over five parts and subtracted, in the direction opposite to the
        // body pitch.
        for (String name : TAIL_BODY) {
            ModelRenderer part = parts.get(name);
            if (part != null) part.field_78795_f -= state.tailPitch.radians(partial) * airWeight
                    / TAIL_BODY.length;
        }
        // swim is eased again here, and sitting or sleeping suppresses the tide swim.
        if (dragon.isTideDragon()) tideSwim(ticks, ease(swim) * (1 - sit) * (1 - sleep), amount);
        sittingIdle(ticks, sit * (1 - sleep));
        // Terrain adaptation applies only to a standing or walking dragon on the ground.
        terrainPose(dragon, partial, groundWeight * (1 - sit) * (1 - swim) * (1 - sleep));
    }

    /**
     * Carries a point from a part's local space up through every ancestor. At each level it
     * rotates about x by field_78795_f, then about y by field_78796_g, then about z by
     * field_78808_h, and adds the pivot. The result is in root model units before render scale; an
     * unknown name returns the point unchanged.
     */
    private Vec3 modelPoint(String name, double x, double y, double z) {
        for (ModelRenderer p = parts.get(name); p != null; p = parents.get(p)) {
            double c=Math.cos(p.field_78795_f),s=Math.sin(p.field_78795_f),v=y*c-z*s;
            z=y*s+z*c;y=v;c=Math.cos(p.field_78796_g);s=Math.sin(p.field_78796_g);
            v=x*c+z*s;z=-x*s+z*c;x=v;c=Math.cos(p.field_78808_h);s=Math.sin(p.field_78808_h);
            v=x*c-y*s;y=x*s+y*c;x=v;x+=p.field_78800_c;y+=p.field_78797_d;z+=p.field_78798_e;
        }
        return Vec3.func_72443_a(x, y, z);
    }

    /**
     * Arm parts take the sleeping pose and every other part takes sittingshoulder, falling back to
     * the rest cube when a pose lacks the part; then the arms are folded with fixed angles.
     */
    private void perchPose(float ticks, float yaw, float pitch) {
        for (Map.Entry<String, ModelRenderer> e : parts.entrySet()) {
            String name = e.getKey();
            Cube c = poses.get(name.startsWith("arm") ? "sleeping" : "sittingshoulder").get(name);
            reset(e.getValue(), c == null ? ground.get(name) : c);
            if (name.equals("armL1") || name.equals("armR1")) {
                ModelRenderer arm = e.getValue();
                // The upper arms are shrunk through ScaledPart, and func_78087_a resets the scale
                // to 1 on its next call.
                arm.field_78795_f = 1.2F;
                ((ScaledPart) arm).setScale(0.65F, 0.55F, 0.65F);
                arm.field_78796_g = name.equals("armL1") ? 0.15F : -0.15F;
                arm.field_78808_h = name.equals("armL1") ? -0.2F : 0.2F;
            }
            if (name.equals("armL2") || name.equals("armR2")) {
                e.getValue().field_78795_f = -2.5F;
                e.getValue().field_78808_h = 0;
            }
            // Each ".1" finger segment is set to 150 degrees plus 3 per digit above '1' at
            // character 6; "finger3.1" gives 156 degrees, and digits below '1' stay at 150.
            if (name.startsWith("finger") && name.endsWith(".1"))
                e.getValue().field_78795_f = (float) Math
                        .toRadians(150 + Math.max(0, name.charAt(6) - 49) * 3);
        }
        for (String name : new String[] { "ThighL", "ThighR", "LegL", "LegR", "BodyLower" })
            pose(parts.get(name), name, "sleeping", 0.65F);
        parts.get("BodyUpper").field_78795_f += 0.12F;
        sittingIdle(ticks, 1);
        chain(NECK, 0, 0.065F, 0.035F, -2, ticks, 1);
        chain(TAIL, 1, 0.035F, 0.04F, -2, ticks, 1);
        // coo is a triangle pulse of ticks modulo 220, peaking at 80 and reaching zero 12 ticks
        // either side, then smoothstepped: 86 gives 0.5. It opens the jaw by up to 0.1 radians
        // once per cycle.
        float coo = Math.max(0, 1 - Math.abs((ticks % 220) - 80) / 12F);
        coo = coo * coo * (3 - 2 * coo);
        ModelRenderer head = parts.get("Head"), jaw = parts.get("Jaw");
        if (head != null) {
            head.field_78808_h += (float) Math.sin(ticks * 0.035D) * 0.055F;
            // Head yaw is limited to ±30 degrees and head pitch to ±20 degrees before scaling.
            head.field_78796_g += Math.toRadians(Math.max(-30, Math.min(30, yaw))) * 0.3F;
            head.field_78795_f += Math.toRadians(Math.max(-20, Math.min(20, pitch))) * 0.2F;
        }
        if (jaw != null) jaw.field_78795_f += coo * 0.1F;
        oscillate("Neck1", 0.12F, 0.018F, ticks, 1);
        // Adds up the centre x and z of each front toe box and keeps low as the largest y among
        // its eight transformed corners.
        double low = -Double.MAX_VALUE, cx = 0, cz = 0;
        int count = 0;
        for (String name : new String[] { "ToeL1", "ToeR1" }) {
            Cube c = ground.get(name);
            if (c != null) {
                Vec3 center = modelPoint(name, c.offset[0] + c.dimensions[0] * 0.5,
                        c.offset[1] + c.dimensions[1] * 0.5, c.offset[2] + c.dimensions[2] * 0.5);
                cx += center.field_72450_a;
                cz += center.field_72449_c;
                count++;
                // Bits 1, 2 and 4 of i select the far side of x, y and z, so i = 5 is the corner
                // at maximum x, minimum y and maximum z.
                for (int i = 0; i < 8; i++) {
                    Vec3 v = modelPoint(name, c.offset[0] + ((i & 1) != 0 ? c.dimensions[0] : 0),
                            c.offset[1] + ((i & 2) != 0 ? c.dimensions[1] : 0),
                            c.offset[2] + ((i & 4) != 0 ? c.dimensions[2] : 0));
                    low = Math.max(low, v.field_72448_b);
                }
            }
        }
        // Centre the perched model over its toes and rest the lowest toe corner on the shoulder
        if (count > 0)
            for (ModelRenderer root : roots) {
                root.field_78800_c -= cx / count;
                root.field_78798_e -= cz / count;
                // 24.125 - low shifts every root so the largest corner y lands at 24.125; low 20
                // moves the roots by 4.125. 24.125 / 16 is the 1.5078125 constant used by the seat
                // and mouth mappings.
                root.field_78797_d += 24.125D - low;
            }
    }

    /**
     * Adds a slow breathing pitch to BodyUpper, neck and tail waves, and a head look and tilt, all
     * scaled by weight; at zero weight nothing is added.
     */
    private void sittingIdle(float ticks, float weight) {
        if (weight <= 0) return;
        float breath = (float) Math.sin(ticks * 0.065F), look = (float) Math.sin(ticks * 0.022F);
        parts.get("BodyUpper").field_78795_f += breath * 0.018F * weight;
        chain(NECK, 0, 0.065F, 0.035F, -2, ticks, weight);
        chain(TAIL, 1, 0.04F, 0.07F, -2, ticks, weight);
        ModelRenderer head = parts.get("Head");
        if (head != null) {
            head.field_78796_g += look * 0.17F * weight;
            head.field_78808_h += (float) Math.sin(ticks * 0.031F) * 0.065F * weight;
        }
    }

    /**
     * Sends a travelling wave down the body: each later segment lags by 0.7 radians and swings
     * wider, from 0.025 at BodyUpper to 0.25 at Tail4. Speed raises the drive from 0.65 to 1.
     * Limbs paddle at half frequency, with "R" parts half a cycle behind.
     */
    private void tideSwim(float ticks, float weight, float speed) {
        if (weight <= 0) return;
        float phase = ticks * 0.14F, drive = 0.65F + Math.min(1, speed) * 0.35F;
        String[] chain = { "BodyUpper", "BodyLower", "Tail1", "Tail2", "Tail3", "Tail4" };
        for (int i = 0; i < chain.length; i++) {
            ModelRenderer p = parts.get(chain[i]);
            if (p != null) {
                p.field_78796_g += (float) Math.sin(phase - i * 0.7F) * (0.025F + i * 0.045F)
                        * weight * drive;
                p.field_78808_h += (float) Math.sin(phase - i * 0.7F) * 0.018F * weight;
            }
        }
        for (String name : new String[] { "armL1", "armR1", "ThighL", "ThighR" }) {
            ModelRenderer p = parts.get(name);
            if (p != null) p.field_78795_f += (float) Math
                    .sin(phase * 0.5F + (name.contains("R") ? Math.PI : 0)) * 0.12F * weight;
        }
        for (String name : NECK) {
            ModelRenderer p = parts.get(name);
            if (p != null) p.field_78796_g -= (float) Math.sin(phase) * 0.008F * weight;
        }
        parts.get("BodyUpper").field_78797_d += (float) Math.sin(phase * 0.5F) * 0.25F * weight;
    }

    /**
     * Returns without change at zero weight, while dying, or when field_70154_o is set. groundPose
     * values 0 and 1 drive the thigh pair and values 2 and 3 the arm pair. Render scale is floored
     * at 0.1 because 16 / sc multiplies every height shift.
     */
    private void terrainPose(EntityLegacyDragon dragon, float partial, float weight) {
        if (weight <= 0 || dragon.field_70725_aQ > 0 || dragon.field_70154_o != null) return;
        float sc = Math.max(0.1F, dragon.getRenderScale() * 0.99F), bl = dragon.groundPose.at(0, partial)
                * weight, br = dragon.groundPose.at(1, partial) * weight, fl = dragon.groundPose.at(2,
                partial) * weight, fr = dragon.groundPose.at(3, partial) * weight;
        float back = (bl + br) * 0.5F, front = (fl + fr) * 0.5F;
        // Equal back and front heights give atan2(x, 0) = π/2 and a tilt of 0; back - front equal
        // to 0.7 × sc gives -π/4.
        float tilt = (float) (Math.atan2(0.7F * sc, back - front) - Math.PI / 2);
        parts.get("BodyUpper").field_78797_d += 16 / sc * back;
        parts.get("BodyUpper").field_78795_f += tilt;
        // BodyLower and Neck1 are counter-rotated by the same tilt, undoing the body pitch for
        // their own subtrees.
        parts.get("BodyLower").field_78795_f -= tilt;
        parts.get("Neck1").field_78795_f -= tilt;
        parts.get("ThighL").field_78797_d += 16 / sc * tilt;
        parts.get("ThighR").field_78797_d += 16 / sc * tilt;
        legPair("ThighL", "ThighR", "LegL", "LegR", bl, br, sc, 1, 0.5F);
        legPair("armL1", "armR1", "armL2", "armR2", fl, fr, sc, -0.15F, -0.15F);
        parts.get("armL1").field_78795_f -= tilt;
        parts.get("armR1").field_78795_f -= tilt;
        // Left toes curl only when bl is below br, because min(0, bl - br) is then negative; the
        // right toes mirror this.
        for (String toe : new String[] { "ToeL1", "ToeL2", "ToeL3" })
            parts.get(toe).field_78795_f -= 0.5F * Math.min(0, bl - br);
        for (String toe : new String[] { "ToeR1", "ToeR2", "ToeR3" })
            parts.get(toe).field_78795_f -= 0.5F * Math.min(0, br - bl);
    }

    /**
     * Only the higher foot of a pair shifts, by its excess over the average, while the lower foot
     * bends its thigh and calf by the gap. With l 0.2 and r 0.6 the average is 0.4, the right part
     * moves 16 / sc × 0.2 and the left gets dl = 0.4. The negative factors used for the arms flip
     * the bend.
     */
    private void legPair(String left, String right, String calfL, String calfR, float l, float r,
                         float sc, float thigh, float calf) {
        float avg = (l + r) * 0.5F;
        float dl = Math.max(0, r - l), dr = Math.max(0, l - r);
        parts.get(left).field_78797_d += 16 / sc * (Math.max(l, avg) - avg);
        parts.get(right).field_78797_d += 16 / sc * (Math.max(r, avg) - avg);
        parts.get(left).field_78795_f -= thigh * dl;
        parts.get(right).field_78795_f -= thigh * dr;
        parts.get(calfL).field_78795_f += calf * dl;
        parts.get(calfR).field_78795_f += calf * dr;
    }

    /**
     * Actions 9 and 2 are computed directly; 1 and 3 to 8 play timed keyframe tables; any other
     * action adds nothing.
     */
    private void animateAction(ModelRenderer box, String name, int action, float time) {
        if (action == 9) {
            // Five ticks per frame, capped at frame 5 so frame + 1 stays within the seven entries.
            // At time 7: frame 1, f = sin(0.4 × π/2) ≈ 0.59, neck about 7.4 degrees.
            float[] neck = { 0, 18, 0, 0, 0, -18, 0 }, jaw = { 0, 0, 18, 18, 18, 0, 0 };
            int frame = Math.min(5, (int) (Math.max(0, time) / 5));
            float f = (float) Math.sin(Math.min(1, (time - frame * 5) / 5) * Math.PI / 2);
            if (name.equals("Neck1") || name.equals("Neck2"))
                box.field_78795_f += Math.toRadians(mix(neck[frame], neck[frame + 1], f));
            if (name.equals("Jaw")) {
                float v = mix(jaw[frame], jaw[frame + 1], f);
                box.field_78795_f += Math.toRadians(v);
                // The jaw also slides forward by up to 0.2 while open, in step with its angle.
                box.field_78798_e += v / 18 * 0.2F;
            }
            return;
        }
        if (action == 2) {
            // The jaw opens over ticks 0 to 5, holds until 15 and closes by 20, and stays shut
            // after that.
            float jaw = time < 5 ? (float) Math.sin(Math.max(0, time) / 5 * Math.PI / 2)
                    : time < 15 ? 1 : 1 - (float) Math
                    .sin(Math.min(1, (time - 15) / 5) * Math.PI / 2);
            if (name.equals("Jaw")) {
                box.field_78795_f += jaw * (float) Math.toRadians(18);
                box.field_78798_e += jaw * 0.2F;
            }
            return;
        }
        String[] frames = null;
        int[] durations = null;
        float[] offsets = null;
        // Durations are in ticks per frame; offsets are extra shifts applied to BodyUpper alone.
        if (!ice) switch (action) {
            case 1:
                frames = new String[] { "bite1", "bite2", "bite3", "ground" };
                durations = new int[] { 10, 5, 5, 10 };
                offsets = new float[] { 0, 0, 0, 0 };
                break;
            case 3:
                frames = new String[] { "grab1", "grab2", "grabshake1", "grabshake2", "grabshake3",
                        "ground" };
                durations = new int[] { 15, 10, 10, 10, 10, 10 };
                offsets = new float[] { 0, 0, 0, 0, 0, 0 };
                break;
            case 4:
                frames = new String[] { "attackblastcharge1", "attackblastcharge2",
                        "attackblastcharge3", "ground" };
                durations = new int[] { 10, 10, 5, 5 };
                offsets = new float[] { 0, 0, 0, 0 };
                break;
            case 5:
                frames = new String[] { "tail1", "tail2", "tail3", "ground" };
                durations = new int[] { 10, 10, 10, 10 };
                offsets = new float[] { 0, 0, 0, 0 };
                break;
            case 6:
                frames = new String[] { "wingblast1", "wingblast2", "wingblast3", "wingblast4",
                        "wingblast5", "wingblast6", "wingblast7", "ground" };
                durations = new int[] { 5, 5, 5, 5, 5, 5, 5, 10 };
                // These offsets lift or lower BodyUpper through field_78797_d, by up to 4 units
                // during the middle frames.
                offsets = new float[] { 0, -2, -4, -4, -4, -4, -2, 0 };
                break;
            case 7:
                frames = new String[] { "roar1", "roar2", "roar3", "ground" };
                durations = new int[] { 10, 10, 10, 10 };
                offsets = new float[] { 0, 0, 0, 0 };
                break;
            case 8:
                frames = new String[] { "epicroar1", "epicroar2", "epicroar3", "epicroar2", "epicroar3",
                        "ground" };
                durations = new int[] { 10, 10, 10, 10, 10, 10 };
                // For action 8 these offsets are added to BodyUpper's angle instead of its height
                // (see the branch below).
                offsets = new float[] { -0.1F, -0.2F, -0.2F, -0.2F, -0.1F, 0 };
                break;
            default:
                break;
        }
        if (ice) switch (action) {
            case 1:
                frames = new String[] { "bite1", "bite2", "bite3", "ground" };
                durations = new int[] { 10, 5, 5, 10 };
                offsets = new float[] { 0, 0, 0, 0 };
                break;
            case 3:
                frames = new String[] { "grab1", "grab2", "grabshake1", "grabshake2", "grabshake3",
                        "ground" };
                durations = new int[] { 15, 10, 10, 10, 10, 10 };
                offsets = new float[] { 0, 0, 0, 0, 0, 0 };
                break;
            case 4:
                frames = new String[] { "attackblastcharge1", "attackblastcharge2",
                        "attackblastcharge3", "ground" };
                durations = new int[] { 10, 10, 5, 5 };
                offsets = new float[] { 0, 0, 0, 0 };
                break;
            case 5:
                frames = new String[] { "tail1", "tail2", "tail3", "ground" };
                durations = new int[] { 10, 10, 10, 10 };
                offsets = new float[] { 0, 0, 0, 0 };
                break;
            case 6:
                frames = new String[] { "wingblast1", "wingblast2", "wingblast3", "wingblast4",
                        "wingblast5", "wingblast6", "wingblast7", "ground" };
                durations = new int[] { 5, 5, 5, 5, 5, 5, 5, 10 };
                offsets = new float[] { 0, -2, -4, -4, -4, -4, -2, 0 };
                break;
            case 7:
                frames = new String[] { "roar1", "roar2", "roar3", "ground" };
                durations = new int[] { 10, 10, 10, 10 };
                offsets = new float[] { 0, 0, 0, 0 };
                break;
            case 8:
                frames = new String[] { "epicroar1", "epicroar2", "epicroar3", "epicroar2", "epicroar3",
                        "ground" };
                durations = new int[] { 10, 10, 10, 10, 10, 10 };
                offsets = new float[] { -0.1F, -0.2F, -0.2F, -0.2F, -0.1F, 0 };
                break;
            default:
                break;
        }
        if (frames == null) return;
        // Subtracts frame durations until the remaining time fits one frame, then eases from the
        // previous target, starting at rest, toward that frame's target. Bite at time 17: 17 - 10
        // - 5 leaves 2, so bite2 → bite3 at sin(0.4 × π/2). Past the total time nothing is added,
        // and a missing pose or part falls back to rest.
        Cube base = ground.get(name), before = base;
        float oldOffset = 0;
        for (int i = 0; i < frames.length; i++) {
            Map<String, Cube> map = poses.get(frames[i]);
            Cube after = map == null ? base : map.get(name);
            if (after == null) after = base;
            if (time <= durations[i]) {
                float f = (float) Math
                        .sin(Math.max(0, time) / durations[i] * Math.PI / 2);
                // Angles are added as offsets from the rest rotation, so they stack on the rest
                // and female values already set.
                box.field_78795_f += actionAngle(base.rotation[0], before.rotation[0], after.rotation[0], f);
                box.field_78796_g += actionAngle(base.rotation[1], before.rotation[1], after.rotation[1], f);
                box.field_78808_h += actionAngle(base.rotation[2], before.rotation[2], after.rotation[2], f);
                box.field_78800_c += mix(before.position[0], after.position[0], f) - base.position[0];
                box.field_78797_d += mix(before.position[1], after.position[1], f) - base.position[1];
                box.field_78798_e += mix(before.position[2], after.position[2], f) - base.position[2];
                if (name.equals("BodyUpper")) {
                    if (action == 8) box.field_78795_f += mix(oldOffset, offsets[i], f);
                    else box.field_78797_d += mix(oldOffset, offsets[i], f);
                }
                return;
            }
            time -= durations[i];
            before = after;
            oldOffset = offsets[i];
        }
    }

    /**
     * Returns the BodyUpper box, whose angles reflect whichever posing call ran last.
     */
    public ModelRenderer saddleBone() {
        return parts.get("BodyUpper");
    }

    /**
     * Re-poses with whole-tick values, then rotates the seat point (0, -1.85, 3.5) by BodyUpper's
     * own angles and pivot only. x is mirrored and both x and z are scaled by render scale / 16, y
     * becomes scale × (1.5078125 - y/16), and the offset is turned by 180 - field_70761_aq degrees
     * about the entity position.
     */
    public Vec3 seatPosition(EntityLegacyDragon dragon) {
        func_78087_a(dragon.field_70754_ba, dragon.field_70721_aZ, dragon.field_70173_aa,
                dragon.field_70759_as - dragon.field_70761_aq, dragon.field_70125_A, 0.0625F, dragon);
        ModelRenderer p = parts.get("BodyUpper");
        double x = 0, y = -1.85D, z = 3.5D, c = Math.cos(p.field_78795_f), sn = Math.sin(p.field_78795_f), v;
        v = y * c - z * sn;
        z = y * sn + z * c;
        y = v;
        c = Math.cos(p.field_78796_g);
        sn = Math.sin(p.field_78796_g);
        v = x * c + z * sn;
        z = -x * sn + z * c;
        x = v;
        c = Math.cos(p.field_78808_h);
        sn = Math.sin(p.field_78808_h);
        v = x * c - y * sn;
        y = x * sn + y * c;
        x = v;
        x += p.field_78800_c;
        y += p.field_78797_d;
        z += p.field_78798_e;
        double scale = dragon.getRenderScale(), yaw = Math.toRadians(180 - dragon.field_70761_aq);
        x = -x * scale / 16;
        z = z * scale / 16;
        y = scale * (1.5078125D - y / 16);
        return Vec3
                .func_72443_a(dragon.field_70165_t + x * Math.cos(yaw) + z * Math.sin(yaw),
                        dragon.field_70163_u + y, dragon.field_70161_v - x * Math.sin(yaw)
                                + z * Math.cos(yaw));
    }

    /**
     * Poses through mouthPosition with the same partial and ignores the point it returns, then
     * maps the seat point as seatPosition does, with the body yaw and position interpolated
     * between the previous and current tick.
     */
    public Vec3 interpolatedSeat(EntityLegacyDragon dragon, float partial) {
        mouthPosition(dragon, partial);
        ModelRenderer p = parts.get("BodyUpper");
        double x = 0, y = -1.85D, z = 3.5D, c = Math.cos(p.field_78795_f), sn = Math.sin(p.field_78795_f), v;
        v = y * c - z * sn;
        z = y * sn + z * c;
        y = v;
        c = Math.cos(p.field_78796_g);
        sn = Math.sin(p.field_78796_g);
        v = x * c + z * sn;
        z = -x * sn + z * c;
        x = v;
        c = Math.cos(p.field_78808_h);
        sn = Math.sin(p.field_78808_h);
        v = x * c - y * sn;
        y = x * sn + y * c;
        x = v;
        x += p.field_78800_c;
        y += p.field_78797_d;
        z += p.field_78798_e;
        double size = dragon.getRenderScale(), yaw = Math.toRadians(180
                - (dragon.field_70760_ar + MathHelper.func_76142_g(dragon.field_70761_aq - dragon.field_70760_ar)
                * partial));
        x = -x * size / 16;
        z = z * size / 16;
        y = size * (1.5078125D - y / 16);
        return Vec3.func_72443_a(dragon.field_70142_S + (dragon.field_70165_t - dragon.field_70142_S)
                * partial + x * Math.cos(yaw) + z * Math.sin(yaw),
                dragon.field_70137_T + (dragon.field_70163_u - dragon.field_70137_T) * partial + y,
                dragon.field_70136_U + (dragon.field_70161_v - dragon.field_70136_U) * partial - x
                        * Math.sin(yaw) + z * Math.cos(yaw));
    }

    /**
     * Poses the model for the dragon and maps a point in front of the jaw into
     * world coordinates.
     */
    public Vec3 mouthPosition(EntityLegacyDragon dragon) {
        // partial 1 uses the current-tick values throughout.
        return mouthPosition(dragon, 1);
    }

    /**
     * Body and head yaw are interpolated with wrapping; ticks is passed as field_70173_aa +
     * partial, so func_78087_a recovers exactly this partial. The point (0, 0, -5.5) in Jaw space
     * is carried up through every ancestor in the same rotation order as modelPoint.
     */
    public Vec3 mouthPosition(EntityLegacyDragon dragon, float partial) {
        float bodyYaw = dragon.field_70760_ar
                + MathHelper.func_76142_g(dragon.field_70761_aq - dragon.field_70760_ar) * partial;
        float headYaw = dragon.field_70758_at
                + MathHelper.func_76142_g(dragon.field_70759_as - dragon.field_70758_at) * partial;
        // At partial 1 the limb swing is field_70754_ba itself; lower partials step it back by the
        // limb amount.
        func_78087_a(dragon.field_70754_ba - dragon.field_70721_aZ * (1 - partial),
                blend(dragon.field_70722_aY, dragon.field_70721_aZ, partial),
                dragon.field_70173_aa + partial, headYaw - bodyYaw, blend(dragon.field_70127_C,
                        dragon.field_70125_A, partial), 0.0625F, dragon);
        double x = 0, y = 0, z = -5.5D;
        ModelRenderer part = parts.get("Jaw");
        while (part != null) {
            double c = Math.cos(part.field_78795_f), sn = Math.sin(part.field_78795_f), t;
            t = y * c - z * sn;
            z = y * sn + z * c;
            y = t;
            c = Math.cos(part.field_78796_g);
            sn = Math.sin(part.field_78796_g);
            t = x * c + z * sn;
            z = -x * sn + z * c;
            x = t;
            c = Math.cos(part.field_78808_h);
            sn = Math.sin(part.field_78808_h);
            t = x * c - y * sn;
            y = x * sn + y * c;
            x = t;
            x += part.field_78800_c;
            y += part.field_78797_d;
            z += part.field_78798_e;
            part = parents.get(part);
        }
        double scale = dragon.getRenderScale(), yaw = Math.toRadians(180 - bodyYaw);
        x = -x * scale / 16;
        z = z * scale / 16;
        y = scale * (1.5078125D - y / 16);
        return Vec3.func_72443_a(dragon.field_70142_S + (dragon.field_70165_t - dragon.field_70142_S)
                * partial + x * Math.cos(yaw) + z * Math.sin(yaw),
                dragon.field_70137_T + (dragon.field_70163_u - dragon.field_70137_T) * partial + y,
                dragon.field_70136_U + (dragon.field_70161_v - dragon.field_70136_U) * partial - x
                        * Math.sin(yaw) + z * Math.cos(yaw));
    }

    /**
     * Smoothstep: 0 maps to 0, 0.5 to 0.5 and 1 to 1, with zero slope at both ends.
     */
    private static float ease(float t) {
        return t * t * (3 - 2 * t);
    }

    private static float blend(float before, float now, float partial) {
        return DragonAnimationState.lerp(before, now, partial);
    }

    /**
     * Turns each target into its short-way signed offset from base before mixing: base 350, from
     * 350 and to 10 give offsets 0 and 20, so fraction 0.5 yields 10 degrees, returned in radians.
     */
    private static float actionAngle(float base, float from, float to, float fraction) {
        return (float) Math.toRadians(
                mix(angle(base, from, 1) - base, angle(base, to, 1) - base, fraction));
    }

    /**
     * Ten cycle ticks make one keyframe step.
     */
    private static float cyclePhase(int cycle, float partial) {
        return (cycle + partial) / 10F;
    }

    /**
     * Cubic Hermite from from to to. Neighbours are unwrapped relative to from to avoid 360-degree
     * jumps, and each tangent is the harmonic mean of adjacent slopes, or zero where they change
     * sign, which prevents overshoot. With 0, 10, 30, 40 both tangents are 13.33, and t 0.5 gives
     * 20.
     */
    static float smoothAngle(float before, float from, float to, float after, float t) {
        float p0 = angle(from, before, 1), p1 = from, p2 = angle(from, to, 1), p3 = angle(p2,
                after, 1);
        float d = p2 - from, dl = from - p0, dr = p3 - p2;
        float m0 = dl * d <= 0 ? 0 : 2 * dl * d / (dl + d), m1 = d * dr <= 0 ? 0 : 2 * d * dr
                / (d + dr);
        float t2 = t * t, t3 = t2 * t;
        return (2 * t3 - 3 * t2 + 1) * p1 + (t3 - 2 * t2 + t) * m0 + (-2 * t3 + 3 * t2) * p2
                + (t3 - t2) * m1;
    }

    /**
     * Cast binds before %: phase 2.35 gives i 2, blending walk2 toward walk3 at 0.35, with walk1
     * and walk4 as neighbours. Only rotations change, added as offsets from rest scaled by weight.
     * A part missing from any of the four keyframes is skipped.
     */
    private void addWalkCycle(ModelRenderer box, String name, float phase, float weight) {
        if (weight <= 0) return;
        int i = (int) phase % 4;
        Cube base = ground.get(name), before = walking.get((i + 2) % 4).get(name), from = walking
                .get((i + 3) % 4).get(name), to = walking.get(i).get(name), after = walking
                .get((i + 1) % 4).get(
                        name);
        if (before == null || from == null || to == null || after == null) return;
        float[] r = new float[3];
        for (int axis = 0; axis < 3; axis++) {
            r[axis] = (float) Math
                    .toRadians(angle(base.rotation[axis], smoothAngle(before.rotation[axis],
                            from.rotation[axis], to.rotation[axis], after.rotation[axis],
                            phase % 1), 1) - base.rotation[axis])
                    * weight;
        }
        box.field_78795_f += r[0];
        box.field_78796_g += r[1];
        box.field_78808_h += r[2];
    }

    /**
     * True for armL1, armR1 and their direct children only; deeper descendants are not counted as
     * wing.
     */
    private boolean wing(String name) {
        ModelRenderer part = parts.get(name), parent = parents.get(part),
                left = parts.get("armL1"), right = parts.get("armR1");
        return part == left || part == right || parent == left || parent == right;
    }

    /**
     * Writes absolute pivot and angles from the cube, converting its degrees to radians.
     */
    private static void reset(ModelRenderer box, Cube c) {
        box.func_78793_a(c.position[0], c.position[1], c.position[2]);
        box.field_78795_f = (float) Math.toRadians(c.rotation[0]);
        box.field_78796_g = (float) Math.toRadians(c.rotation[1]);
        box.field_78808_h = (float) Math.toRadians(c.rotation[2]);
    }

    /**
     * A missing pose map or missing part leaves the box as it is.
     */
    private void pose(ModelRenderer box, String name, String pose, float weight) {
        Map<String, Cube> map = poses.get(pose);
        if (map == null) return;
        Cube c = map.get(name);
        apply(box, c, c, 0, weight);
    }

    /**
     * Blends the previous keyframe into the current one: flight phase 3.4 over six frames gives
     * index 3, so flight3 → flight4 with flight2 and flight5 as neighbours. Parts whose two
     * keyframes both equal the rest flying pose are skipped, keeping the earlier layers. Rotations
     * use smoothAngle and positions eased linear steps.
     */
    private void applyCycle(ModelRenderer box, String name, List<Map<String, Cube>> cycle,
                            float phase, float weight, boolean rotationsOnly) {
        int index = (int) phase % cycle.size();
        Cube first = cycle.get((index + cycle.size() - 1) % cycle.size()).get(name),
                second = cycle.get(index).get(name);
        if (first == null || second == null) return;
        if (cycle == flying) {
            Cube rest = poses.get("flying").get(name);
            if (rest != null && Arrays.equals(rest.rotation, second.rotation)
                    && Arrays.equals(rest.rotation, first.rotation)) return;
        }
        Cube before = cycle.get((index + cycle.size() - 2) % cycle.size()).get(name),
                after = cycle.get((index + 1) % cycle.size()).get(name),
                interpolated = new Cube();
        interpolated.rotation = new float[3];
        interpolated.position = new float[3];
        for (int axis = 0; axis < 3; axis++) {
            interpolated.rotation[axis] = smoothAngle(before.rotation[axis], first.rotation[axis],
                    second.rotation[axis], after.rotation[axis], phase % 1);
            interpolated.position[axis] = mix(first.position[axis], second.position[axis],
                    ease(phase % 1));
        }
        // The pivot is saved so that rotationsOnly can restore it after apply has moved it.
        float x = box.field_78800_c, y = box.field_78797_d, z = box.field_78798_e;
        apply(box, interpolated, interpolated, 0, weight);
        if (rotationsOnly) box.func_78793_a(x, y, z);
    }

    /**
     * Moves the box toward the target blended at fraction, by weight: weight 1 replaces the pose
     * and 0.5 goes halfway. A box at 0 degrees with a 90-degree target at weight 0.25 ends at
     * 22.5. Either cube null or weight at or below 0 leaves the box untouched.
     */
    private static void apply(ModelRenderer box, Cube first, Cube second, float fraction,
                              float weight) {
        if (first == null || second == null || weight <= 0) return;
        box.func_78793_a(
                mix(box.field_78800_c, mix(first.position[0], second.position[0], fraction), weight),
                mix(box.field_78797_d, mix(first.position[1], second.position[1], fraction), weight),
                mix(box.field_78798_e, mix(first.position[2], second.position[2], fraction), weight));
        box.field_78795_f = (float) Math
                .toRadians(angle((float) Math.toDegrees(box.field_78795_f),
                        angle(first.rotation[0], second.rotation[0], fraction), weight));
        box.field_78796_g = (float) Math
                .toRadians(angle((float) Math.toDegrees(box.field_78796_g),
                        angle(first.rotation[1], second.rotation[1], fraction), weight));
        box.field_78808_h = (float) Math
                .toRadians(angle((float) Math.toDegrees(box.field_78808_h),
                        angle(first.rotation[2], second.rotation[2], fraction), weight));
    }

    /**
     * Cosine wave along the parts, each shifted by offset·π/(2n) from the previous one; NECK with
     * offset -2 shifts each part by -π/4. axis 0, 1 or 2 picks the angle field, and missing parts
     * are skipped.
     */
    private void chain(String[] names, int axis, float speed, float degree, float offset,
                       float time, float weight) {
        for (int i = 0; i < names.length; i++) {
            ModelRenderer box = parts.get(names[i]);
            if (box != null) {
                float v = (float) Math.cos(
                        time * speed + offset * Math.PI / (2 * names.length) * i) * degree * weight;
                if (axis == 0) box.field_78795_f += v;
                else if (axis == 1) box.field_78796_g += v;
                else box.field_78808_h += v;
            }
        }
    }

    /**
     * sin - 1 spans -2..0, so the pivot shift ranges from 0 to -2 × degree × weight and never
     * crosses the rest position.
     */
    private void bob(String name, float speed, float degree, float time, float weight) {
        ModelRenderer box = parts.get(name);
        if (box != null) box.field_78797_d += ((float) Math.sin(time * speed) - 1) * degree * weight;
    }

    /**
     * Adds a cosine wobble to a single part's field_78795_f, scaled by degree and weight.
     */
    private void oscillate(String name, float speed, float degree, float time, float weight) {
        ModelRenderer box = parts.get(name);
        if (box != null) box.field_78795_f += (float) Math.cos(time * speed) * degree * weight;
    }
}
