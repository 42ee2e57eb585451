package garrezo.iceandfirelegacy.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;

import garrezo.iceandfirelegacy.colony.ContainerColony;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;

/**
 * Colony menu (GUI 3): the values the server's ContainerColony streams (reputation, food,
 * population, breeding and brood) and its four actions: 0 feed, 1 trade resin for chitin, 2 trade
 * resin for a sapphire, 3 toggle breeding.
 */
public final class GuiColony extends GuiContainer {
    private final ContainerColony colony;

    public GuiColony(EntityPlayer player, EntityIafCreature insect) {
        super(new ContainerColony(player, insect));
        // Keeps the typed container, whose fields the server keeps filled, for lines().
        this.colony = (ContainerColony) field_147002_h;
        // The panel is 128 high, room for the status lines and two button rows.
        this.field_147000_g = 128;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Two rows of two under the status lines; the ids are the container's action ids.
        field_146292_n.add(new GuiButton(0, field_147003_i + 8, field_147009_r + 78, 78, 20, "Feed"));
        field_146292_n.add(new GuiButton(1, field_147003_i + 90, field_147009_r + 78, 78, 20, "Chitin: 4 resin"));
        field_146292_n.add(new GuiButton(2, field_147003_i + 8, field_147009_r + 100, 78, 20, "Sapphire: 8 resin"));
        field_146292_n.add(new GuiButton(3, field_147003_i + 90, field_147009_r + 100, 78, 20, "Breeding"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Sends the button id as the container action; the server carries it out.
        field_146297_k.field_71442_b.func_78756_a(field_147002_h.field_75152_c, button.field_146127_k);
    }

    /** The status lines; a brood of -1 means none is due, otherwise it is seconds to hatching. */
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        // Variant 1 is a jungle colony, any other a desert one, as the container's trades read it.
        lines.add((colony.insect.variant() == 1 ? "Jungle" : "Desert") + " colony");
        lines.add("Reputation: " + colony.reputation);
        lines.add("Food: " + colony.food);
        lines.add("Population: " + colony.population);
        // Breeding arrives as an int, so any non-zero value reads as on.
        lines.add("Breeding: " + (colony.breeding != 0 ? "on" : "off")
                + ", brood: " + (colony.brood < 0 ? "none" : colony.brood + " s"));
        return lines;
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        List<String> lines = lines();
        // Lines are 12 pixels apart from y 6, so five lines end at y 54, above the buttons at 78.
        for (int i = 0; i < lines.size(); i++) field_146289_q.func_78276_b(lines.get(i), 8, 6 + i * 12, 0x404040);
    }

    /**
     * Empty: no background is drawn.
     */
    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
