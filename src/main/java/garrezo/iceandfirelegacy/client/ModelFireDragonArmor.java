package garrezo.iceandfirelegacy.client;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;

/**
 * Fire dragon scale armour: the biped grown by inflate, with two horns sweeping back from the
 * helmet. The inner model (leggings) shows no head, so it gets no horns.
 */
public final class ModelFireDragonArmor extends ModelBiped {
    public ModelFireDragonArmor(float inflate, boolean inner) {
        // The 64 by 32 texture is shared by every box, the horns included.
        super(inflate, 0.0F, 64, 32);
        if (inner) return;
        for (int side : new int[] {-1, 1}) {
            ModelRenderer horn = new ModelRenderer(this);
            horn.func_78790_a(-0.5F, -0.5F, 0, 1, 1, 5, 0.0F);
            // The helmet's top is at -8 - inflate, so each horn root stays one pixel under it at
            // any inflate.
            horn.func_78793_a(side * 3, -7 - inflate, -2);
            // 0.4 radians, about 23 degrees, lifts the horn's back end above the helmet.
            horn.field_78795_f = 0.4F;
            // They are hung on the head so they turn with it.
            field_78116_c.func_78792_a(horn);
        }
    }
}
