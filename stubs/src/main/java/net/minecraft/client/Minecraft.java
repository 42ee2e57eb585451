// Stand-in for Minecraft 1.7.10's Minecraft (host): only what this mod calls.
package net.minecraft.client;

import java.util.ArrayList;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.block.Block;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.culling.Frustrum;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** The client: its world, player, camera entity, settings and open screen, set by the host. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** How far from the camera, in blocks on each axis, handler-drawn blocks and tile entities are drawn. */
    private static final int TILE_RANGE = 16;

    public World field_71441_e;
    public EntityPlayerSP field_71439_g;
    /** The entity the camera looks from, usually the player. */
    public EntityLivingBase field_71451_h;
    public final GameSettings field_71474_y = new GameSettings();
    public GuiScreen field_71462_r;
    public final EntityRenderer field_71460_t = new EntityRenderer();
    private final TextureManager textures = new TextureManager();
    private final RenderBlocks blocks = new RenderBlocks();
    /** Host: the live particles. */
    public final EffectRenderer effects = new EffectRenderer();
    /** Host: the crack textures of the ten dig stages, and the vertices the last crack overlay drew. */
    private final IIcon[] cracks = new IIcon[10];
    public int crackVertices;
    /** Carries the player's menu clicks to the server. */
    public final PlayerControllerMP field_71442_b = new PlayerControllerMP();
    /** Host: the screen size in GUI pixels that screens are laid out for. */
    public int displayWidth = 427, displayHeight = 240;

    private Minecraft() {
        for (int i = 0; i < 10; i++) cracks[i] = new TextureAtlasSprite("destroy_stage_" + i);
    }

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public TextureManager func_110434_K() {
        return textures;
    }

    /** Shows the screen, or closes the open one with null; the one it replaces is told it closed. */
    public void func_147108_a(GuiScreen screen) {
        // Unlike Minecraft, no GuiOpenEvent is posted, null opens no main menu or death screen,
        // and displayWidth is passed as it is, not scaled.
        if (field_71462_r != null) field_71462_r.onGuiClosed();
        this.field_71462_r = screen;
        if (screen != null) screen.setWorldAndResolution(this, displayWidth, displayHeight);
    }

    /** Host: a key (code above 0) or mouse button (code -100 + button) goes down or up. */
    public void input(int code, boolean down) {
        if (code > 0) Keyboard.setKeyDown(code, down);
        else if (code < 0) Mouse.setButtonDown(code + 100, down);
        KeyBinding.setKeyState(code, down);
    }

    /** Host: one client tick: ClientTickEvent START, the client world's tick, the particles, ClientTickEvent END. */
    public void runTick() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71441_e != null) field_71441_e.tick();
        effects.tick();
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Host: one frame, partialTicks of the way from the last tick to the next. Between the
     * RenderTickEvent START and END: the camera is placed at the view entity, then every entity in
     * view is drawn by its registered renderer (players through RenderPlayerEvent Pre/Post around
     * the models of their worn armour), every block of a handler's render type and every tile
     * entity within TILE_RANGE blocks by its handler and tile renderer, the cracks over the block
     * being dug, the particles, and RenderWorldLastEvent is posted; then the open screen is drawn
     * over the world.
     */
    public void renderFrame(float partialTicks) {
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTicks));
        Entity view = field_71451_h;
        if (field_71441_e != null && view != null) {
            double cx = view.field_70142_S + (view.field_70165_t - view.field_70142_S) * partialTicks;
            double cy = view.field_70137_T + (view.field_70163_u - view.field_70137_T) * partialTicks;
            double cz = view.field_70136_U + (view.field_70161_v - view.field_70136_U) * partialTicks;
            RenderManager.field_78725_b = cx;
            RenderManager.field_78726_c = cy;
            RenderManager.field_78723_d = cz;
            // Minecraft interpolates the yaw like the pitch; this stub takes the current yaw.
            float yaw = view.field_70177_z;
            float pitch = view.field_70127_C + (view.field_70125_A - view.field_70127_C) * partialTicks;
            // The front camera looks back at the view entity.
            if (field_71474_y.field_74320_O == 2) {
                yaw += 180.0F;
                pitch = -pitch;
            }
            ActiveRenderInfo.update(yaw, pitch);
            Frustrum frustum = new Frustrum();
            frustum.func_78547_a(cx, cy, cz);
            for (Object o : new ArrayList<Object>(field_71441_e.field_72996_f)) {
                Entity entity = (Entity) o;
                if (entity == view && field_71474_y.field_74320_O == 0) continue;
                if (!frustum.func_78546_a(entity.field_70121_D)) continue;
                double x = entity.field_70142_S + (entity.field_70165_t - entity.field_70142_S) * partialTicks - cx;
                double y = entity.field_70137_T + (entity.field_70163_u - entity.field_70137_T) * partialTicks - cy;
                double z = entity.field_70136_U + (entity.field_70161_v - entity.field_70136_U) * partialTicks - cz;
                if (entity instanceof EntityPlayer) {
                    EntityPlayer player = (EntityPlayer) entity;
                    if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, partialTicks))) continue;
                    // The worn armour, each piece by the model its item gives for the slot (0 helmet to 3 boots).
                    for (int slot = 0; slot < 4; slot++) {
                        ItemStack stack = player.field_71071_by.field_70460_b[3 - slot];
                        // Unlike Minecraft's RenderPlayer, the player's body is not drawn, nor is
                        // armour whose item gives no model of its own.
                        ModelBiped model = stack == null ? null : stack.func_77973_b().getArmorModel(player, stack, slot);
                        if (model != null) model.func_78088_a(player, player.field_70754_ba, player.field_70721_aZ, player.field_70173_aa + partialTicks, 0.0F, player.field_70125_A, 0.0625F);
                    }
                    MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, partialTicks));
                    continue;
                }
                Render renderer = RenderingRegistry.rendererFor(entity.getClass());
                if (renderer != null) renderer.func_76986_a(entity, x, y, z, entity.field_70177_z, partialTicks);
            }
            int bx = MathHelper.func_76128_c(cx), by = MathHelper.func_76128_c(cy), bz = MathHelper.func_76128_c(cz);
            // Minecraft draws handler blocks into chunk lists only when a chunk is rebuilt, and
            // draws tile entities up to 64 blocks away; here both are redrawn every frame within
            // TILE_RANGE.
            for (int x = bx - TILE_RANGE; x <= bx + TILE_RANGE; x++)
                for (int y = Math.max(0, by - TILE_RANGE); y <= Math.min(255, by + TILE_RANGE); y++)
                    for (int z = bz - TILE_RANGE; z <= bz + TILE_RANGE; z++) {
                        Block block = field_71441_e.func_147439_a(x, y, z);
                        ISimpleBlockRenderingHandler handler = RenderingRegistry.blockHandlerFor(block.func_149645_b());
                        if (handler != null) {
                            // As the chunk renderer does, the block is drawn inside an open batch of quads.
                            Tessellator.field_78398_a.func_78382_b();
                            handler.renderWorldBlock(field_71441_e, x, y, z, block, block.func_149645_b(), blocks);
                            Tessellator.field_78398_a.func_78381_a();
                        }
                        TileEntity tile = field_71441_e.func_147438_o(x, y, z);
                        TileEntitySpecialRenderer renderer = tile == null ? null : ClientRegistry.rendererFor(tile.getClass());
                        if (renderer != null) renderer.func_147500_a(tile, x - cx, y - cy, z - cz, partialTicks);
                    }
            // The cracks over the block being dug, stage 0 to 9 by its dig progress: its handler
            // draws it again with the stage's texture in place of the block's own.
            int stage = (int) (field_71442_b.digProgress * 10) - 1;
            Block dug = field_71441_e.func_147439_a(field_71442_b.digX, field_71442_b.digY, field_71442_b.digZ);
            ISimpleBlockRenderingHandler cracked = RenderingRegistry.blockHandlerFor(dug.func_149645_b());
            if (stage >= 0 && cracked != null) {
                blocks.field_147840_d = cracks[stage];
                Tessellator.field_78398_a.func_78382_b();
                cracked.renderWorldBlock(field_71441_e, field_71442_b.digX, field_71442_b.digY, field_71442_b.digZ, dug, dug.func_149645_b(), blocks);
                crackVertices = Tessellator.field_78398_a.func_78381_a();
                blocks.field_147840_d = null;
            }
            effects.render(cx, cy, cz, partialTicks);
            MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
        }
        // Minecraft passes the mouse position; this stub always passes 0, 0.
        if (field_71462_r != null) field_71462_r.func_73863_a(0, 0, partialTicks);
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTicks));
    }
}
