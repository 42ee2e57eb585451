/*
 * Maps GUI ids to menus for the entity whose id arrives in x: 3 is the colony menu, 2 the mount
 * inventory and 1 the dragon equipment. The server side returns null unless the player passes the
 * inventory's use check, and returning null keeps the menu closed. The client side checks only the
 * entity's type, plus hasEquipmentInventory for id 2, and asks the proxy for the screen.
 */
package garrezo.iceandfirelegacy.dragon;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.EntityLegacyDragon;
import garrezo.iceandfirelegacy.IceAndFireLegacy;
import garrezo.iceandfirelegacy.colony.ContainerColony;
import garrezo.iceandfirelegacy.creature.ContainerMount;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;
import garrezo.iceandfirelegacy.creature.ai.ColonyBehavior;

public final class DragonGuiHandler implements IGuiHandler{
	public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z){
		// Callers pass the entity id in x; ItemDragonArmor, for example, passes the dragon's id
		// there.
		Entity entity=world.func_73045_a(x);
		// Id 3 also requires ColonyBehavior.colony to accept the creature, and the menu is built
		// before its use check is run.
		if(id==3&&entity instanceof EntityIafCreature&&ColonyBehavior.colony((EntityIafCreature)entity)){
			final ContainerColony menu=new ContainerColony(player, (EntityIafCreature)entity);
			return menu.func_75145_c(player)?menu:null;
		}
		if(id==2&&entity instanceof EntityIafCreature&&((EntityIafCreature)entity).mountInventory.func_70300_a(player)) return new ContainerMount(player.field_71071_by, (EntityIafCreature)entity);
		return id==1&&entity instanceof EntityLegacyDragon&&((EntityLegacyDragon)entity).dragonInventory.func_70300_a(player)?new ContainerDragon(player.field_71071_by,(EntityLegacyDragon)entity):null;
	}
	
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z){
		Entity entity=world.func_73045_a(x);
		if(id==3&&entity instanceof EntityIafCreature) return IceAndFireLegacy.proxy.colonyGui(player,(EntityIafCreature)entity);
		if(id==2&&entity instanceof EntityIafCreature&&((EntityIafCreature)entity).hasEquipmentInventory()) return IceAndFireLegacy.proxy.mountGui(player,(EntityIafCreature)entity);
		return id==1&&entity instanceof EntityLegacyDragon?IceAndFireLegacy.proxy.dragonGui(player,(EntityLegacyDragon)entity):null;
	}
}
