/*
 * Starts a client harness, dresses its server player in each armour set, and after one tick lets
 * the client player receive it, then asks each worn item for its model per slot. Sets whose items
 * have a model must show only the parts of that slot, and the myrmex set must return none. The
 * armour array holds pieces in reverse order, so slot 0, the helmet, goes to index 3.
 */
package garrezo.iceandfirelegacy.client;

import static org.junit.Assert.*;

import java.nio.file.Files;

import cpw.mods.fml.common.registry.GameRegistry;
import host.Start;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.item.ItemStack;
import org.junit.Test;

/** J28: scale and gear armour worn by the client player give their models, one per slot. */
public class ArmourModelsJobTest {
    @Test public void modelsPerSlot() throws Exception {
        Start start = Start.client(Files.createTempDirectory("armour").toFile());
        Minecraft.func_71410_x().field_71474_y.field_74320_O = 1;
        String[] pieces = {"helmet", "chestplate", "leggings", "boots"};
        Object[][] sets = {{"armor_red_", ModelFireDragonArmor.class}, {"armor_sapphire_", ModelIceDragonArmor.class},
                {"armor_copper_", ReferenceArmorModel.class}, {"tide_blue_", ReferenceArmorModel.class}, {"myrmex_jungle_", null}};
        for (Object[] set : sets) {
            for (int slot = 0; slot < 4; slot++)
                start.player.field_71071_by.field_70460_b[3 - slot] = new ItemStack(GameRegistry.items().get("iceandfirelegacy:" + set[0] + pieces[slot]));
            start.tick();
            ModelBiped[] models = new ModelBiped[4];
            for (int slot = 0; slot < 4; slot++) {
                ItemStack worn = start.clientPlayer.field_71071_by.field_70460_b[3 - slot];
                models[slot] = worn.func_77973_b().getArmorModel(start.clientPlayer, worn, slot);
                // A null expected class marks a set that is drawn without its own model.
                if (set[1] == null) { assertNull(models[slot]); continue; }
                assertSame(set[1], models[slot].getClass());
                // Each slot shows just its own parts: the first part only for the helmet, the
                // second for the chestplate and leggings, the third only for the chestplate, and
                // the fourth for the leggings and boots.
                assertEquals(slot == 0, models[slot].field_78116_c.field_78806_j);
                assertEquals(slot == 1 || slot == 2, models[slot].field_78115_e.field_78806_j);
                assertEquals(slot == 1, models[slot].field_78112_f.field_78806_j);
                assertEquals(slot >= 2, models[slot].field_78123_h.field_78806_j);
            }
            // The leggings use the inner model.
            if (set[1] != null) assertNotSame(models[1], models[2]);
        }
    }
}
