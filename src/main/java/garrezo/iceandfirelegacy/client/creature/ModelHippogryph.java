package garrezo.iceandfirelegacy.client.creature;

import net.minecraft.client.model.ModelRenderer;

/**
 * Hippogryph: a winged quadruped with a tail. The saddle and the two chests ride on the body and
 * show only while the mount is saddled or chested.
 */
public class ModelHippogryph extends BodyPlan.Quadruped {
    public ModelRenderer saddle, chestL, chestR;

    public ModelHippogryph() {
        super(10, 10, 20, 4, 12, 7);
        // The wings are at ±5, half the body's width of 10.
        wings(body, 5, 1, 18, 14);
        // The tail starts at z 10, the back end of the 20-long body.
        tail(body, 2, 10, 1, 2, 10);
        // The saddle is one pixel wider than the body and stands one pixel above its top.
        saddle = child(body, 0, 0, 0, -5.5F, -1, -5, 11, 2, 10);
        chestL = child(body, 5, 2, 5, 0, 0, -3, 2, 6, 6);
        chestR = child(body, -5, 2, 5, -2, 0, -3, 2, 6, 6);
        capture();
    }
}
