package garrezo.iceandfirelegacy.client.creature;

/** Hydra body: a wide quadruped with a tail; the head stands for the necks. */
public class ModelHydraBody extends BodyPlan.Quadruped {
    public ModelHydraBody() {
        super(14, 10, 20, 5, 8, 6);
        // The tail starts at z 10, the back end of the 20-long body.
        tail(body, 2, 10, 3, 4, 6);
        capture();
    }
}
