package garrezo.iceandfirelegacy.client.creature;

/** Stymphalian bird: a bird with a wide wingspan. */
public class ModelStymphalianBird extends BodyPlan.Bird {
    public ModelStymphalianBird() {
        // Its span is 14 with a chord of 8; height 17.
        super(6, 6, 10, 7, 4, 14);
        capture();
    }
}
