package garrezo.iceandfirelegacy.client.creature;

/** Myrmex soldier: a larger ant. */
public class ModelMyrmexSoldier extends BodyPlan.Insect {
    public ModelMyrmexSoldier() {
        // The legs drop 10 over a length of 12 and lean about 56 degrees.
        super(8, 10, 12, 6);
        capture();
    }
}
