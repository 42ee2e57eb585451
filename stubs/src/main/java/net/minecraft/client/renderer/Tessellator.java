// Stand-in for Minecraft 1.7.10's Tessellator (host): only what this mod calls. Draws nothing.
package net.minecraft.client.renderer;

/** Collects vertices between a start and func_78381_a; nothing is drawn, the count is kept. */
public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    private boolean drawing;
    private int mode;
    private int vertices;

    /** Starts a batch of quads. */
    public void func_78382_b() {
        func_78371_b(7);
    }

    /** Starts a batch in the given GL draw mode. */
    public void func_78371_b(int mode) {
        if (drawing) throw new IllegalStateException("Already tesselating!");
        this.drawing = true;
        this.mode = mode;
        this.vertices = 0;
    }

    /** Ends the batch; returns the number of vertices it held. */
    public int func_78381_a() {
        if (!drawing) throw new IllegalStateException("Not tesselating!");
        drawing = false;
        return vertices;
    }

    public void func_78380_c(int brightness) {
    }

    public void func_78369_a(float r, float g, float b, float a) {
    }

    public void func_78386_a(float r, float g, float b) {
    }

    public void func_78375_b(float x, float y, float z) {
    }

    /**
     * UVs are dropped; Minecraft stores them with the vertex.
     */
    public void func_78374_a(double x, double y, double z, double u, double v) {
        func_78377_a(x, y, z);
    }

    public void func_78377_a(double x, double y, double z) {
        vertices++;
    }

    /** Host: whether a batch is open, and its draw mode. */
    public boolean isDrawing() {
        return drawing;
    }

    public int drawMode() {
        return mode;
    }
}
