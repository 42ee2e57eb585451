package garrezo.iceandfirelegacy.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import garrezo.iceandfirelegacy.creature.CreatureCatalog;
import garrezo.iceandfirelegacy.creature.CreatureKind;

/**
 * The bestiary: one page per creature of CreatureCatalog, in catalog order, with button 0 for the
 * previous page and 1 for the next.
 */
public final class GuiFieldGuide extends GuiScreen {
    /**
     * Copied once in the map's key order, so page numbers follow the catalog.
     */
    private final List<String> names = new ArrayList<>(CreatureCatalog.TYPES.keySet());
    private int page;
    private GuiButton previous, next;

    @Override
    public void func_73866_w_() {
        // Runs again on every init, such as a resize; update() then restores which buttons are
        // enabled.
        previous = new GuiButton(0, field_146294_l / 2 - 90, field_146295_m / 2 + 60, 40, 20, "<");
        next = new GuiButton(1, field_146294_l / 2 + 50, field_146295_m / 2 + 60, 40, 20, ">");
        field_146292_n.add(previous);
        field_146292_n.add(next);
        update();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // The ends stop rather than wrap: "<" is disabled on the first page, ">" on the last.
        page = Math.max(0, Math.min(names.size() - 1, page + (button.field_146127_k == 0 ? -1 : 1)));
        update();
    }

    private void update() {
        previous.field_146124_l = page > 0;
        next.field_146124_l = page < names.size() - 1;
    }

    public int page() {
        return page;
    }

    /**
     * The page's lines: the name, then health, attack, movement and taming for creatures with a
     * CreatureKind (every one but the snow villager and the dread horse).
     */
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        // The catalog must hold at least one creature, or this get fails.
        String name = names.get(page);
        lines.add(name + " (" + (page + 1) + "/" + names.size() + ")");
        for (CreatureKind kind : CreatureKind.values()) {
            // Matched against the enum constant by upper-cased name. A name with no constant shows
            // only its title line.
            if (!kind.name().equals(name.toUpperCase(Locale.ROOT))) continue;
            // Rounded to whole numbers for display.
            lines.add("Health: " + Math.round(kind.hp));
            lines.add("Attack: " + Math.round(kind.damage));
            lines.add("Movement: " + kind.movement);
            lines.add("Taming: " + kind.taming);
        }
        return lines;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        List<String> lines = lines();
        for (int i = 0; i < lines.size(); i++)
            field_146289_q.func_78276_b(lines.get(i), field_146294_l / 2 - 90, field_146295_m / 2 - 60 + i * 12, 0xFFFFFF);
        // The lines are drawn before super, which then draws the buttons over them.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
