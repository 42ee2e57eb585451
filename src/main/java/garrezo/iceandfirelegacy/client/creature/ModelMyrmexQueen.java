package garrezo.iceandfirelegacy.client.creature;

/** Myrmex queen: an ant with a long abdomen. */
public class ModelMyrmexQueen extends BodyPlan.Insect {
    public ModelMyrmexQueen() {
        // The abdomen is twice the thorax; the legs lean about 59 degrees.
        super(10, 20, 14, 7);
        capture();
    }
}
