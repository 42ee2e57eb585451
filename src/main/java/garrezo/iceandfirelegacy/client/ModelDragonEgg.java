package garrezo.iceandfirelegacy.client;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

/**
 * Dragon egg of four overlapping boxes, the same boxes the crack overlay in EggDamageRenderer
 * covers. Built Y-down with its base at y 24, which the renderers' 1.5 block lift and flip put on
 * the ground.
 */
public final class ModelDragonEgg extends ModelBase {
    private final ModelRenderer egg = new ModelRenderer(this);

    public ModelDragonEgg() {
        // The rotation point is the middle of the base, so a wobble rocks the egg on its bottom.
        // Boxes are relative to it: the lowest spans 0 to 5 pixels above the ground, the top one
        // 6.1 to 10.1.
        egg.func_78789_a(-3, -7.2F, -3, 6, 6, 6);
        egg.func_78789_a(-2.5F, -9, -2.5F, 5, 5, 5);
        egg.func_78789_a(-2.5F, -5, -2.5F, 5, 5, 5);
        egg.func_78789_a(-2, -10.1F, -2, 4, 4, 4);
        // The rotation point sits on the ground (y 24), so the boxes above take negative y.
        egg.func_78793_a(0, 24, 0);
    }

    /**
     * Draws the egg; an incubating one rocks from side to side, a full swing about every 25
     * ticks. The colour only picks the texture and tint, which the renderers have already set, so
     * every egg shares this shape.
     */
    public void renderEgg(float time, boolean incubating, int color) {
        // The tilt peaks at 0.12 radians, about 7 degrees. A still egg is set back to 0, because
        // the one shared part would otherwise keep the last incubating egg's angle.
        egg.field_78808_h = incubating ? (float) Math.sin(time * 0.25F) * 0.12F : 0;
        // 0.0625 is one sixteenth: one model pixel for each sixteenth of a block.
        egg.func_78785_a(0.0625F);
    }
}
