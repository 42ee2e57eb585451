// Stand-in for Minecraft 1.7.10's ModelBase (host): only what this mod calls.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class ModelBase {
    /** Texture width and height; parts made afterwards take them for their texture size. */
    public int field_78090_t = 64;
    public int field_78089_u = 32;
    /** Every part made for this model, in the order made. */
    public List<ModelRenderer> field_78092_r = new ArrayList<>();
    /** Riding and child flags, set by the renderer from the entity before a draw. */
    public boolean field_78093_q;
    /**
     * Starts false here; Minecraft's ModelBase starts it true.
     */
    public boolean field_78091_s;

    /** Draws the model; the base model has no parts of its own to draw. */
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float age,
                             float headYaw, float pitch, float scale) {
    }

    /** Poses the parts; the base model has no pose of its own. */
    public void func_78087_a(float limbSwing, float limbSwingAmount, float age, float headYaw,
                             float pitch, float scale, Entity entity) {
    }
}
