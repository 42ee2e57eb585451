package garrezo.iceandfirelegacy.client.creature;

/** Siren: a biped of human size. */
public class ModelSiren extends BodyPlan.Biped {
    public ModelSiren() {
        // Standard humanoid proportions: 8 wide, 32 pixels tall.
        super(8, 8, 12, 4, 12);
        capture();
    }
}
