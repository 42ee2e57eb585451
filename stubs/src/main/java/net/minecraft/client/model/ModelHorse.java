// Stand-in for Minecraft 1.7.10's ModelHorse (host): only what this mod calls.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

/** A plain horse: body, neck, head, tail and four legs. */
public class ModelHorse extends ModelBase {
    private final ModelRenderer[] parts;

    public ModelHorse() {
        this.field_78090_t = 128;
        this.field_78089_u = 128;
        // Only eight parts, in the order body, neck, head, tail, then the four legs at indexes 4
        // to 7; Minecraft's own horse model also has ears, mane, saddle and chests.
        parts = new ModelRenderer[] {
            part(0, 34, -5, -8, -19, 10, 10, 24, 0, 11, 9),
            part(0, 12, -2, -16, -2, 4, 14, 8, 0, 4, -10),
            part(0, 0, -3, -21, -5, 6, 5, 7, 0, 4, -10),
            part(44, 0, -1, -1, 0, 2, 2, 12, 0, 3, 14),
            part(78, 29, -2, 0, -2, 4, 12, 4, -3, 12, 9),
            part(78, 29, -2, 0, -2, 4, 12, 4, 3, 12, 9),
            part(78, 29, -2, 0, -2, 4, 12, 4, -3, 12, -8),
            part(78, 29, -2, 0, -2, 4, 12, 4, 3, 12, -8)};
    }

    private ModelRenderer part(int u, int v, float x, float y, float z, int w, int h, int d,
                               float px, float py, float pz) {
        ModelRenderer part = new ModelRenderer(this, u, v);
        part.func_78789_a(x, y, z, w, h, d);
        part.func_78793_a(px, py, pz);
        return part;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float age,
                             float headYaw, float pitch, float scale) {
        func_78087_a(limbSwing, limbSwingAmount, age, headYaw, pitch, scale, entity);
        for (ModelRenderer part : parts) part.func_78785_a(scale);
    }

    /** Legs swing in diagonal pairs with the walk. */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float age, float headYaw,
                             float pitch, float scale, Entity entity) {
        float swing = (float) Math.sin(limbSwing) * limbSwingAmount;
        parts[4].field_78795_f = parts[7].field_78795_f = swing;
        parts[5].field_78795_f = parts[6].field_78795_f = -swing;
    }
}
