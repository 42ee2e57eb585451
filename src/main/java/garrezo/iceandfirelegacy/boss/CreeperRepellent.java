package garrezo.iceandfirelegacy.boss;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import garrezo.iceandfirelegacy.IceAndFireLegacy;

/**
 * Stone block kept and registered by BossContent as "boss_creeperrepellent". The int is the old
 * block id argument; every caller passes 0.
 */
public class CreeperRepellent extends Block {
    public CreeperRepellent(int id) {
        super(Material.field_151576_e);
        func_149711_c(2.0F);
        func_149663_c("iceandfirelegacy.creeperrepellent");
        // The texture is looked up under the orespawn domain, not this mod's own.
        func_149658_d("orespawn:creeperrepellent");
        func_149647_a(IceAndFireLegacy.TAB);
    }
}
