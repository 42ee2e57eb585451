/*
 * AI task that makes a hungry, idle dragon walk to the nearest visible dropped food and eat it.
 * func_75250_a scans every 10 ticks and keeps the closest item worth food points as target.
 * func_75253_b keeps the task going while that item stays valid. func_75246_d repaths every 10
 * ticks and, once close, adds the points to hunger and func_70691_i, takes one item and ends the
 * task through func_75251_c.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;

public final class DragonFoodAI extends EntityAIBase {
	private final EntityLegacyDragon dragon;
	private EntityItem target;
	private int repath;

	public DragonFoodAI(EntityLegacyDragon d) {
		dragon = d;
		func_75248_a(3);
	}

	/**
	 * Gives ten points per func_150905_g for items whose func_77845_h is true; ice dragons also
	 * accept the two listed Items. A null stack or anything else gives 0, which callers treat as
	 * not food.
	 */
	public static int foodPoints(ItemStack s, boolean ice) {
		if (s == null || !(s.func_77973_b() instanceof ItemFood)) return 0;
		ItemFood f = (ItemFood) s.func_77973_b();
		return f.func_77845_h() || ice
				&& (s.func_77973_b() == Items.field_151115_aP || s.func_77973_b() == Items.field_151101_aQ)
				? f.func_150905_g(s) * 10 : 0;
	}

	/**
	 * Hunger must be under 100, the dragon idle and unlinked through field_70153_n and
	 * field_70154_o, with no func_70638_az and action 0.
	 */
	private boolean ready() {
		return dragon.getHunger() < 100 && !dragon.isFlying() && !dragon.func_70906_o() && !dragon.isDragonSleeping()
				&& dragon.field_70153_n == null && dragon.field_70154_o == null && dragon.func_70638_az() == null
				&& dragon.animationState.action == 0;
	}

	public boolean func_75250_a() {
		if (!ready() || dragon.field_70173_aa % 10 != 0) return false;
		target = null;
		double best = Double.MAX_VALUE;
		for (Object o : dragon.field_70170_p
				.func_72872_a(EntityItem.class, dragon.field_70121_D.func_72314_b(16.0, 4.0, 16.0))) {
			EntityItem i = (EntityItem) o;
			double d = dragon.func_70068_e(i);
			// Dead items, non-food, items no closer than best and ones failing func_75522_a are
			// skipped; the strict < keeps the first of equally close items.
			if (!i.field_70128_L && foodPoints(i.func_92059_d(), dragon.isIceDragon()) > 0 && d < best
					&& dragon.func_70635_at().func_75522_a(i)) {
				target = i;
				best = d;
			}
		}
		return target != null;
	}

	public boolean func_75253_b() {
		return target != null && !target.field_70128_L && ready()
				&& foodPoints(target.func_92059_d(), dragon.isIceDragon()) > 0;
	}

	public void func_75249_e() {
		repath = 0;
	}

	public void func_75251_c() {
		target = null;
		dragon.func_70661_as().func_75499_g();
	}

	public void func_75246_d() {
		if (target == null) return;
		dragon.func_70671_ap().func_75651_a(target, 10.0F, 30.0F);
		// repath starts at 0, so the first update paths at once, then every 10 ticks.
		if (--repath <= 0) {
			repath = 10;
			dragon.func_70661_as().func_75492_a(target.field_70165_t, target.field_70163_u, target.field_70161_v,
					1.0);
		}
		if (dragon.func_70068_e(target) < dragon.field_70130_N * 2.0F + dragon.field_70131_O / 2.0F && dragon
				.func_70635_at().func_75522_a(target)) {
			ItemStack s = target.func_92059_d();
			int points = foodPoints(s, dragon.isIceDragon());
			dragon.setHunger(dragon.getHunger() + points);
			dragon.func_70691_i(points);
			dragon.startAction(9);
			dragon.func_85030_a("random.eat", 1.0F, 1.0F);
			// One item is eaten; an emptied stack kills the entity, otherwise the shrunken stack
			// is written back.
			if (--s.field_77994_a == 0) target.func_70106_y();
			else target.func_92058_a(s);
			// Clearing target makes func_75253_b fail, so the task stops after one bite.
			func_75251_c();
		}
	}
}
