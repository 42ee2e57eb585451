package garrezo.iceandfirelegacy.client.creature;

/** Death worm: five thick segments behind a head as wide as the body. */
public class ModelDeathWorm extends BodyPlan.Serpent {
    public ModelDeathWorm() {
        // The head is as wide as the body, so it spans the whole body height.
        super(5, 12, 8, 12);
        capture();
    }
}
