package garrezo.iceandfirelegacy.client.creature;

/** Gorgon: a biped of human size, two blocks tall. */
public class ModelGorgon extends BodyPlan.Biped {
    public ModelGorgon() {
        // Standard humanoid proportions: 8 wide, 32 pixels tall.
        super(8, 8, 12, 4, 12);
        capture();
    }
}
