package garrezo.iceandfirelegacy.client.creature;

/** Myrmex sentinel: the largest of the colony's guards. */
public class ModelMyrmexSentinel extends BodyPlan.Insect {
    public ModelMyrmexSentinel() {
        // The legs drop 11.5 over a length of 14 and lean about 55 degrees.
        super(9, 11, 14, 7);
        capture();
    }
}
