// Stand-in for Minecraft 1.7.10's Material (host): only what this mod calls.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, false, true);  // air
    public static final Material field_151576_e = new Material(true, false, false);  // stone
    public static final Material field_151578_c = new Material(true, false, false);  // ground
    public static final Material field_151575_d = new Material(true, false, false);  // wood
    public static final Material field_151571_B = new Material(true, false, false);  // clay
    public static final Material field_151573_f = new Material(true, false, false);  // iron
    public static final Material field_151566_D = new Material(true, false, false);  // dragon egg
    public static final Material field_151581_o = new Material(false, false, true);  // fire
    public static final Material field_151586_h = new Material(false, true, true);   // water
    public static final Material field_151587_i = new Material(false, true, true);   // lava
    public static final Material field_151577_b = new Material(true, false, false);  // grass
    public static final Material field_151595_p = new Material(true, false, false);  // sand
    public static final Material field_151592_s = new Material(true, false, false);  // glass
    public static final Material field_151588_w = new Material(true, false, false);  // ice
    public static final Material field_151597_y = new Material(false, false, true);  // snow layer
    public static final Material field_151585_k = new Material(false, false, false); // plants

    private final boolean solid, liquid, replaceable;

    /** Host: a material with its three plain properties. */
    public Material(boolean solid, boolean liquid, boolean replaceable) {
        this.solid = solid;
        this.liquid = liquid;
        this.replaceable = replaceable;
    }

    public boolean func_76220_a() {
        return solid;
    }

    public boolean func_76224_d() {
        return liquid;
    }

    /** Host: whether placing a block may overwrite a block of this material. */
    public boolean isReplaceableMaterial() {
        return replaceable;
    }
}
