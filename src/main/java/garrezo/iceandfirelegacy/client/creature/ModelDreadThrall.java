package garrezo.iceandfirelegacy.client.creature;

/** Dread thrall: a biped of human size. */
public class ModelDreadThrall extends BodyPlan.Biped {
    public ModelDreadThrall() {
        // Standard humanoid proportions: 8 wide, 32 pixels tall.
        super(8, 8, 12, 4, 12);
        capture();
    }
}
