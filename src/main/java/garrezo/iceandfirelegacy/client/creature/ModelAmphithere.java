package garrezo.iceandfirelegacy.client.creature;

/** Amphithere: a serpent with wings on its first segment. */
public class ModelAmphithere extends BodyPlan.Serpent {
    public ModelAmphithere() {
        super(6, 6, 6, 6);
        // The wings are at ±3, half the body's width of 6. Their chord matches the segment length.
        wings(body, 3, 0, 20, 6);
        capture();
    }
}
