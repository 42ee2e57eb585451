package garrezo.iceandfirelegacy.client.creature;

/** Dread lich: a biped; setupModern raises its arms while it stares. */
public class ModelDreadLich extends BodyPlan.Biped {
    public ModelDreadLich() {
        // Standard humanoid proportions: 8 wide, 32 pixels tall.
        super(8, 8, 12, 4, 12);
        capture();
    }
}
