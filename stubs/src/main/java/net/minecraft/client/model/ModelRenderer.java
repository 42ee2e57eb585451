// Stand-in for Minecraft 1.7.10's ModelRenderer (host): only what this mod calls.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ModelRenderer {
    /** One box of a part: corners in model pixels and where its texture starts. */
    public static final class Box {
        public final float minX, minY, minZ, maxX, maxY, maxZ;
        public final int u, v;
        public final boolean mirror;

        Box(float minX, float minY, float minZ, float maxX, float maxY, float maxZ, int u, int v, boolean mirror) {
            this.minX = minX; this.minY = minY; this.minZ = minZ;
            this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ;
            this.u = u; this.v = v; this.mirror = mirror;
        }
    }

    /** Rotation point. */
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    /** Rotation angles in radians about x, y and z. */
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    /** Mirrors the texture of boxes added afterwards. */
    public boolean field_78809_i;
    /** Whether the part (and its children) is drawn. */
    public boolean field_78806_j = true;
    /** The boxes of this part. */
    public List<Box> field_78804_l = new ArrayList<>();
    /** Child parts, made on the first added child. */
    public List<ModelRenderer> field_78805_m;

    /**
     * Minecraft parts also keep the model's texture width and height for scaling UVs; this stub
     * keeps only the offset.
     */
    private final int textureU, textureV;

    public ModelRenderer(ModelBase model) {
        this(model, 0, 0);
    }

    /** A part of the model whose boxes take their texture from u, v; it joins the model's part list. */
    public ModelRenderer(ModelBase model, int u, int v) {
        this.textureU = u;
        this.textureV = v;
        model.field_78092_r.add(this);
    }

    /** Adds a box of the given size with its low corner at x, y, z. */
    public ModelRenderer func_78789_a(float x, float y, float z, int width, int height, int depth) {
        func_78790_a(x, y, z, width, height, depth, 0.0F);
        return this;
    }

    /** Adds a box grown by inflate on every side. */
    public void func_78790_a(float x, float y, float z, int width, int height, int depth, float inflate) {
        field_78804_l.add(new Box(x - inflate, y - inflate, z - inflate,
                x + width + inflate, y + height + inflate, z + depth + inflate,
                textureU, textureV, field_78809_i));
    }

    public void func_78793_a(float x, float y, float z) {
        this.field_78800_c = x;
        this.field_78797_d = y;
        this.field_78798_e = z;
    }

    public void func_78792_a(ModelRenderer child) {
        if (field_78805_m == null) field_78805_m = new ArrayList<>();
        field_78805_m.add(child);
    }

    /** Draws the part at its point and angles, then its children in its frame; the boxes draw nothing here. */
    public void func_78785_a(float scale) {
        if (!field_78806_j) return;
        GL11.glPushMatrix();
        func_78794_c(scale);
        if (field_78805_m != null)
            for (ModelRenderer child : field_78805_m) child.func_78785_a(scale);
        GL11.glPopMatrix();
    }

    /** Applies the part's point and angles to the current matrix. */
    public void func_78794_c(float scale) {
        GL11.glTranslatef(field_78800_c * scale, field_78797_d * scale, field_78798_e * scale);
        if (field_78808_h != 0.0F) GL11.glRotatef((float) Math.toDegrees(field_78808_h), 0.0F, 0.0F, 1.0F);
        if (field_78796_g != 0.0F) GL11.glRotatef((float) Math.toDegrees(field_78796_g), 0.0F, 1.0F, 0.0F);
        if (field_78795_f != 0.0F) GL11.glRotatef((float) Math.toDegrees(field_78795_f), 1.0F, 0.0F, 0.0F);
    }
}
