/*
 * Renders the fire, ice and lightning legacy dragons from one model type. Textures come from
 * tables built in the constructor, indexed by colour variant and growth stage. The texture swaps
 * to a sleeping table while the dragon sleeps, and for a short blink window in every 50-tick
 * cycle. Extra render passes draw armour pieces from the entity's per-pass armour codes. A saddle
 * model is drawn when the dragon is saddled or field_70153_n is set, and the whole model is scaled
 * by the entity's render scale.
 */
package garrezo.iceandfirelegacy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.dragon.DragonContent;

public class RenderLegacyDragon extends RenderLiving {
    /**
     * A dragon perched on the viewer's head is hidden while the camera is in
     * first person.
     */
    public static boolean hideCarriedInFirstPerson(EntityLegacyDragon dragon, Entity viewer, int cameraMode) {
        // Hidden only when all three hold: camera mode 0, the dragon is head-perched, and its
        // field_70154_o is the viewer itself.
        return cameraMode == 0 && dragon.isHeadPerched() && dragon.field_70154_o == viewer;
    }

    @Override
    public void func_76986_a(EntityLiving entity, double x, double y, double z, float yaw, float ticks) {
        Minecraft mc = Minecraft.func_71410_x();
        if (hideCarriedInFirstPerson((EntityLegacyDragon) entity, mc.field_71451_h,
                mc.field_71474_y.field_74320_O)) return;
        super.func_76986_a(entity, x, y, z, yaw, ticks);
    }

    private final DragonSaddleModel saddle = new DragonSaddleModel();

    @Override
    protected void func_77029_c(EntityLivingBase entity, float ticks) {
        super.func_77029_c(entity, ticks);
        EntityLegacyDragon dragon = (EntityLegacyDragon) entity;
        // Skipped whenever func_82150_aj is true; otherwise the saddle is drawn when the dragon
        // has a saddle or field_70153_n is non-null, at the dragon's render scale.
        if (!dragon.func_82150_aj() && (dragon.hasSaddle() || dragon.field_70153_n != null))
            this.saddle.draw((ModelLegacyDragon) this.field_77045_g, dragon.getRenderScale());
    }

    private final ResourceLocation[][] textures;
    private final ResourceLocation[][] sleeping;

    public RenderLegacyDragon(boolean ice) {
        this(ice ? "ice" : "fire");
    }

    public RenderLegacyDragon(String type) {
        super(new ModelLegacyDragon(type), 1.0f);
        // Rows are the 4 colour variants and columns the 5 growth stages; stage s is stored at
        // column s - 1.
        this.textures = new ResourceLocation[4][5];
        this.sleeping = new ResourceLocation[4][5];
        boolean ice = type.equals("ice");
        for (int i = 0; i < 4; ++i)
            for (int stage = 1; stage <= 5; ++stage) {
                // Lightning dragons take names from LIGHTNING_COLORS; ice dragons use COLORS
                // entries 4 to 7 and every other type entries 0 to 3.
                this.textures[i][stage - 1] = new ResourceLocation("iceandfire",
                        "textures/models/" + type + "dragon/"
                                + (type.equals("lightning") ? IceAndFireLegacy.LIGHTNING_COLORS[i]
                                : IceAndFireLegacy.COLORS[(ice ? 4 : 0) + i]) + "_" + stage + ".png");
            }
        for (int i = 0; i < 4; ++i)
            for (int j = 0; j < 5; ++j) {
                // Each sleeping texture is the awake path with _sleeping inserted before .png, in
                // the same namespace.
                this.sleeping[i][j] = new ResourceLocation(this.textures[i][j].func_110624_b(),
                        this.textures[i][j].func_110623_a().replace(".png", "_sleeping.png"));
            }
    }

    @Override
    protected int func_77032_a(EntityLivingBase entity, int pass, float ticks) {
        EntityLegacyDragon d = (EntityLegacyDragon) entity;
        int armor = d.getArmorCode(pass);
        // A code of zero or less means no armour on this part, and the pass returns -1. Otherwise
        // the texture name joins the part for this pass index with the code, so code 2 gives
        // armor_<part>_2.png.
        if (armor <= 0) return -1;
        this.func_77042_a(this.field_77045_g);
        this.func_110776_a(new ResourceLocation("iceandfire:textures/models/" + d.dragonType()
                + "dragon/armor_" + DragonContent.PARTS[pass] + "_" + armor + ".png"));
        // Blending is enabled with a white colour so the armour texture's alpha is honoured.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(1, 1, 1, 1);
        return 1;
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        EntityLegacyDragon dragon = (EntityLegacyDragon) entity;
        // awake dragons briefly show the closed-eye texture every 50 ticks
        ResourceLocation[][] arr = (!dragon.isDragonSleeping() && dragon.field_70173_aa % 50 <= 43) ? this.textures : this.sleeping;
        // Stage is 1-based, so a variant from 0 to 3 and a stage from 1 to 5 stay inside the 4 by
        // 5 table.
        return arr[dragon.getVariant()][dragon.getDragonStage() - 1];
    }

    @Override
    protected void func_77041_b(EntityLivingBase entity, float ticks) {
        // The scale applies to the whole model before any part is drawn.
        float scale = ((EntityLegacyDragon) entity).getRenderScale();
        GL11.glScalef(scale, scale, scale);
    }
}
