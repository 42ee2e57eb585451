/*
 * Builds a biped armor model whose seven standard limbs can carry extra boxes that are chosen by a
 * type string, and exposes every limb and box by name. The constructor first registers the
 * standard limbs in referenceParts, then runs the block that matches the type. Each call to part
 * creates one box, hangs it under a parent it looks up by name in that map, and registers it under
 * its own name so later calls can use it as a parent. Because of this, the order of calls inside a
 * block matters: a parent must be built before any of its children.
 */
package garrezo.iceandfirelegacy.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;

/**
 * The model reads only the type name and the inner flag, and it is finished once the constructor
 * returns. It has no render or animation code of its own, so pose and drawing come from
 * ModelBiped, and any extra part moves with the limb it hangs from.
 */
public final class ReferenceArmorModel extends ModelBiped {

    /**
     * Every part, whether a standard limb or an extra box, is listed here under its name.
     * Insertion order is kept, so iteration yields the seven limbs first and then the extras in
     * build order, with each parent ahead of its children. The field is public and mutable, so
     * outside code can read or replace entries.
     */
    public final Map<String, ModelRenderer> referenceParts = new LinkedHashMap<>();

    /**
     * The type is compared by exact, case-sensitive string equality. An unknown type adds no
     * extras and leaves a plain biped whose hat is empty, while a null type throws on the first
     * equals call. The type strings are all distinct, so at most one block runs.
     */
    public ReferenceArmorModel(String type, boolean inner) {
        // The inner layer inflates the standard limbs by 0.5 and the outer by 1.0, so the outer
        // shell encloses the inner one; both use a 64 by 64 texture. The extras built by part
        // always use zero inflation, whatever the value of inner.
        super(inner ? 0.5F : 1.0F, 0.0F, 64, 64);
        // The hat keeps no cubes of its own; it only carries the extra parts added below.
        this.field_78114_d.field_78804_l.clear();
        // These seven names are the roots that every extra chain starts from. The names must match
        // the parent strings used below exactly, or the lookup in part finds nothing.
        this.referenceParts.put("head", this.field_78116_c);
        this.referenceParts.put("hat", this.field_78114_d);
        this.referenceParts.put("body", this.field_78115_e);
        this.referenceParts.put("right_arm", this.field_78112_f);
        this.referenceParts.put("left_arm", this.field_78113_g);
        this.referenceParts.put("right_leg", this.field_78123_h);
        this.referenceParts.put("left_leg", this.field_78124_i);

        // Spines on the arms and the hat use mirrored pairs: spineR1 and spineL1 differ only in
        // the sign of their pivot x (-1.0 versus 1.0). The hat spines ride on the cleared hat
        // renderer, so they follow the head's pose.
        if (type.equals("ModelDeathWormArmor")) {
            this.part("right_arm", "spineR1", 32, 40, false, -0.5F, -1.7F, -0.5F, 1, 3, 1, -1.0F, -2.7F, 0.0F, -0.49148473F, 0.0F, 0.0F);
            this.part("left_arm", "spineL1", 32, 40, false, -0.5F, -1.7F, -0.5F, 1, 3, 1, 1.0F, -2.7F, 0.0F, -0.49148473F, 0.0F, 0.0F);
            this.part("right_arm", "spineR2", 32, 40, false, -0.6F, -1.7F, -0.5F, 1, 2, 1, -2.5F, -1.6F, 0.0F, -0.49148473F, 0.0F, 0.0F);
            this.part("left_arm", "spineL2", 32, 40, false, -0.4F, -1.7F, -0.5F, 1, 2, 1, 2.5F, -1.6F, 0.0F, -0.49148473F, 0.0F, 0.0F);
            this.part("hat", "spineH1", 32, 40, false, -0.5F, -1.7F, -0.5F, 1, 3, 1, 0.0F, -9.0F, -3.0F, -0.49148473F, 0.0F, 0.0F);
            this.part("hat", "spineH2", 32, 40, false, -0.5F, -2.7F, -0.5F, 1, 4, 1, 0.0F, -9.0F, 0.0F, -0.49148473F, 0.0F, 0.0F);
            this.part("hat", "spineH3", 32, 40, false, -0.5F, -1.7F, -0.5F, 1, 3, 1, 0.0F, -9.0F, 3.0F, -0.8651597F, 0.0F, 0.0F);
            this.part("hat", "spineH4", 32, 40, false, -0.5F, -2.7F, -0.5F, 1, 4, 1, 0.0F, -8.0F, 5.0F, -1.548107F, 0.0F, 0.0F);
            this.part("hat", "spineH5", 32, 40, false, -0.5F, -1.7F, -0.5F, 1, 3, 1, 0.0F, -6.0F, 5.0F, -1.821251F, 0.0F, 0.0F);
            this.part("hat", "spineH6", 32, 40, false, -0.5F, -2.7F, -0.5F, 1, 5, 1, 0.0F, -3.5F, 5.0F, -2.003289F, 0.0F, 0.0F);
            this.part("hat", "spineH7", 32, 40, false, -0.5F, -1.7F, -0.5F, 1, 3, 1, 0.0F, -1.3F, 4.5F, -2.003289F, 0.0F, 0.0F);
        }
        // Horns here are chains two levels deep, HornR to HornR2 to HornR3 and HornR4 to HornR5.
        // Each child's pivot is measured in its parent's frame, so HornR2's offset (0, 0.3, 3.6)
        // is applied after HornR's own pivot (-2.5, -7.9, -4.2) and its rotation.
        if (type.equals("ModelDragonsteelFireArmor")) {
            this.part("head", "HornR", 9, 39, false, -1.0F, -0.5F, 0.0F, 2, 2, 4, -2.5F, -7.9F, -4.2F, 0.43022367F, -0.15707964F, 0.0F);
            this.part("head", "HornL", 9, 39, false, -1.0F, -0.5F, 0.0F, 2, 2, 4, 2.5F, -7.9F, -4.2F, 0.43022367F, 0.15707964F, 0.0F);
            this.part("head", "HornL4", 9, 38, false, -1.0F, -0.8F, 0.0F, 2, 2, 5, 3.2F, -7.4F, -3.0F, -0.14713125F, 0.29670596F, 0.0F);
            this.part("head", "HornR4", 9, 38, false, -1.0F, -0.8F, 0.0F, 2, 2, 5, -3.2F, -7.4F, -3.0F, -0.14713125F, -0.29670596F, 0.0F);
            // The visor pivot sits 9.0 below the head pivot and the box starts at y -13.3, so the
            // box spans from y -4.3 to 0.7 in the head's frame. That range covers the brow line
            // rather than the neck.
            this.part("head", "visor1", 27, 50, false, -4.7F, -13.3F, -4.9F, 4, 5, 8, 0.0F, 9.0F, 0.2F, 0.0F, 0.0F, 0.0F);
            this.part("head", "visor2", 27, 50, true, 0.8F, -13.3F, -4.9F, 4, 5, 8, -0.1F, 9.0F, 0.2F, 0.0F, 0.0F, 0.0F);
            this.part("right_arm", "sleeveRight", 36, 33, false, -4.5F, -2.1F, -2.4F, 5, 6, 5, 0.3F, -0.3F, 0.0F, 0.0F, 0.0F, -0.12217305F);
            this.part("left_arm", "sleeveLeft", 36, 33, true, -0.5F, -2.1F, -2.4F, 5, 6, 5, -0.7F, -0.3F, 0.0F, 0.0F, 0.0F, 0.12217305F);
            // Mirroring flips the texture across the box, so the right and left pieces can share
            // one texture region (4, 51) while each is flipped the opposite way.
            this.part("right_leg", "robeLowerRight", 4, 51, true, -2.1F, 0.0F, -2.5F, 4, 7, 5, 0.0F, -0.2F, 0.0F, 0.0F, 0.0F, 0.0F);
            this.part("left_leg", "robeLowerLeft", 4, 51, false, -1.9F, 0.0F, -2.5F, 4, 7, 5, 0.0F, -0.2F, 0.0F, 0.0F, 0.0F, 0.0F);
            this.part("HornR", "HornR2", 9, 38, false, -1.0F, -0.8F, 0.0F, 2, 2, 5, 0.0F, 0.3F, 3.6F, -0.33911747F, 0.0F, 0.0F);
            this.part("HornL", "HornL2", 9, 38, false, -1.0F, -0.8F, 0.0F, 2, 2, 5, 0.0F, 0.3F, 3.6F, -0.33911747F, 0.0F, 0.0F);
            this.part("HornR2", "HornR3", 24, 44, true, -1.0F, -0.8F, 0.0F, 2, 2, 4, 0.0F, -0.1F, 4.3F, 0.59184116F, 0.0F, 0.0F);
            this.part("HornL2", "HornL3", 24, 44, false, -1.0F, -0.8F, 0.0F, 2, 2, 4, 0.0F, -0.1F, 4.3F, 0.59184116F, 0.0F, 0.0F);
            this.part("HornR4", "HornR5", 25, 45, true, -1.0F, -0.8F, 0.0F, 2, 2, 3, 0.0F, -0.1F, 4.3F, 0.36494833F, 0.0F, 0.0F);
            this.part("HornL4", "HornL5", 25, 45, false, -1.0F, -0.8F, 0.0F, 2, 2, 3, 0.0F, -0.1F, 4.3F, 0.36494833F, 0.0F, 0.0F);
        }
        // This block reuses the fire block's layout, with shorter sleeves (height 4 instead of 6),
        // changed horn angles, and a third horn chain, HornR6 to HornR7.
        if (type.equals("ModelDragonsteelIceArmor")) {
            this.part("head", "HornR", 9, 39, false, -1.0F, -0.5F, 0.0F, 2, 2, 4, -2.8F, -7.9F, -4.2F, 0.27314404F, -0.2443461F, 0.0F);
            this.part("head", "HornL", 9, 39, true, -1.0F, -0.5F, 0.0F, 2, 2, 4, 2.8F, -7.9F, -4.2F, 0.27314404F, 0.2443461F, 0.0F);
            this.part("head", "HornR4", 9, 38, false, -1.0F, -0.8F, 0.0F, 2, 2, 5, -3.2F, -6.4F, -3.0F, -0.14713125F, -0.29670596F, 0.0F);
            this.part("head", "HornL4", 9, 38, false, -1.0F, -0.8F, 0.0F, 2, 2, 5, 3.2F, -6.4F, -3.0F, -0.14713125F, 0.29670596F, 0.0F);
            this.part("head", "HornR6", 9, 38, true, -1.0F, -0.8F, 0.0F, 2, 2, 5, -1.1F, -7.6F, -4.0F, 0.5126032F, -0.13962634F, 0.0F);
            this.part("head", "HornL6", 9, 38, false, -1.0F, -0.8F, 0.0F, 2, 2, 5, 1.1F, -7.6F, -4.0F, 0.5126032F, 0.13962634F, 0.0F);
            this.part("head", "visor1", 27, 50, false, -4.7F, -13.3F, -4.9F, 4, 5, 8, 0.0F, 9.0F, 0.2F, 0.0F, 0.0F, 0.0F);
            this.part("head", "visor2", 27, 50, true, 0.8F, -13.3F, -4.9F, 4, 5, 8, -0.1F, 9.0F, 0.2F, 0.0F, 0.0F, 0.0F);
            this.part("right_arm", "sleeveRight", 36, 33, false, -4.5F, -2.1F, -2.4F, 5, 4, 5, 0.3F, -0.3F, 0.0F, 0.0F, 0.0F, -0.12217305F);
            this.part("left_arm", "sleeveLeft", 36, 33, true, -0.5F, -2.1F, -2.4F, 5, 4, 5, -0.7F, -0.3F, 0.0F, 0.0F, 0.0F, 0.12217305F);
            this.part("right_leg", "robeLowerRight", 4, 51, true, -2.1F, 0.0F, -2.5F, 4, 7, 5, 0.0F, -0.2F, 0.0F, 0.0F, 0.0F, 0.0F);
            this.part("left_leg", "robeLowerLeft", 4, 51, false, -1.9F, 0.0F, -2.5F, 4, 7, 5, 0.0F, -0.2F, 0.0F, 0.0F, 0.0F, 0.0F);
            this.part("HornR", "HornR2", 9, 38, true, -1.0F, -0.8F, 0.0F, 2, 2, 5, 0.0F, 0.3F, 3.6F, -0.08726646F, 0.0F, 0.0F);
            this.part("HornL", "HornL2", 9, 38, false, -1.0F, -0.8F, 0.0F, 2, 2, 5, 0.0F, 0.3F, 3.6F, -0.08726646F, 0.0F, 0.0F);
            this.part("HornR2", "HornR3", 24, 44, true, -1.0F, -0.8F, 0.0F, 2, 2, 4, 0.0F, 0.0F, 4.3F, 0.17453292F, 0.0F, 0.0F);
            this.part("HornL2", "HornL3", 24, 44, false, -1.0F, -0.8F, 0.0F, 2, 2, 4, 0.0F, 0.0F, 4.3F, 0.17453292F, 0.0F, 0.0F);
            this.part("HornR4", "HornR5", 25, 45, true, -1.0F, -0.8F, 0.0F, 2, 2, 3, 0.0F, 0.0F, 4.3F, 0.13962634F, 0.0F, 0.0F);
            this.part("HornL4", "HornL5", 25, 45, false, -1.0F, -0.8F, 0.0F, 2, 2, 3, 0.0F, 0.0F, 4.3F, 0.13962634F, 0.0F, 0.0F);
            this.part("HornR6", "HornR7", 25, 45, true, -1.0F, -0.8F, 0.0F, 2, 2, 3, 0.0F, 0.0F, 4.3F, 0.12217305F, 0.0F, 0.0F);
            this.part("HornL6", "HornL7", 25, 45, false, -1.0F, -0.8F, 0.0F, 2, 2, 3, 0.0F, 0.0F, 4.3F, 0.12217305F, 0.0F, 0.0F);
        }
        // HornR2 here is a separate horn attached straight to the head. The second segment of the
        // HornR chain is therefore named HornR2_1, because putting a second HornR2 into the map
        // would replace that entry and send later children to the wrong parent.
        if (type.equals("ModelDragonsteelLightningArmor")) {
            this.part("head", "HornR", 9, 39, false, -1.0F, -0.5F, 0.0F, 2, 2, 4, -2.8F, -7.9F, -4.2F, 0.27314404F, -0.2443461F, 0.0F);
            this.part("head", "HornL", 9, 39, true, -1.0F, -0.5F, 0.0F, 2, 2, 4, 2.8F, -7.9F, -4.2F, 0.27314404F, 0.2443461F, 0.0F);
            this.part("head", "HornR2", 9, 38, false, -1.0F, -0.8F, 0.0F, 2, 2, 5, -3.2F, -5.4F, -4.0F, -0.25185102F, -0.29670596F, 0.0F);
            this.part("head", "HornL2", 9, 38, false, -1.0F, -0.8F, 0.0F, 2, 2, 5, 3.2F, -5.4F, -4.0F, -0.25185102F, 0.29670596F, 0.0F);
            this.part("head", "HornR4", 9, 38, false, -1.0F, -0.8F, 0.0F, 2, 2, 5, -3.2F, -6.4F, -3.0F, 0.0F, -0.29670596F, 0.0F);
            this.part("head", "HornL4", 9, 38, false, -1.0F, -0.8F, 0.0F, 2, 2, 5, 3.2F, -6.4F, -3.0F, 0.0F, 0.29670596F, 0.0F);
            this.part("head", "visor1", 27, 50, false, -4.7F, -13.3F, -4.9F, 4, 5, 8, 0.0F, 9.0F, 0.2F, 0.0F, 0.0F, 0.0F);
            this.part("head", "visor2", 27, 50, true, 0.8F, -13.3F, -4.9F, 4, 5, 8, -0.1F, 9.0F, 0.2F, 0.0F, 0.0F, 0.0F);
            this.part("right_arm", "sleeveRight", 36, 33, false, -4.5F, -2.1F, -2.4F, 5, 4, 5, 0.3F, -0.3F, 0.0F, 0.0F, 0.0F, -0.12217305F);
            this.part("left_arm", "sleeveLeft", 36, 33, true, -0.5F, -2.1F, -2.4F, 5, 4, 5, -0.7F, -0.3F, 0.0F, 0.0F, 0.0F, 0.12217305F);
            this.part("right_leg", "robeLowerRight", 4, 51, true, -2.1F, 0.0F, -2.5F, 4, 7, 5, 0.0F, -0.2F, 0.0F, 0.0F, 0.0F, 0.0F);
            this.part("left_leg", "robeLowerLeft", 4, 51, false, -1.9F, 0.0F, -2.5F, 4, 7, 5, 0.0F, -0.2F, 0.0F, 0.0F, 0.0F, 0.0F);
            this.part("HornR", "HornR2_1", 9, 38, true, -1.0F, -0.8F, 0.0F, 2, 2, 5, 0.0F, 0.3F, 3.6F, -0.08726646F, 0.0F, 0.0F);
            this.part("HornL", "HornL2_1", 9, 38, false, -1.0F, -0.8F, 0.0F, 2, 2, 5, 0.0F, 0.3F, 3.6F, -0.08726646F, 0.0F, 0.0F);
            this.part("HornR2_1", "HornR3", 24, 44, true, -1.0F, -0.8F, 0.0F, 2, 2, 4, 0.0F, 0.0F, 4.3F, 0.17453292F, 0.0F, 0.0F);
            this.part("HornL2_1", "HornL3", 24, 44, false, -1.0F, -0.8F, 0.0F, 2, 2, 4, 0.0F, 0.0F, 4.3F, 0.17453292F, 0.0F, 0.0F);
            // HornR3_1 hangs from the head-level HornR2, not from the chain under HornR. Because
            // the names are not built from a pattern, swapping a parent string silently moves a
            // box to a different frame.
            this.part("HornR2", "HornR3_1", 25, 45, true, -1.0F, -0.8F, 0.0F, 2, 2, 3, 0.0F, 0.0F, 4.3F, 0.13962634F, 0.0F, 0.0F);
            this.part("HornL2", "HornL3_1", 25, 45, false, -1.0F, -0.8F, 0.0F, 2, 2, 3, 0.0F, 0.0F, 4.3F, 0.13962634F, 0.0F, 0.0F);
            this.part("HornR4", "HornR5", 25, 45, true, -1.0F, -0.8F, 0.0F, 2, 2, 3, 0.0F, 0.0F, 4.3F, 0.13962634F, 0.0F, 0.0F);
            this.part("HornL4", "HornL5", 25, 45, false, -1.0F, -0.8F, 0.0F, 2, 2, 3, 0.0F, 0.0F, 4.3F, 0.13962634F, 0.0F, 0.0F);
        }
        // This block adds spikes to the legs, arms and back, and builds a head that carries horns,
        // a front, a jaw and teeth. The leg spikes form three separate children of each leg, each
        // with its own pivot, rather than a chain.
        if (type.equals("ModelLightningDragonScaleArmor")) {
            this.part("right_leg", "RightLegSpike3", 0, 34, false, -0.5F, 0.0F, 0.0F, 1, 3, 1, -0.8F, 0.0F, -0.8F, -1.2217305F, 1.2217305F, -0.17453292F);
            this.part("right_leg", "RightLegSpike2", 0, 34, false, -0.5F, 0.0F, 0.0F, 1, 3, 1, -0.7F, 3.6F, -0.4F, -1.4114478F, 0.0F, 0.0F);
            this.part("right_leg", "RightLegSpike", 0, 34, false, -0.5F, 0.0F, 0.0F, 1, 3, 1, 0.0F, 5.0F, 0.4F, -1.4114478F, 0.0F, 0.0F);
            this.part("left_leg", "LeftLegSpike3", 0, 34, false, -0.5F, 0.0F, 0.0F, 1, 3, 1, 0.8F, 0.0F, -0.8F, -1.2217305F, -1.2217305F, 0.17453292F);
            this.part("left_leg", "LeftLegSpike2", 0, 34, false, -0.5F, 0.0F, 0.0F, 1, 3, 1, 0.7F, 3.6F, -0.4F, -1.4114478F, 0.0F, 0.0F);
            this.part("left_leg", "LeftLegSpike", 0, 34, false, -0.5F, 0.0F, 0.0F, 1, 3, 1, 0.0F, 5.0F, 0.4F, -1.4114478F, 0.0F, 0.0F);
            this.part("head", "HornR", 48, 44, false, -1.0F, -0.5F, 0.0F, 2, 3, 5, -3.6F, -8.0F, 0.0F, 0.43633232F, -0.33161256F, -0.19198622F);
            this.part("head", "HornL", 48, 44, true, -1.0F, -0.5F, 0.0F, 2, 3, 5, 3.6F, -8.0F, 0.0F, 0.43633232F, 0.33161256F, 0.19198622F);
            this.part("head", "HornR3", 47, 37, true, -0.5F, -0.8F, 0.0F, 1, 2, 4, -4.0F, -3.0F, 0.7F, -0.06981317F, -0.4886922F, -0.08726646F);
            this.part("head", "HornL3", 47, 37, true, -0.5F, -0.8F, 0.0F, 1, 2, 4, 4.0F, -3.0F, 0.7F, -0.06981317F, 0.4886922F, 0.08726646F);
            this.part("head", "HeadFront", 6, 44, false, -3.5F, -2.8F, -8.8F, 7, 2, 5, 0.0F, -5.6F, 0.0F, 0.045553092F, 0.0F, 0.0F);
            this.part("head", "Jaw", 6, 51, false, -3.5F, 4.0F, -7.4F, 7, 2, 5, 0.0F, -5.4F, 0.0F, -0.091106184F, 0.0F, 0.0F);
            this.part("head", "HornR4", 46, 36, true, -0.5F, -0.8F, 0.0F, 1, 2, 5, -4.0F, -5.1F, 0.1F, 0.12217305F, -0.31415927F, -0.034906585F);
            this.part("head", "HornL4", 46, 36, true, -0.5F, -0.8F, 0.0F, 1, 2, 5, 4.0F, -5.1F, -0.1F, 0.12217305F, 0.31415927F, 0.034906585F);
            this.part("head", "Teeth1", 6, 34, false, -3.6F, 0.1F, -8.9F, 4, 1, 5, 0.0F, -6.2F, 0.0F, 0.0F, 0.0F, 0.0F);
            // A rotation of pi about x turns the 3-tall spike upside down, so it extends upward
            // from its pivot instead of downward; the small z tilt spreads the right and left
            // spikes apart.
            this.part("right_arm", "RightShoulderSpike1", 0, 34, false, -0.5F, 0.0F, -0.5F, 1, 3, 1, -0.5F, -1.2F, 0.0F, -3.1415927F, 0.0F, -0.17453292F);
            this.part("left_arm", "LeftShoulderSpike1", 0, 34, false, -0.5F, 0.0F, -0.5F, 1, 3, 1, 0.5F, -1.2F, 0.0F, -3.1415927F, 0.0F, 0.17453292F);
            this.part("right_arm", "RightShoulderSpike2", 0, 34, false, -0.5F, 0.0F, -0.5F, 1, 3, 1, -1.8F, -0.1F, 0.0F, -3.1415927F, 0.0F, -0.2617994F);
            this.part("left_arm", "LeftShoulderSpike2", 0, 34, false, -0.5F, 0.0F, -0.5F, 1, 3, 1, 1.8F, -0.1F, 0.0F, -3.1415927F, 0.0F, 0.2617994F);
            this.part("body", "BackSpike1", 0, 34, false, -0.5F, 0.0F, -0.5F, 1, 3, 1, 0.0F, 0.9F, 0.2F, 1.1838568F, 0.0F, 0.0F);
            this.part("body", "BackSpike2", 0, 34, false, -0.5F, 0.0F, -0.5F, 1, 3, 1, 0.0F, 3.5F, 0.6F, 1.1838568F, 0.0F, 0.0F);
            this.part("body", "BackSpike3", 0, 34, false, -0.5F, 0.0F, -0.5F, 1, 3, 1, 0.0F, 6.4F, 0.0F, 1.1838568F, 0.0F, 0.0F);
            this.part("HornR", "HornR2", 46, 36, true, -0.5F, -0.8F, 0.0F, 1, 2, 5, 0.0F, 0.3F, 4.5F, -0.075049154F, 0.5009095F, 0.0F);
            this.part("HornL", "HornL2", 46, 36, true, -0.5F, -0.8F, 0.0F, 1, 2, 5, 0.0F, 0.3F, 4.5F, -0.075049154F, -0.5009095F, 0.0F);
            // Teeth2 moves with HeadFront and Teeth3 and Teeth4 move with Jaw, so rotating the jaw
            // piece at runtime would carry its teeth with it. Teeth1 hangs directly from the head.
            this.part("HeadFront", "Teeth2", 6, 34, true, -0.4F, 0.1F, -8.9F, 4, 1, 5, 0.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.0F);
            this.part("Jaw", "Teeth3", 6, 34, false, -3.6F, 0.1F, -8.9F, 4, 1, 5, 0.0F, 3.0F, 1.4F, 0.0F, 0.0F, 0.0F);
            this.part("Jaw", "Teeth4", 6, 34, true, -0.4F, 0.1F, -8.9F, 4, 1, 5, 0.0F, 3.0F, 1.4F, 0.0F, 0.0F, 0.0F);
        }
        // The fins are 1-wide slabs turned pi about x and swung about y, with opposite y signs on
        // the right and left pieces. The shoulder boxes are 12 tall with no rotation, so they wrap
        // the full length of the arm.
        if (type.equals("ModelSeaSerpentArmor")) {
            this.part("head", "headFin", 0, 32, false, -0.5F, -8.4F, -7.9F, 1, 16, 14, -3.5F, -8.8F, 3.5F, 3.1415927F, -0.5235988F, 0.0F);
            this.part("head", "headFin2", 0, 32, true, -0.5F, -8.4F, -7.9F, 1, 16, 14, 3.5F, -8.8F, 3.5F, 3.1415927F, 0.5235988F, 0.0F);
            this.part("right_arm", "armFinR", 30, 32, false, -0.5F, -5.4F, -6.0F, 1, 7, 5, -1.5F, 4.0F, -0.4F, 3.1415927F, -1.3089969F, -0.0034906585F);
            this.part("left_arm", "armFinL", 30, 32, true, -0.5F, -5.4F, -6.0F, 1, 7, 5, 1.5F, 4.0F, -0.4F, 3.1415927F, 1.3089969F, 0.0F);
            this.part("right_leg", "legFinR", 45, 31, false, -0.5F, -5.4F, -6.0F, 1, 7, 6, -1.5F, 5.2F, 1.6F, 3.1415927F, -1.3089969F, 0.0F);
            this.part("left_leg", "legFinL", 45, 31, true, -0.5F, -5.4F, -6.0F, 1, 7, 6, 1.5F, 5.2F, 1.6F, 3.1415927F, 1.3089969F, 0.0F);
            this.part("right_arm", "shoulderR", 38, 46, false, -3.5F, -2.0F, -2.5F, 5, 12, 5, 0.0F, -0.5F, 0.0F, 0.0F, 0.0F, 0.0F);
            this.part("left_arm", "shoulderL", 38, 46, true, -1.5F, -2.0F, -2.5F, 5, 12, 5, 0.0F, -0.5F, 0.0F, 0.0F, 0.0F, 0.0F);
        }
        // Each troll horn is built right after its parent, and that order is what lets hornL2 find
        // hornL in the map. The y rotation of about 2.96 points each base segment nearly backward
        // before the x tilt on its child bends the tip.
        if (type.equals("ModelTrollArmor")) {
            this.part("head", "hornL", 3, 41, true, -1.0F, -0.5F, 0.0F, 1, 2, 5, 3.0F, -2.2F, -3.0F, -0.7740535F, 2.959555F, -0.27314404F);
            this.part("hornL", "hornL2", 15, 50, true, -0.51F, -0.8F, 0.0F, 1, 2, 7, -0.4F, 1.3F, 4.5F, 1.2747885F, 0.0F, 0.0F);
            this.part("head", "hornR", 4, 41, true, -0.5F, -0.5F, 0.0F, 1, 2, 5, -3.3F, -2.2F, -3.0F, -0.7740535F, -2.959555F, 0.27314404F);
            this.part("hornR", "hornR2", 15, 50, true, -0.01F, -0.8F, 0.0F, 1, 2, 7, -0.6F, 1.3F, 4.5F, 1.2747885F, 0.0F, 0.0F);
        }
    }

    // Builds a box part, attaches it to the already registered parent and registers it under the given name.
    private void part(String parent, String name, int u, int v, boolean mirror, float x, float y, float z, int w, int h, int d, float px, float py, float pz, float rx, float ry, float rz) {
        // The new renderer is tied to this model, which sets its texture size, and u and v are
        // pixel offsets into that texture.
        ModelRenderer part = new ModelRenderer(this, u, v);
        part.field_78809_i = mirror;
        // The corner (x, y, z) is relative to the pivot, the sizes are whole texels, and the final
        // 0 means no inflation.
        part.func_78790_a(x, y, z, w, h, d, 0.0F);
        // The pivot is given in the parent's coordinate frame, and the three angles below rotate
        // the box about this point, in radians, before the parent's own transform applies.
        part.func_78793_a(px, py, pz);
        part.field_78795_f = rx;
        part.field_78796_g = ry;
        part.field_78808_h = rz;
        // A parent name that is not yet in the map makes get return null and throws a
        // NullPointerException, which is why children always come after their parents in the
        // blocks above.
        this.referenceParts.get(parent).func_78792_a(part);
        // Registering a name that is already present replaces the map entry, but the earlier box
        // stays attached to its parent and still renders. Only the newer box can then be reached
        // by name, either as a parent or through referenceParts.
        this.referenceParts.put(name, part);
    }
}
