package garrezo.iceandfirelegacy.client.creature;

/** Cockatrice: a bird 21 pixels tall on long legs. */
public class ModelCockatrice extends BodyPlan.Bird {
    public ModelCockatrice() {
        // Its height is 21: a 5 head, a 7 body and 9 legs.
        super(6, 7, 10, 9, 5, 10);
        capture();
    }
}
