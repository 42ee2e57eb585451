package garrezo.iceandfirelegacy.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.EntityLivingBase;

/**
 * Models for the gear armour sets, each a ReferenceArmorModel of the set's type. Like
 * ScaleArmorModels, one outer and one inner (leggings) instance per type is shared and set up for
 * the wearer on every call.
 */
public final class GearArmorModels {
    /**
     * Keyed by type plus the inner flag, e.g. "ModelTrollArmortrue", so each type holds at most
     * two models.
     */
    private static final Map<String, ReferenceArmorModel> MODELS = new HashMap<>();

    /** The model for a texture name from SurvivalContent or ScaleArmorModels; null (the plain
     *  armour model) for a texture no set claims. */
    public static ModelBiped get(EntityLivingBase living, int slot, String texture) {
        String type = type(texture);
        // No set claims this texture, so null lets the plain armour model draw.
        if (type == null) return null;
        // Slot 2 is the leggings, the only slot that uses the inner model.
        boolean inner = slot == 2;
        ReferenceArmorModel model = MODELS.computeIfAbsent(type + inner, key -> new ReferenceArmorModel(type, inner));
        // The hat holds no boxes of its own, only the extras hung on it, so it shows with the
        // helmet.
        model.field_78116_c.field_78806_j = model.field_78114_d.field_78806_j = slot == 0;
        // Slots are 0 helmet, 1 chest, 2 leggings and 3 boots. The body shows for chest and
        // leggings, the arms for chest, and the legs for leggings and boots.
        model.field_78115_e.field_78806_j = slot == 1 || slot == 2;
        model.field_78113_g.field_78806_j = model.field_78112_f.field_78806_j = slot == 1;
        model.field_78124_i.field_78806_j = model.field_78123_h.field_78806_j = slot == 2 || slot == 3;
        // The pose is copied from the wearer on every call, because the instance is shared.
        model.field_78117_n = living.func_70093_af();
        model.field_78093_q = living.field_70154_o != null;
        model.field_78091_s = living.func_70631_g_();
        // 1 raises the arm while an item is held; 0 leaves it down.
        model.field_78120_m = living.func_70694_bm() != null ? 1 : 0;
        return model;
    }

    /** e.g. "armor_dragonsteel_ice" is the ice dragonsteel set, "armor_tide_blue" a sea serpent set. */
    private static String type(String texture) {
        if (texture.equals("lightning_scales")) return "ModelLightningDragonScaleArmor";
        if (texture.equals("armor_dragonsteel_fire")) return "ModelDragonsteelFireArmor";
        if (texture.equals("armor_dragonsteel_ice")) return "ModelDragonsteelIceArmor";
        if (texture.equals("armor_dragonsteel_lightning")) return "ModelDragonsteelLightningArmor";
        if (texture.startsWith("armor_deathworm_")) return "ModelDeathWormArmor";
        if (texture.startsWith("armor_tide_")) return "ModelSeaSerpentArmor";
        if (texture.startsWith("armor_troll_")) return "ModelTrollArmor";
        return null;
    }
}
