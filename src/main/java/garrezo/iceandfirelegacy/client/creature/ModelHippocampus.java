package garrezo.iceandfirelegacy.client.creature;

import net.minecraft.client.model.ModelRenderer;

/**
 * Hippocampus: a quadruped with a three-segment fish tail. The saddle and the two chests ride on
 * the body and show only while the mount is saddled or chested.
 */
public class ModelHippocampus extends BodyPlan.Quadruped {
    public ModelRenderer saddle, chestL, chestR;

    public ModelHippocampus() {
        super(8, 8, 16, 3, 10, 6);
        // The tail starts at z 8, the back end of the 16-long body.
        tail(body, 1, 8, 3, 4, 5);
        // The saddle is one pixel wider than the body and stands one pixel above its top.
        saddle = child(body, 0, 0, 0, -4.5F, -1, -4, 9, 2, 8);
        // The chests hang on the flanks at x ±4 and reach 2 pixels outwards.
        chestL = child(body, 4, 2, 4, 0, 0, -3, 2, 5, 6);
        chestR = child(body, -4, 2, 4, -2, 0, -3, 2, 5, 6);
        capture();
    }
}
