/*
 * Client side of the mod's proxy. It registers the client renderers, event handlers and key and
 * camera listeners, opens the mod's screens, and works out rider seat positions from dragon
 * models.
 */
package garrezo.iceandfirelegacy.client;

import garrezo.iceandfirelegacy.CommonProxy;
import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.client.creature.CreatureRenderers;

public class ClientProxy extends CommonProxy {

    /**
     * Created together on the first dragonSeat() call and reused after that.
     */
    private ModelLegacyDragon fireModel, iceModel, lightningModel;

    // Intentionally empty on the client.
    @Override
    public void spawnDragonBreath(EntityLegacyDragon dragon, net.minecraft.util.Vec3 pos) {
    }

    /** The seat position, taken from a lazily built model matching the dragon's kind. */
    @Override
    public net.minecraft.util.Vec3 dragonSeat(EntityLegacyDragon dragon) {
        // All three are built on the same call, so checking fireModel alone is enough to know the
        // others exist.
        if (fireModel == null) {
            fireModel = new ModelLegacyDragon(false);
            iceModel = new ModelLegacyDragon(true);
            lightningModel = new ModelLegacyDragon("lightning");
        }
        // Lightning and undead dragons share the lightning model; other dragons get the ice or
        // fire model by isIceDragon().
        ModelLegacyDragon model = dragon.isLightningDragon()
            || dragon.isUndeadDragon()
            ? lightningModel : (dragon.isIceDragon() ? iceModel : fireModel);
        // The seat is computed by the model for the given dragon, so it depends on that dragon's
        // state.
        return model.seatPosition(dragon);
    }

    @Override
    public Object mountGui(net.minecraft.entity.player.EntityPlayer player,
                           garrezo.iceandfirelegacy.creature.EntityIafCreature creature) {
        // The screen object is returned for the caller to show.
        return new GuiMount(player, creature);
    }

    @Override
    public Object dragonGui(net.minecraft.entity.player.EntityPlayer player,
                            garrezo.iceandfirelegacy.EntityLegacyDragon dragon) {
        return new GuiDragon(player, dragon);
    }

    @Override
    public Object colonyGui(net.minecraft.entity.player.EntityPlayer player,
                            garrezo.iceandfirelegacy.creature.EntityIafCreature insect) {
        return new GuiColony(player, insect);
    }

    @Override
    public void openFieldGuide() {
        // Opens the field guide directly on this client.
        net.minecraft.client.Minecraft.func_71410_x().func_147108_a(new GuiFieldGuide());
    }

    @Override
    public void registerRenderers() {
        // Event handlers on the Forge bus receive world and render events such as the one
        // BossTelegraphRenderer uses.
        net.minecraftforge.common.MinecraftForge.EVENT_BUS
            .register(new LightningBreathRenderer());
        net.minecraftforge.common.MinecraftForge.EVENT_BUS
            .register(new FlowBreathRenderer());
        net.minecraftforge.common.MinecraftForge.EVENT_BUS
            .register(new DragonRiderRender());
        // The block's render id is taken from the registry before its block handler is registered.
        garrezo.iceandfirelegacy.block.BlockDragonEgg.renderId =
            cpw.mods.fml.client.registry.RenderingRegistry.getNextAvailableRenderId();
        cpw.mods.fml.client.registry.RenderingRegistry
            .registerBlockHandler(new EggDamageRenderer());
        // Boss and creature renderers are registered by their own helpers.
        BossRenderers.register();
        CreatureRenderers.register();
        garrezo.iceandfirelegacy.block.BlockDecoration.renderId =
            cpw.mods.fml.client.registry.RenderingRegistry.getNextAvailableRenderId();
        cpw.mods.fml.client.registry.RenderingRegistry
            .registerBlockHandler(new RenderDecoration());
        cpw.mods.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
            garrezo.iceandfirelegacy.EntityFireDragon.class, new RenderLegacyDragon(false));
        cpw.mods.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
            garrezo.iceandfirelegacy.EntityIceDragon.class, new RenderLegacyDragon(true));
        cpw.mods.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
            garrezo.iceandfirelegacy.EntityLightningDragon.class,
                new RenderLegacyDragon("lightning"));
        cpw.mods.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
            garrezo.iceandfirelegacy.EntityUndeadDragon.class, new RenderUndeadDragon());
        cpw.mods.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
            garrezo.iceandfirelegacy.EntityQueenUndeadDragon.class, new RenderUndeadDragon());
        cpw.mods.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
            garrezo.iceandfirelegacy.EntityDreadQueen.class, new RenderDreadQueen());
        // Without this registration no boss telegraphs are drawn.
        net.minecraftforge.common.MinecraftForge.EVENT_BUS
            .register(new BossTelegraphRenderer());
        cpw.mods.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
            garrezo.iceandfirelegacy.EntityTideDragon.class, new RenderTideDragon());
        cpw.mods.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
            garrezo.iceandfirelegacy.EntityDragonEgg.class, new RenderDragonEgg());
        cpw.mods.fml.client.registry.ClientRegistry.bindTileEntitySpecialRenderer(
            garrezo.iceandfirelegacy.block.TileDragonEgg.class, new RenderEggBlock());
        // Key and camera handlers go on the FML bus, which carries FML's tick and input events
        // rather than Forge's world events.
        cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(new DragonKeys());
        cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(new DragonCamera());
    }
}
