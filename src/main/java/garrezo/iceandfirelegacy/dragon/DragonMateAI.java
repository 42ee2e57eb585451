/*
 * Breeding goal: finds the nearest eligible partner, walks toward it, and breeds once close after
 * at least 60 ticks, giving up at 200. breed is static and spawns a dragon egg at the mother,
 * owned by her owner.
 */
package garrezo.iceandfirelegacy.dragon;

import net.minecraft.entity.ai.EntityAIBase;

import garrezo.iceandfirelegacy.EntityDragonEgg;
import garrezo.iceandfirelegacy.EntityLegacyDragon;

public final class DragonMateAI extends EntityAIBase{
	private final EntityLegacyDragon dragon; private EntityLegacyDragon mate; private int time;
	public DragonMateAI(EntityLegacyDragon dragon){this.dragon=dragon; func_75248_a(3);}
	
	public boolean func_75250_a(){
		// The starting limit of 4096 is 64 squared, so candidates in the box's far corners beyond
		// 64 blocks are skipped.
		if(!ready(dragon)) return false; double nearest=4096D;
		for(Object o : dragon.field_70170_p.func_72872_a(dragon.getClass(), dragon.field_70121_D.func_72314_b(64D,16D,64D))){
			EntityLegacyDragon candidate=(EntityLegacyDragon)o; double distance=dragon.func_70068_e(candidate);
			if(dragon.func_70878_b(candidate) && ready(candidate) && distance<nearest){mate=candidate; nearest=distance;}
		}
		return mate!=null;
	}
	
	private boolean ready(EntityLegacyDragon d){return d.func_70089_S()&&d.func_70880_s()&&!d.func_70906_o()&&d.field_70153_n==null&&!d.isFlying();}
	public boolean func_75253_b(){return mate!=null&&ready(dragon)&&ready(mate)&&dragon.func_70878_b(mate)&&time<200;}
	
	public void func_75246_d(){
		time++; dragon.func_70671_ap().func_75651_a(mate,10F,30F);
		// The path is refreshed every 10 ticks, not every tick.
		if(time%10==0) dragon.func_70661_as().func_75497_a(mate,1D);
		// "Close" means a squared distance below (sum of widths + 2)²; two dragons of width 3 must
		// be within 8 blocks.
		if(time>=60&&dragon.func_70068_e(mate)<Math.pow(dragon.field_70130_N+mate.field_70130_N+2F,2D)) breed(dragon,mate);
	}
	
	public static boolean breed(EntityLegacyDragon first, EntityLegacyDragon second){
		if(first.field_70170_p.field_72995_K||!first.func_70878_b(second)) return false;
		// If first is male, second is treated as the mother; otherwise first is.
		EntityLegacyDragon mother=first.isMale()?second:first;
		EntityDragonEgg egg=new EntityDragonEgg(first.field_70170_p);
		// The colour is 8 for a lightning dragon, 4 for ice and 0 otherwise, plus a random 0–3, so
		// an ice dragon yields 4–7.
		egg.setColor((first.isLightningDragon()?8:first.isIceDragon()?4:0)+first.func_70681_au().nextInt(4));
		egg.setOwner(mother.func_152113_b()); egg.func_70107_b(mother.field_70165_t,mother.field_70163_u+0.1D,mother.field_70161_v);
		// If the egg fails to spawn, neither parent's state changes.
		if(!first.field_70170_p.func_72838_d(egg)) return false;
		first.func_70873_a(6000); second.func_70873_a(6000); first.func_70875_t(); second.func_70875_t();
		first.field_70170_p.func_72960_a(first,(byte)18); first.field_70170_p.func_72960_a(second,(byte)18); return true;
	}
	
	public void func_75251_c(){mate=null; time=0; dragon.func_70661_as().func_75499_g();}
}
