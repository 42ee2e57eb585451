/*
 * Registers a client renderer for each creature entity class. Most of them share RenderCreature,
 * which wraps a model for that creature, takes its texture from CreatureVariants, scales it by
 * kind and age, and draws an armour overlay in an extra pass. Snow villagers and dread horses use
 * the library's villager and horse renderers instead, each with one fixed texture. register must
 * run on the client before any of these entities is drawn, or they fall back to whatever renderer
 * is bound by default.
 */
package garrezo.iceandfirelegacy.client.creature;

import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelHorse;
import net.minecraft.client.renderer.entity.RenderHorse;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderVillager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.creature.CreatureKind;
import garrezo.iceandfirelegacy.creature.CreatureVariants;
import garrezo.iceandfirelegacy.creature.EntityAmphithere;
import garrezo.iceandfirelegacy.creature.EntityCockatrice;
import garrezo.iceandfirelegacy.creature.EntityCyclops;
import garrezo.iceandfirelegacy.creature.EntityDeathWorm;
import garrezo.iceandfirelegacy.creature.EntityDreadBeast;
import garrezo.iceandfirelegacy.creature.EntityDreadGhoul;
import garrezo.iceandfirelegacy.creature.EntityDreadHorse;
import garrezo.iceandfirelegacy.creature.EntityDreadKnight;
import garrezo.iceandfirelegacy.creature.EntityDreadLich;
import garrezo.iceandfirelegacy.creature.EntityDreadScuttler;
import garrezo.iceandfirelegacy.creature.EntityDreadThrall;
import garrezo.iceandfirelegacy.creature.EntityGorgon;
import garrezo.iceandfirelegacy.creature.EntityHippocampus;
import garrezo.iceandfirelegacy.creature.EntityHippogryph;
import garrezo.iceandfirelegacy.creature.EntityHydra;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.creature.EntityMyrmexQueen;
import garrezo.iceandfirelegacy.creature.EntityMyrmexRoyal;
import garrezo.iceandfirelegacy.creature.EntityMyrmexSentinel;
import garrezo.iceandfirelegacy.creature.EntityMyrmexSoldier;
import garrezo.iceandfirelegacy.creature.EntityMyrmexSwarmer;
import garrezo.iceandfirelegacy.creature.EntityMyrmexWorker;
import garrezo.iceandfirelegacy.creature.EntityPixie;
import garrezo.iceandfirelegacy.creature.EntitySeaSerpent;
import garrezo.iceandfirelegacy.creature.EntitySiren;
import garrezo.iceandfirelegacy.creature.EntitySnowVillager;
import garrezo.iceandfirelegacy.creature.EntityStymphalianBird;
import garrezo.iceandfirelegacy.creature.EntityTroll;
import garrezo.iceandfirelegacy.survival.HippogryphArmor;

/**
 * Render bindings, one per creature entity class.
 */
public final class CreatureRenderers
{
    /**
     * Each call creates its own renderer and model instance, so no two entity classes share model
     * state, even where they share a model class.
     */
    public static void register()
    {
        RenderingRegistry.registerEntityRenderingHandler(EntityHippogryph.class, new RenderCreature(new ModelHippogryph()));
        RenderingRegistry.registerEntityRenderingHandler(EntityGorgon.class, new RenderCreature(new ModelGorgon()));
        RenderingRegistry.registerEntityRenderingHandler(EntityPixie.class, new RenderCreature(new ModelPixie()));
        RenderingRegistry.registerEntityRenderingHandler(EntityCyclops.class, new RenderCreature(new ModelCyclops()));
        RenderingRegistry.registerEntityRenderingHandler(EntitySiren.class, new RenderCreature(new ModelSiren()));
        RenderingRegistry.registerEntityRenderingHandler(EntityHippocampus.class, new RenderCreature(new ModelHippocampus()));
        RenderingRegistry.registerEntityRenderingHandler(EntityDeathWorm.class, new RenderCreature(new ModelDeathWorm()));
        RenderingRegistry.registerEntityRenderingHandler(EntityCockatrice.class, new RenderCreature(new ModelCockatrice()));
        RenderingRegistry.registerEntityRenderingHandler(EntityStymphalianBird.class, new RenderCreature(new ModelStymphalianBird()));
        RenderingRegistry.registerEntityRenderingHandler(EntityTroll.class, new RenderCreature(new ModelTroll()));
        RenderingRegistry.registerEntityRenderingHandler(EntityMyrmexWorker.class, new RenderCreature(new ModelMyrmexWorker()));
        RenderingRegistry.registerEntityRenderingHandler(EntityMyrmexSoldier.class, new RenderCreature(new ModelMyrmexSoldier()));
        RenderingRegistry.registerEntityRenderingHandler(EntityMyrmexSentinel.class, new RenderCreature(new ModelMyrmexSentinel()));
        RenderingRegistry.registerEntityRenderingHandler(EntityMyrmexRoyal.class, new RenderCreature(new ModelMyrmexRoyal()));
        RenderingRegistry.registerEntityRenderingHandler(EntityMyrmexQueen.class, new RenderCreature(new ModelMyrmexQueen()));
        RenderingRegistry.registerEntityRenderingHandler(EntityAmphithere.class, new RenderCreature(new ModelAmphithere()));
        RenderingRegistry.registerEntityRenderingHandler(EntitySeaSerpent.class, new RenderCreature(new ModelSeaSerpent()));
        RenderingRegistry.registerEntityRenderingHandler(EntityDreadThrall.class, new RenderCreature(new ModelDreadThrall()));
        RenderingRegistry.registerEntityRenderingHandler(EntityDreadGhoul.class, new RenderCreature(new ModelDreadGhoul()));
        RenderingRegistry.registerEntityRenderingHandler(EntityDreadBeast.class, new RenderCreature(new ModelDreadBeast()));
        RenderingRegistry.registerEntityRenderingHandler(EntityDreadScuttler.class, new RenderCreature(new ModelDreadScuttler()));
        RenderingRegistry.registerEntityRenderingHandler(EntityDreadLich.class, new RenderCreature(new ModelDreadLich()));
        RenderingRegistry.registerEntityRenderingHandler(EntityDreadKnight.class, new RenderCreature(new ModelDreadKnight()));

        // The hydra is bound to its body model alone, scaled up in the shared render hook like the
        // other large kinds.
        RenderingRegistry.registerEntityRenderingHandler(EntityHydra.class, new RenderCreature(new ModelHydraBody()));
        // Swarmers reuse the royal myrmex geometry with a fresh instance; their texture still
        // comes from their own variant through CreatureVariants.
        RenderingRegistry.registerEntityRenderingHandler(EntityMyrmexSwarmer.class, new RenderCreature(new ModelMyrmexRoyal()));

        // The anonymous subclass replaces the texture lookup, so every snow villager draws with
        // the craftsman texture whatever other state the villager carries.
        RenderingRegistry.registerEntityRenderingHandler(EntitySnowVillager.class, new RenderVillager() {
            @Override
            protected ResourceLocation func_110775_a(Entity entity)
            {
                return new ResourceLocation("iceandfire:textures/models/snowvillager/craftsman.png");
            }
        });


        // The horse model is drawn with a shadow of 0.75 and a single dread texture, so horse
        // colour or markings never change its look.
        RenderingRegistry.registerEntityRenderingHandler(EntityDreadHorse.class, new RenderHorse(new ModelHorse(), 0.75F) {
            @Override
            protected ResourceLocation func_110775_a(Entity entity)
            {
                return new ResourceLocation("iceandfire:textures/models/dread/dread_knight_horse.png");
            }
        });
    }

    /** renders an IaF creature: texture from its variant, scale from its kind */
    private static final class RenderCreature extends RenderLiving
    {
        /**
         * Every creature shares the same 0.6 shadow size whatever its kind or scale.
         */
        RenderCreature(ModelBase model)
        {
            super(model, 0.6F);
        }

        /** pass 0 overlays the worn armour texture when the creature carries equipment and armour */
        @Override
        protected int func_77032_a(EntityLivingBase entity, int pass, float partial)
        {
            // Depends on this renderer being registered only for EntityIafCreature subclasses; any
            // other entity would throw ClassCastException here.
            EntityIafCreature creature = (EntityIafCreature) entity;
            // Only pass 0 can draw the overlay; returning -1 tells the renderer to skip the pass,
            // so creatures without an equipment inventory never draw armour.
            if (pass != 0 || !creature.hasEquipmentInventory())
                return -1;
            // An armour value of 0 means nothing is worn; nonzero values are 1-based indices into
            // HippogryphArmor.MATERIALS.
            if (creature.hippogryphArmor() == 0)
                return -1;
            // The overlay is drawn on the main model, so the armour texture wraps the same
            // geometry as the body.
            func_77042_a(field_77045_g);
            // Any kind other than HIPPOGRYPH takes the hippocampus folder; for example, a
            // hippogryph with armour value 2 binds textures/models/hippogryph/armor_ followed by
            // MATERIALS[1] and .png.
            String base = creature.kind == CreatureKind.HIPPOGRYPH ? "hippogryph" : "hippocampus";
            func_110776_a(new ResourceLocation("iceandfire:textures/models/"
                    + base + "/armor_" + HippogryphArmor.MATERIALS[creature.hippogryphArmor() - 1] + ".png"));
            // Returning 1 makes the renderer draw the model again with the texture just bound.
            return 1;
        }

        /**
         * The texture path is the mod prefix joined to the variant-relative path that
         * CreatureVariants builds for this creature.
         */
        @Override
        protected ResourceLocation func_110775_a(Entity entity)
        {
            return new ResourceLocation("iceandfire:textures/models/" + CreatureVariants.texture((EntityIafCreature) entity));
        }

        /**
         * Runs before the model is drawn, so the scale set here applies to the whole model and to
         * the armour pass.
         */
        @Override
        protected void func_77041_b(EntityLivingBase entity, float partial)
        {
            EntityIafCreature creature = (EntityIafCreature) entity;
            // Children start at half size and the kind factor then multiplies that; a child
            // cyclops renders at 0.5 × 2.25 = 1.125, an adult pixie at 0.55.
            float scale = creature.func_70631_g_() ? 0.5F : 1.0F;
            // per-kind render scale; all other kinds stay at factor 1
            switch (creature.kind)
            {
                case PIXIE: scale *= 0.55F; break;
                case CYCLOPS: scale *= 2.25F; break;
                case HIPPOGRYPH: scale *= 1.2F; break;
                case HYDRA: scale *= 1.75F; break;
                default: break;
            }
            // The same factor on all three axes keeps proportions intact.
            GL11.glScalef(scale, scale, scale);
        }
    }
}
