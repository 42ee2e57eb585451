package garrezo.iceandfirelegacy.client.creature;

/** Dread beast: a hound on four legs with a tail. */
public class ModelDreadBeast extends BodyPlan.Quadruped {
    public ModelDreadBeast() {
        super(6, 7, 14, 3, 9, 6);
        // The tail starts at z 7, the back end of the 14-long body.
        tail(body, 1, 7, 2, 2, 5);
        capture();
    }
}
