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
        // Kept for the status lines, which read the dragon directly every frame.
        this.dragon = dragon;
        // The hotbar row starts at y 190, so the panel is 190 + 18 + 6 = 214 high.
        this.field_147000_g = 214;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Between the equipment columns (x 8 and 153) and below the status lines.
        field_146292_n.add(new GuiButton(1, field_147003_i + 30, field_147009_r + 100, 56, 20, "Sit"));
        field_146292_n.add(new GuiButton(2, field_147003_i + 90, field_147009_r + 100, 56, 20, "Follow"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // The id is sent to the server as the action; only 1 and 2 exist here.
        field_146297_k.field_71442_b.func_78756_a(field_147002_h.field_75152_c, button.field_146127_k);
    }

    /**
     * The status lines, read from the dragon's synced state each frame. Breeding shows "in love"
     * while ready to mate, else any cooldown left in seconds, e.g. 6000 ticks as "rests 300 s".
     */
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        // dragonKind must not be empty for substring(0, 1). Underscores become spaces, and the
        // first letter is raised.
        String kind = dragon.dragonKind().replace('_', ' ');
        lines.add(kind.substring(0, 1).toUpperCase() + kind.substring(1)
                + " dragon, " + (dragon.isMale() ? "male" : "female"));
        lines.add("Command: " + dragon.commandName());
        lines.add("Age: " + dragon.getAgeDays() + " days, stage " + dragon.getDragonStage());
        lines.add("Hunger: " + dragon.getHunger());
        int cooldown = dragon.breedingCooldown();
        // The cooldown is in ticks, 20 a second. Integer division drops part seconds, so 19 ticks
        // shows "rests 0 s".
        lines.add("Breeding: " + (dragon.breedingReady() ? "in love" : cooldown > 0 ? "rests " + cooldown / 20 + " s" : "not in love"));
        return lines;
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        List<String> lines = lines();
        // Lines are 10 pixels apart from y 18, so five lines end at y 58, above the buttons at
        // 100.
        for (int i = 0; i < lines.size(); i++) field_146289_q.func_78276_b(lines.get(i), 30, 18 + i * 10, 0x404040);
        field_146289_q.func_78276_b("Inventory", 8, 122, 0x404040);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }
}
