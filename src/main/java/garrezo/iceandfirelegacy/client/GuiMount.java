package garrezo.iceandfirelegacy.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

import garrezo.iceandfirelegacy.creature.ContainerMount;
import garrezo.iceandfirelegacy.creature.CreatureCatalog;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;

/**
 * Mount menu (GUI 2): the saddle, chest and armour column, the storage grid while chested, and
 * the mount's name, health and gear beside them.
 */
public final class GuiMount extends GuiContainer {
    private final EntityIafCreature mount;

    public GuiMount(EntityPlayer player, EntityIafCreature mount) {
        super(new ContainerMount(player.field_71071_by, mount));
        this.mount = mount;
    }

    /** The name, then three short lines that fit between the equipment column and the storage
     *  grid (x 28 to 80). */
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        lines.add(name(mount));
        // Current and maximum health, each rounded.
        lines.add(Math.round(mount.func_110143_aJ()) + "/" + Math.round(mount.func_110138_aP()) + " HP");
        lines.add(mount.saddled() ? "Saddled" : "No saddle");
        lines.add(mount.chested() ? "Chest" : "No chest");
        return lines;
    }

    /** The catalog name of the mount's class, e.g. "Hippogryph". */
    private static String name(EntityIafCreature mount) {
        // Matched by exact class, so a subclass not in the catalog falls back to its kind's enum
        // name.
        for (Map.Entry<String, Class<? extends Entity>> type : CreatureCatalog.TYPES.entrySet())
            if (type.getValue() == mount.getClass()) return type.getKey();
        return mount.kind.name();
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        List<String> lines = lines();
        field_146289_q.func_78276_b(lines.get(0), 8, 6, 0x404040);
        for (int i = 1; i < lines.size(); i++) field_146289_q.func_78276_b(lines.get(i), 28, 8 + i * 10, 0x404040);
        field_146289_q.func_78276_b("Inventory", 8, 72, 0x404040);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
