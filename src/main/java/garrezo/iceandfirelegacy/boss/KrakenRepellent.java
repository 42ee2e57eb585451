package garrezo.iceandfirelegacy.boss;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import garrezo.iceandfirelegacy.IceAndFireLegacy;

/**
 * Stone block kept and registered by BossContent as "boss_krakenrepellent". The int is the old
 * block id argument; every caller passes 0.
 */
public class KrakenRepellent extends Block {
    /**
     * The id argument is never used.
     */
    public KrakenRepellent(int id) {
        super(Material.field_151576_e);
        func_149711_c(2.0F);
        func_149663_c("iceandfirelegacy.krakenrepellent");
        // The icon comes from the orespawn texture domain, not from this mod's own.
        func_149658_d("orespawn:krakenrepellent");
        func_149647_a(IceAndFireLegacy.TAB);
    }
}
