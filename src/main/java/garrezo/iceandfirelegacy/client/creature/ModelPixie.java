package garrezo.iceandfirelegacy.client.creature;

/** Pixie: a small biped, 17 pixels before the renderer's 0.55 scale, with wings that beat in flight. */
public class ModelPixie extends BodyPlan.Biped {
    public ModelPixie() {
        super(6, 4, 5, 2, 6);
        // The wings are at ±2, half the 4-wide body; their chord is 5.
        wings(body, 2, 1, 8, 5);
        capture();
    }
}
