package garrezo.iceandfirelegacy.client;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;

/**
 * Ice dragon scale armour: the biped grown by inflate, with a crest of three spikes along the top
 * of the helmet. The inner model (leggings) shows no head, so it gets no crest.
 */
public final class ModelIceDragonArmor extends ModelBiped {
    public ModelIceDragonArmor(float inflate, boolean inner) {
        super(inflate, 0.0F, 64, 32);
        if (inner) return;
        // z takes -2, 0 and 2: one spike at the front, middle and back.
        for (int z = -2; z <= 2; z += 2) {
            ModelRenderer spike = new ModelRenderer(this);
            spike.func_78790_a(-0.5F, -3, -0.5F, 1, 3, 1, 0.0F);
            // -8 - inflate is the inflated helmet's top; each spike's box rises 3 pixels from
            // there.
            spike.func_78793_a(0, -8 - inflate, z);
            field_78116_c.func_78792_a(spike);
        }
    }
}
