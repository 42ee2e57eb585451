// Stand-in for Minecraft 1.7.10's ModelBiped (host): only what this mod calls.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

/** A humanoid: 8x8x8 head with a hat layer, 8x12x4 body, 4x12x4 arms and legs. */
public class ModelBiped extends ModelBase {
    public ModelRenderer field_78116_c;
    public ModelRenderer field_78114_d;
    public ModelRenderer field_78115_e;
    public ModelRenderer field_78112_f;
    public ModelRenderer field_78113_g;
    public ModelRenderer field_78123_h;
    public ModelRenderer field_78124_i;
    /** Sneaking, copied from the wearer. */
    public boolean field_78117_n;
    /** 1 while the right hand holds an item. */
    public int field_78120_m;

    /** inflate grows every box; yOffset lowers the whole body; the texture has the given size. */
    public ModelBiped(float inflate, float yOffset, int textureWidth, int textureHeight) {
        this.field_78090_t = textureWidth;
        this.field_78089_u = textureHeight;
        field_78116_c = part(0, 0, -4, -8, -4, 8, 8, 8, inflate, 0, yOffset, 0);
        field_78114_d = part(32, 0, -4, -8, -4, 8, 8, 8, inflate + 0.5F, 0, yOffset, 0);
        field_78115_e = part(16, 16, -4, 0, -2, 8, 12, 4, inflate, 0, yOffset, 0);
        field_78112_f = part(40, 16, -3, -2, -2, 4, 12, 4, inflate, -5, 2 + yOffset, 0);
        field_78113_g = new ModelRenderer(this, 40, 16);
        field_78113_g.field_78809_i = true;
        field_78113_g.func_78790_a(-1, -2, -2, 4, 12, 4, inflate);
        field_78113_g.func_78793_a(5, 2 + yOffset, 0);
        field_78123_h = part(0, 16, -2, 0, -2, 4, 12, 4, inflate, -2, 12 + yOffset, 0);
        field_78124_i = new ModelRenderer(this, 0, 16);
        field_78124_i.field_78809_i = true;
        field_78124_i.func_78790_a(-2, 0, -2, 4, 12, 4, inflate);
        field_78124_i.func_78793_a(2, 12 + yOffset, 0);
    }

    private ModelRenderer part(int u, int v, float x, float y, float z, int w, int h, int d, float inflate,
                               float px, float py, float pz) {
        ModelRenderer part = new ModelRenderer(this, u, v);
        part.func_78790_a(x, y, z, w, h, d, inflate);
        part.func_78793_a(px, py, pz);
        return part;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float age,
                             float headYaw, float pitch, float scale) {
        func_78087_a(limbSwing, limbSwingAmount, age, headYaw, pitch, scale, entity);
        field_78116_c.func_78785_a(scale);
        field_78115_e.func_78785_a(scale);
        field_78112_f.func_78785_a(scale);
        field_78113_g.func_78785_a(scale);
        field_78123_h.func_78785_a(scale);
        field_78124_i.func_78785_a(scale);
        field_78114_d.func_78785_a(scale);
    }

    /** Head turns with the look (degrees), arms and legs swing against each other with the walk,
     *  a rider's legs point forward, a sneak bends the body and a held item lifts the right arm. */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float age, float headYaw,
                             float pitch, float scale, Entity entity) {
        field_78116_c.field_78796_g = field_78114_d.field_78796_g = (float) Math.toRadians(headYaw);
        field_78116_c.field_78795_f = field_78114_d.field_78795_f = (float) Math.toRadians(pitch);
        // Minecraft swings by cos(limbSwing * 0.6662), arms and legs with different factors; this
        // stub uses sin(limbSwing) times the amount.
        float swing = (float) Math.sin(limbSwing) * limbSwingAmount;
        field_78112_f.field_78795_f = swing;
        field_78113_g.field_78795_f = -swing;
        field_78123_h.field_78795_f = -swing;
        field_78124_i.field_78795_f = swing;
        // Minecraft raises a rider's legs 2π/5 and arms π/5; this stub turns legs only, by π/2.
        if (field_78093_q) field_78123_h.field_78795_f = field_78124_i.field_78795_f = (float) -Math.PI / 2.0F;
        if (field_78120_m != 0) field_78112_f.field_78795_f = field_78112_f.field_78795_f * 0.5F - (float) Math.PI / 10.0F;
        field_78115_e.field_78795_f = field_78117_n ? 0.5F : 0.0F;
    }
}
