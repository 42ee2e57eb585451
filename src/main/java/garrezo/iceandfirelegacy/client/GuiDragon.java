package garrezo.iceandfirelegacy.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;

import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.dragon.ContainerDragon;

/**
 * Dragon menu (GUI 1): the dragon's armour and saddle slots around its command, growth and
 * breeding state, with buttons for commands 1 (sit) and 2 (follow), which the server's
 * ContainerDragon carries out.
 */
public final class GuiDragon extends GuiContainer {
    private final EntityLegacyDragon dragon;

    public GuiDragon(EntityPlayer player, EntityLegacyDragon dragon) {
        super(new ContainerDragon(player.field_71071_by, dragon));
        this.dragon = dragon;
        // The hotbar row starts at y 190, so the panel is 190 + 18 + 6 = 214 high.
        this.ySize = 214;
    }

    @Override
    public void initGui() {
        super.initGui();
        // Between the equipment columns (x 8 and 153) and below the status lines.
        buttonList.add(new GuiButton(1, guiLeft + 30, guiTop + 100, 56, 20, "Sit"));
        buttonList.add(new GuiButton(2, guiLeft + 90, guiTop + 100, 56, 20, "Follow"));
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        mc.playerController.clickButton(button.id);
    }

    /**
     * The status lines, read from the dragon's synced state each frame. Breeding shows "in love"
     * while ready to mate, else any cooldown left in seconds, e.g. 6000 ticks as "rests 300 s".
     */
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        String kind = dragon.dragonKind().replace('_', ' ');
        lines.add(kind.substring(0, 1).toUpperCase() + kind.substring(1)
                + " dragon, " + (dragon.isMale() ? "male" : "female"));
        lines.add("Command: " + dragon.commandName());
        lines.add("Age: " + dragon.getAgeDays() + " days, stage " + dragon.getDragonStage());
        lines.add("Hunger: " + dragon.getHunger());
        int cooldown = dragon.breedingCooldown();
        lines.add("Breeding: " + (dragon.breedingReady() ? "in love" : cooldown > 0 ? "rests " + cooldown / 20 + " s" : "not in love"));
        return lines;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        List<String> lines = lines();
        for (int i = 0; i < lines.size(); i++) fontRenderer.drawString(lines.get(i), 30, 18 + i * 10, 0x404040);
        fontRenderer.drawString("Inventory", 8, 122, 0x404040);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
    }
}
