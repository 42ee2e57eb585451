package garrezo.iceandfirelegacy.client.creature;

/** Sea serpent: eight long segments. */
public class ModelSeaSerpent extends BodyPlan.Serpent {
    public ModelSeaSerpent() {
        // Eight segments of 8 make 64 pixels, centred on the origin.
        super(8, 10, 8, 10);
        capture();
    }
}
