/*
 * Runs a furnace that turns iron ingots plus dragon blood into dragonsteel ingots, using furnace
 * slots 0 for input, 1 for blood and 2 for output. It cooks only while the surrounding structure
 * is complete, the slots are ready, and a power() call was accepted within the last 40 world
 * ticks. ForgeContent.power supplies those calls from outside.
 */
package garrezo.iceandfirelegacy.forge;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityFurnace;

import garrezo.iceandfirelegacy.block.DecorationCatalog;

public class TileDragonForge extends TileEntityFurnace {

	public boolean ice;
	public boolean lightning;
	/**
	 * lastPower starts far in the past, so a new forge is unpowered. lastIncrement limits progress
	 * to one step per world tick.
	 */
	private long lastPower = -1000L, lastIncrement = -1L;

	public TileDragonForge() {
		this.func_145951_a("Dragonforge");
	}

	public int element() {
		return this.lightning ? 2 : this.ice ? 1 : 0;
	}

	public String elementName() {
		return this.lightning ? "lightning" : this.ice ? "ice" : "fire";
	}

	/**
	 * Checks the 3x3x3 cube around the tile. The eight corners must be dragon bone, exactly one of
	 * the four side neighbours at the same height must be the input block, and every other
	 * position must be this element's brick.
	 */
	public boolean assembled() {
		final Block brick = DecorationCatalog.BLOCKS.get("dragonforge_"+this.elementName()+"_brick");
		final Block bone = DecorationCatalog.BLOCKS.get("dragon_bone_block");
		final Block input = DecorationCatalog.BLOCKS.get("dragonforge_"+this.elementName()+"_input");
		int amount = 0;
		for(int y = -1; y <= 1; y++)
			for(int x = -1; x <= 1; x++)
				for(int z = -1; z <= 1; z++) {
					if(x == 0 && y == 0 && z == 0)
						continue;
					final Block current = this.field_145850_b.func_147439_a(this.field_145851_c + x, this.field_145848_d + y, this.field_145849_e + z);
					if(y == 0 || x == 0 || z == 0) {
						if(y == 0 && (x == 0 || z == 0) && current == input)
							amount++;
						else if(current != brick)
							return false;
					} else if(current != bone)
						return false;
				}
		return amount == 1;
	}

	public boolean ready() {
		final ItemStack input = this.func_70301_a(0);
		final ItemStack blood = this.func_70301_a(1);
		final ItemStack output = this.func_70301_a(2);
		// The output slot must be empty or hold this element's ingot with fewer than 64, so a
		// finished ingot always fits.
		return input != null && input.func_77973_b() == Items.field_151042_j && blood != null && blood.func_77973_b() == ForgeContent.blood[this.element()] && (output == null || output.func_77973_b() == ForgeContent.ingots[this.element()] && output.field_77994_a < 64);
	}

	public void power(boolean ice) {
		this.power(ice ? 1 : 0);
	}

	public void power(int element) {
		if(element != this.element() || !this.assembled() || !this.ready())
			return;
		this.lastPower = this.field_145850_b.func_82737_E();
	}

	public void func_145845_h() {
		if(this.field_145850_b.field_72995_K)
			return;
		final long time = this.field_145850_b.func_82737_E();
		// Progress rises by 2 per tick while burning, so one ingot takes 100 ticks (198 + 2
		// reaches 200). Without power, progress falls back by 2 per tick instead of resetting.
		final boolean canBurn = time - this.lastPower <= 40 && this.assembled() && this.ready();
		this.field_145956_a = canBurn ? 40 : 0;
		this.field_145963_i = 40;
		if(canBurn && this.lastIncrement != time) {
			this.lastIncrement = time;
			this.field_145961_j += 2;
			if(this.field_145961_j >= 200) {
				this.func_70298_a(0, 1);
				this.func_70298_a(1, 1);
				final ItemStack output = this.func_70301_a(2);
				if(output == null)
					this.func_70299_a(2, new ItemStack(ForgeContent.ingots[this.element()]));
				else
					output.field_77994_a++;
				this.field_145961_j = 0;
			}
			this.func_70296_d();
		} else if(!canBurn && this.field_145961_j > 0) {
			this.field_145961_j = Math.max(0, this.field_145961_j - 2);
			this.func_70296_d();
		}
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
		return stack != null && (slot == 0 && stack.func_77973_b() == Items.field_151042_j || slot == 1 && stack.func_77973_b() == ForgeContent.blood[this.element()]);
	}

	@Override
	public String func_145825_b() {
		return this.lightning ? "Lightning Dragonforge" : this.ice ? "Ice Dragonforge" : "Fire Dragonforge";
	}

	@Override
	public boolean func_145818_k_() {
		return true;
	}

	@Override
	public void func_145841_b(NBTTagCompound nbt) {
		// Stores the element's display name as the custom name before the furnace data is written.
		this.func_145951_a(this.func_145825_b());
		super.func_145841_b(nbt);
		nbt.func_74757_a("Ice", this.ice);
		nbt.func_74757_a("Lightning", this.lightning);
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		this.ice = nbt.func_74767_n("Ice");
		this.lightning = nbt.func_74767_n("Lightning");
		// Power is not saved, so a loaded forge stays idle until it is powered again.
		this.lastPower = -1000L;
	}
}
