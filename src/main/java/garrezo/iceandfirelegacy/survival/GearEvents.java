/*
 * Changes incoming damage in LivingHurtEvent when field_72995_K is false. Arrows tagged "hydra" by
 * DragonboneBow add a potion effect of 160 duration with amplifier 1, and "piercing" ones call
 * func_76348_h on the source. Worn GearArmor in slots 1 to 4 then scales damage by how many pieces
 * carry the "troll" or "fire" effect.
 */
package garrezo.iceandfirelegacy.survival;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public final class GearEvents {
    @SubscribeEvent
    public void hurt(LivingHurtEvent event) {
        if (event.entityLiving.field_70170_p.field_72995_K) {
            return;
        }
        if (event.source.func_76364_f() instanceof EntityArrow) {
            String kind = event.source.func_76364_f().getEntityData().func_74779_i("IafArrow");
            if (kind.equals("hydra")) {
                event.entityLiving.func_70690_d(new PotionEffect(
                        Potion.field_76436_u.field_76415_H, 160, 1));
            }
            if (kind.equals("piercing")) {
                event.source.func_76348_h();
            }
        }
        int troll = 0;
        int fire = 0;
        // Slot 0 is not counted; only slots 1 to 4 contribute pieces.
        for (int i = 1; i <= 4; i++) {
            ItemStack stack = event.entityLiving.func_71124_b(i);
            if (stack != null && stack.func_77973_b() instanceof SurvivalContent.GearArmor) {
                String effect = ((SurvivalContent.GearArmor) stack.func_77973_b()).effect;
                if (effect.equals("troll")) {
                    troll++;
                }
                if (effect.equals("fire")) {
                    fire++;
                }
            }
        }
        if (event.source.func_76352_a()) {
            // Troll pieces cut 10% each when func_76352_a holds and fire pieces 20% each when
            // func_76347_k holds; four fire pieces leave 0.2, and a source passing both checks
            // with 2 of each gets 0.8 × 0.6 = 0.48.
            event.ammount *= 1.0F - 0.1F * troll;
        }
        if (event.source.func_76347_k()) {
            event.ammount *= 1.0F - 0.2F * fire;
        }
    }
}
