package garrezo.iceandfirelegacy.client.creature;

/** Dread knight: a biped of human size. */
public class ModelDreadKnight extends BodyPlan.Biped {
    public ModelDreadKnight() {
        // Standard humanoid proportions: 8 wide, 32 pixels tall.
        super(8, 8, 12, 4, 12);
        capture();
    }
}
