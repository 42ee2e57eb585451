package garrezo.iceandfirelegacy.client.creature;

/** Dread ghoul: a thin biped. */
public class ModelDreadGhoul extends BodyPlan.Biped {
    public ModelDreadGhoul() {
        // The body is 6 wide with 3-pixel limbs; height 32.
        super(8, 6, 12, 3, 12);
        capture();
    }
}
