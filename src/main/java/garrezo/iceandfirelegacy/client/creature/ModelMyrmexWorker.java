package garrezo.iceandfirelegacy.client.creature;

/** Myrmex worker: the smallest of the ants. */
public class ModelMyrmexWorker extends BodyPlan.Insect {
    public ModelMyrmexWorker() {
        // This is Insect's worked case: legs of 10 starting 8 up.
        super(6, 8, 10, 5);
        capture();
    }
}
