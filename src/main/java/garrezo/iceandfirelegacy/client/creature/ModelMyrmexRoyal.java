package garrezo.iceandfirelegacy.client.creature;

/** Myrmex royal, also drawn for swarmers: a winged ant. */
public class ModelMyrmexRoyal extends BodyPlan.Insect {
    public ModelMyrmexRoyal() {
        super(7, 10, 12, 5);
        // The wings are at ±3.5, half the thorax's size of 7.
        wings(body, 3.5F, 0, 14, 6);
        capture();
    }
}
