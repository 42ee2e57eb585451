package garrezo.iceandfirelegacy.client.creature;

/** Dread scuttler: a large six-legged crawler. */
public class ModelDreadScuttler extends BodyPlan.Insect {
    public ModelDreadScuttler() {
        // The legs drop 12 over a length of 14 and lean about 59 degrees.
        super(10, 12, 14, 8);
        capture();
    }
}
