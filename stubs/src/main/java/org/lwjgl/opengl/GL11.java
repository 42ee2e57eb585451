// Stand-in for LWJGL 2.9.1's GL11 (device): only what this mod calls. No display here, so nothing is drawn.
package org.lwjgl.opengl;

public final class GL11 {
    public static final int GL_CURRENT_BIT = 0x1;
    public static final int GL_LINE_BIT = 0x4;
    public static final int GL_LIGHTING_BIT = 0x40;
    public static final int GL_DEPTH_BUFFER_BIT = 0x100;
    public static final int GL_ENABLE_BIT = 0x2000;
    public static final int GL_COLOR_BUFFER_BIT = 0x4000;
    public static final int GL_TEXTURE_BIT = 0x40000;
    public static final int GL_ALL_ATTRIB_BITS = 0xFFFFF;

    public static final int GL_LINES = 0x1;
    public static final int GL_LINE_LOOP = 0x2;
    public static final int GL_LINE_STRIP = 0x3;
    public static final int GL_TRIANGLES = 0x4;
    public static final int GL_QUADS = 0x7;

    public static final int GL_ONE = 0x1;
    public static final int GL_SRC_ALPHA = 0x302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x303;

    public static final int GL_CULL_FACE = 0xB44;
    public static final int GL_LIGHTING = 0xB50;
    public static final int GL_DEPTH_TEST = 0xB71;
    public static final int GL_ALPHA_TEST = 0xBC0;
    public static final int GL_BLEND = 0xBE2;
    public static final int GL_TEXTURE_2D = 0xDE1;
    public static final int GL_SMOOTH = 0x1D01;

    private GL11() {
    }

    /**
     * Empty here, unlike LWJGL, which changes state in the current GL context; every method below
     * is likewise empty.
     */
    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    /**
     * No attribute stack here, unlike LWJGL, so popping restores nothing.
     */
    public static void glPushAttrib(int mask) {
    }

    public static void glPopAttrib() {
    }

    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }

    public static void glTranslatef(float x, float y, float z) {
    }

    public static void glTranslated(double x, double y, double z) {
    }

    public static void glRotatef(float angle, float x, float y, float z) {
    }

    public static void glScalef(float x, float y, float z) {
    }

    public static void glColor3f(float r, float g, float b) {
    }

    public static void glColor4f(float r, float g, float b, float a) {
    }

    public static void glBlendFunc(int src, int dst) {
    }

    public static void glDepthMask(boolean flag) {
    }

    public static void glLineWidth(float width) {
    }

    public static void glShadeModel(int mode) {
    }

    /**
     * Draws nothing here, where LWJGL sends the vertices to the context.
     */
    public static void glBegin(int mode) {
    }

    public static void glEnd() {
    }

    public static void glVertex3f(float x, float y, float z) {
    }

    public static void glVertex3d(double x, double y, double z) {
    }

    public static void glNormal3f(float x, float y, float z) {
    }

    public static void glTexCoord2f(float s, float t) {
    }
}
