package garrezo.iceandfirelegacy.client;

/** Precomputed ring offsets for the breath, so the rings need no trig calls per vertex. */
public final class BreathRings {

    /**
     * 17 entries for 16 steps of pi/8, so index 16 repeats index 0 and a ring closes without
     * wrapping the index.
     */
    public static final double[] FIRE_COS = new double[17];
    public static final double[] FIRE_SIN = new double[17];
    /**
     * 13 entries for 12 steps of pi/6, again closing the ring.
     */
    public static final double[] PUFF_COS = new double[13];
    public static final double[] PUFF_SIN = new double[13];

    static {
        for (int i = 0; i <= 16; i++) {
            double angle = i * Math.PI / 8.0;
            FIRE_COS[i] = Math.cos(angle);
            FIRE_SIN[i] = Math.sin(angle);
        }
        for (int i = 0; i <= 12; i++) {
            double angle = i * Math.PI / 6.0;
            PUFF_COS[i] = Math.cos(angle);
            PUFF_SIN[i] = Math.sin(angle);
        }
    }

    // sin/cos of 3a and 5a per step, combined with the caller's angle by the sum formulas
    // instead of calling trig functions for every ring.
    private static final double[] SIN_3 = new double[17], COS_3 = new double[17];
    private static final double[] SIN_5 = new double[17], COS_5 = new double[17];
    private static final double[] PUFF_SIN_3 = new double[13], PUFF_COS_3 = new double[13];

    static {
        for (int i = 0; i <= 16; i++) {
            double angle = i * Math.PI / 8.0;
            SIN_3[i] = Math.sin(3 * angle);
            COS_3[i] = Math.cos(3 * angle);
            SIN_5[i] = Math.sin(5 * angle);
            COS_5[i] = Math.cos(5 * angle);
        }
        for (int i = 0; i <= 12; i++) {
            double angle = i * Math.PI / 6.0;
            PUFF_SIN_3[i] = Math.sin(3 * angle);
            PUFF_COS_3[i] = Math.cos(3 * angle);
        }
    }

    /** The flame ring's radius factor at step i, given the ring angle's sin/cos. */
    public static double flame(int i, double sin, double cos) {
        // Uses sin(x + y) and cos(x - y) from the tables: the factor is 0.88 + 0.09 sin(3a + ring)
        // + 0.06 cos(5a - ring), within 0.73 to 1.03. i must be 0 to 16.
        return 0.88 + 0.09 * (SIN_3[i] * cos + COS_3[i] * sin)
            + 0.06 * (COS_5[i] * cos + SIN_5[i] * sin);
    }

    /** The puff ring's radius factor at step i, given the ring angle's sin/cos. */
    public static double puff(int i, double sin, double cos) {
        // Equals 0.85 + 0.15 sin(3a + ring), within 0.7 to 1.0. i must be 0 to 12.
        return 0.85 + 0.15 * (PUFF_SIN_3[i] * cos + PUFF_COS_3[i] * sin);
    }
}
