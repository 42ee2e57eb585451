package garrezo.iceandfirelegacy.client.creature;

/** Cyclops: a stocky biped, 32 pixels before the renderer's 2.25 scale. */
public class ModelCyclops extends BodyPlan.Biped {
    public ModelCyclops() {
        // Its height is 32: a 10 head, a 12 body and 10 legs.
        super(10, 10, 12, 5, 10);
        capture();
    }
}
