package garrezo.iceandfirelegacy.client.creature;

/** Troll: a heavy biped, 40 pixels tall. */
public class ModelTroll extends BodyPlan.Biped {
    public ModelTroll() {
        // Its height is 40: a 10 head, a 16 body and 14 legs.
        super(10, 14, 16, 6, 14);
        capture();
    }
}
