package garrezo.iceandfirelegacy.client;

import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Vec3;

import garrezo.iceandfirelegacy.EntityLegacyDragon;

/** Whether the breath could be on screen: the box spanning the dragon and its breath point,
 *  padded by the dragon's scale, tested against the camera frustum. */
public final class BreathVisibility {

    public static boolean visible(ICamera camera, EntityLegacyDragon dragon) {
        Vec3 end = dragon.getBreathPoint();
        // A scale of 2 pads 10 blocks on each side.
        double pad = 4.0F + dragon.getRenderScale() * 3.0F;
        AxisAlignedBB box = AxisAlignedBB.func_72330_a(
            Math.min(dragon.field_70165_t, end.field_72450_a) - pad,
            Math.min(dragon.field_70163_u, end.field_72448_b) - pad,
            Math.min(dragon.field_70161_v, end.field_72449_c) - pad,
            Math.max(dragon.field_70165_t, end.field_72450_a) + pad,
            Math.max(dragon.field_70163_u + dragon.field_70131_O, end.field_72448_b) + pad,
            Math.max(dragon.field_70161_v, end.field_72449_c) + pad);
        return camera.func_78546_a(box);
    }
}
