/*
 * Chooses and configures a shared biped armor model for scale armor from a texture name and an
 * armor slot. Four textures are handed to GearArmorModels with "lightning_scales". The rest pick
 * one of four cached models, which is then set up for the slot and posed from the wearer. Each
 * call changes and returns the same static instance, so a result stays valid only until the next
 * call.
 */
package garrezo.iceandfirelegacy.client;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.EntityLivingBase;

public final class ScaleArmorModels {
    private static final ModelBiped[][] MODELS = {
            { new ModelFireDragonArmor(1.0F, false), new ModelFireDragonArmor(0.5F, true) },
            { new ModelIceDragonArmor(1.0F, false), new ModelIceDragonArmor(0.5F, true) }
    };
    public static ModelBiped get(EntityLivingBase living, String texture, int armorSlot) {
        if (texture.equals("electric") || texture.equals("amythest") || texture.equals("copper") || texture.equals("black"))
            return GearArmorModels.get(living, armorSlot, "lightning_scales");
        boolean ice = texture.equals("blue") || texture.equals("white") || texture.equals("sapphire") || texture.equals("silver");
        // The first index is 1 for the four listed textures and 0 for any other name. The second
        // index is 1 only for slot 2, which gets the 0.5F model built with true. For example,
        // "white" in slot 2 gives MODELS[1][1].
        var model = MODELS[ice ? 1 : 0][armorSlot == 2 ? 1 : 0];
        // Part visibility by slot: 0 shows only field_78116_c. 1 shows field_78115_e and the two
        // field_78113_g/field_78112_f parts. 2 shows field_78115_e and the two leg-pair parts. 3
        // shows only the leg pair. field_78114_d is always hidden, and any other slot value hides
        // every part.
        model.field_78116_c.field_78806_j = armorSlot == 0;
        model.field_78114_d.field_78806_j = false;
        model.field_78115_e.field_78806_j = armorSlot == 1 || armorSlot == 2;
        model.field_78113_g.field_78806_j = model.field_78112_f.field_78806_j = armorSlot == 1;
        model.field_78124_i.field_78806_j = model.field_78123_h.field_78806_j = armorSlot == 2 || armorSlot == 3;
        model.field_78117_n = living.func_70093_af();
        model.field_78093_q = living.field_70154_o != null;
        model.field_78091_s = living.func_70631_g_();
        model.field_78120_m = living.func_70694_bm() != null ? 1 : 0;
        return model;
    }

}
