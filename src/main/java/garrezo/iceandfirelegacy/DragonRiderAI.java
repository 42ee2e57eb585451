/*
 * AI task that starts while the dragon is a grounded tide dragon matching func_70090_H, on a call
 * flight, in recall sit ticks, ridden via field_70153_n, flying or asleep. Starting clears
 * navigation and, when field_70153_n is set, passes null to func_70624_b.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.ai.EntityAIBase;

public class DragonRiderAI extends EntityAIBase {
	private final EntityLegacyDragon dragon;

	public DragonRiderAI(EntityLegacyDragon dragon) {
		this.dragon = dragon;
		this.func_75248_a(7);
	}

	public boolean func_75250_a() {
		return dragon.isTideDragon() && dragon.func_70090_H() && !dragon.isFlying()
				|| dragon.callFlight.active() || dragon.recallSitTicks() > 0
				|| dragon.field_70153_n != null || dragon.isFlying()
				|| dragon.isDragonSleeping();
	}

	public void func_75249_e() {
		this.dragon.func_70661_as().func_75499_g();
		if (this.dragon.field_70153_n != null) this.dragon.func_70624_b(null);
	}
}
