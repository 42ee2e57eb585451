/*
 * Spawns drop items for a creature by its kind, with one random count shared by the main item and
 * some extras. Most drops are looked up by name through SurvivalContent.get, so an unknown name
 * drops nothing. A few items come from CreatureCatalog and vanilla Items, including the fallback
 * for kinds without a case.
 */
package garrezo.iceandfirelegacy.survival;

import net.minecraft.init.Items;
import net.minecraft.item.Item;

import garrezo.iceandfirelegacy.creature.CreatureCatalog;
import garrezo.iceandfirelegacy.creature.CreatureKind;
import garrezo.iceandfirelegacy.creature.CreatureVariants;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;

/**
 * Loot drops for the creature families.
 */
public final class CreatureLoot {
    public static void drop(EntityIafCreature c, int looting) {
        // Looting is clamped to 0..3, so the bound is 2..5: looting 0 gives amount 1 or 2, looting
        // 3 gives 1 to 5, and -2 counts as 0.
        int amount = 1 + c.func_70681_au().nextInt(2 + Math.max(0, Math.min(3, looting)));
        // Stays null only in the default branch, which skips the final named drop.
        String id = null;
        switch (c.kind) {
            case GORGON:
                id = "gorgon_head";
                break;
            case CYCLOPS:
                id = "cyclops_eye";
                break;
            case HIPPOGRYPH:
                id = "hippogryph_talon";
                break;
            case HIPPOCAMPUS:
                id = "hippocampus_fin";
                break;
            case SIREN:
                id = "shiny_scales";
                // nextInt(3) == 0 is a one-in-three chance; each such roll also advances the
                // creature's random source.
                if (c.func_70681_au().nextInt(3) == 0) {
                    drop(c, "siren_tear", 1);
                }
                break;
            case DEATHWORM:
                // variant() indexes WORMS directly, so it must lie within that array; TROLLS and
                // SERPENTS below are used the same way.
                id = "deathworm_chitin_" + CreatureVariants.WORMS[c.variant()];
                if (c.func_70681_au().nextInt(4) == 0) {
                    // The egg is a CreatureCatalog item dropped directly, not through the name
                    // lookup.
                    c.func_145779_a(CreatureCatalog.deathWormEgg, 1);
                }
                break;
            case COCKATRICE: {
                if (c.func_70681_au().nextInt(3) == 0) {
                    drop(c, "cockatrice_eye", 1);
                }
                // Every cockatrice drops one rotten egg, plus wither_shard in the shared amount.
                c.func_145779_a(CreatureCatalog.rottenEgg, 1);
                id = "wither_shard";
                break;
            }
            case STYMPHALIANBIRD:
                id = "stymphalian_bird_feather";
                break;
            case AMPHITHERE:
                id = "amphithere_feather";
                break;
            case TROLL:
                id = "troll_leather_" + CreatureVariants.TROLLS[c.variant()];
                drop(c, "troll_tusk", 1);
                break;
            case MYRMEXWORKER:
            case MYRMEXSOLDIER:
            case MYRMEXSENTINEL:
            case MYRMEXROYAL:
            case MYRMEXQUEEN:
            case MYRMEXSWARMER:
                // Variant 1 selects jungle and any other value desert; chitin and resin both use
                // amount, so amount 3 drops 3 of each.
                id = "myrmex_" + (c.variant() == 1 ? "jungle" : "desert") + "_chitin";
                drop(c, "myrmex_" + (c.variant() == 1 ? "jungle" : "desert") + "_resin", amount);
                if (c.kind == CreatureKind.MYRMEXSENTINEL) {
                    drop(c, "myrmex_stinger", 1);
                }
                break;
            case SEASERPENT:
                id = "sea_serpent_scales_" + CreatureVariants.SERPENTS[c.variant()];
                drop(c, "sea_serpent_tooth", amount);
                break;
            case HYDRA:
                id = "hydra_fang";
                drop(c, "hydra_heart", 1);
                drop(c, "hydra_venom", 1);
                break;
            // Liches add a staff to the same dread_shard drop as the other dread kinds.
            case DREADLICH:
                drop(c, "lich_staff", 1);
                id = "dread_shard";
                break;
            case DREADKNIGHT:
            case DREADTHRALL:
            case DREADGHOUL:
            case DREADBEAST:
            case DREADSCUTTLER:
                id = "dread_shard";
                break;
            case PIXIE:
                id = "pixie_dust";
                if (c.func_70681_au().nextInt(4) == 0) {
                    drop(c, "pixie_wings", 1);
                }
                break;
            default:
                // Kinds without a case drop Items.field_151103_aS directly, amount times.
                c.func_145779_a(Items.field_151103_aS, amount);
                break;
        }
        if (id != null) {
            drop(c, id, amount);
        }
    }

    private static void drop(EntityIafCreature c, String id, int amount) {
        // A null result for a name means no item is dropped.
        Item item = SurvivalContent.get(id);
        if (item != null) {
            c.func_145779_a(item, amount);
        }
    }
}
