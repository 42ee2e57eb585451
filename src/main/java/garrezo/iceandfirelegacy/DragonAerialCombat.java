/*
 * Runs a dragon's flying attack against its current target, cycling through strafe, volley and
 * swoop. tick resets and returns false when any precondition fails. Otherwise it forces flight,
 * chooses a waypoint from mode and phase, and eases motion toward it, turning the body gradually
 * while pointing the head straight at the target. The strafe axis is fixed when a target is taken,
 * and each step is tested against blocks, entities and liquid four ticks ahead.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;

/** Flying combat cycle for dragons: strafe, breath volley and swoop, each blocked by terrain collision checks. */
public final class DragonAerialCombat {
    public static final int STRAFE = 0, VOLLEY = 1, SWOOP = 2;
    /**
     * axisX and axisZ form the horizontal unit direction from dragon to target at engagement.
     * phase counts ticks within the current mode.
     */
    private final EntityLegacyDragon dragon; private EntityLivingBase prey; private int mode,phase; private boolean active,swiped; private double axisX,axisZ;
    public DragonAerialCombat(EntityLegacyDragon dragon){this.dragon=dragon;}
    public boolean active(){return active;} public int mode(){return mode;} public int phase(){return phase;}
    /**
     * Strafe breathes during phases 20 to 130, and volley breathes while action 4 plays, which
     * volley itself starts.
     */
    public boolean wantsBreath(){ return active && ((mode==STRAFE && phase>=20 && phase<=130)||(mode==VOLLEY && dragon.animationState.action==4)); }
    public void reset(){ active=false; prey=null; phase=0; dragon.setAerialSwooping(false); }
    /**
     * The dragon's box is stretched by the offset. It counts as clear only when its chunks are
     * loaded, nothing collides with it and it contains no liquid.
     */
    private boolean clear(double x,double y,double z){ AxisAlignedBB b=dragon.field_70121_D.func_72321_a(x,y,z); return dragon.field_70170_p.func_72904_c(MathHelper.func_76128_c(b.field_72340_a),MathHelper.func_76128_c(b.field_72338_b),MathHelper.func_76128_c(b.field_72339_c),MathHelper.func_76128_c(b.field_72336_d),MathHelper.func_76128_c(b.field_72337_e),MathHelper.func_76128_c(b.field_72334_f))&&dragon.field_70170_p.func_72945_a(dragon,b).isEmpty()&&!dragon.field_70170_p.func_72953_d(b); }
    /**
     * 2304 is 48 squared, so targets more than 48 blocks away end the engagement, along with the
     * other dragon-state checks.
     */
    public boolean tick(){ EntityLivingBase t=dragon.func_70638_az(); if((dragon.isTideDragon()&&dragon.func_70090_H()&&!dragon.isFlying())||!IceAndFireLegacy.flightEnabled||dragon.getDragonStage()<2||dragon.getHunger()<=0||dragon.field_70153_n!=null||dragon.field_70154_o!=null||dragon.callFlight.active()||dragon.recallSitTicks()>0||dragon.func_70906_o()||!dragon.canHarm(t)||dragon.func_70068_e(t)>2304.0){reset();return false;}
        // A grounded dragon within bite reach plus 3 of a target no more than 3 blocks above it
        // does not take off.
        if(!dragon.isFlying()&&dragon.func_70068_e(t)<Math.pow(dragon.getBiteReach(t)+3.0,2)&&t.field_70163_u<dragon.field_70163_u+3.0){reset();return false;}
        // A grounded dragon needs 2 blocks of clear headroom before it lifts off.
        if(!dragon.isFlying()&&!clear(0,2,0)){reset();return false;}
        // A new or changed target restarts at strafe phase 0. The horizontal length is floored at
        // 0.01, and when the two positions coincide the axis falls back toward +X.
        if(!active||prey!=t){active=true;prey=t;mode=STRAFE;phase=0;swiped=false;axisX=t.field_70165_t-dragon.field_70165_t;axisZ=t.field_70161_v-dragon.field_70161_v;double l=Math.max(.01,Math.sqrt(axisX*axisX+axisZ*axisZ));axisX/=l;axisZ/=l;if(l==.01)axisX=1;}
        // Modes last 160, 140 and 110 ticks in turn, and after swoop the cycle wraps to strafe at
        // phase 1.
        if(++phase>(mode==STRAFE?160:mode==VOLLEY?140:110)){phase=1;mode=(mode+1)%3;swiped=false;}
        dragon.setFlying(true);dragon.setDragonSleeping(false);dragon.func_70661_as().func_75499_g();dragon.field_70143_R=0;
        // Cruise height above the target is 5 plus 1.5 per stage, so stage 4 gives 11.
        double alt=5+dragon.getDragonStage()*1.5,tx=t.field_70165_t,ty=t.field_70163_u+alt,tz=t.field_70161_v;
        // Strafe aims 14 blocks past the target along the axis and reverses the axis within 3
        // blocks of that point, giving repeated passes.
        if(mode==STRAFE){tx+=axisX*14;tz+=axisZ*14;if((tx-dragon.field_70165_t)*(tx-dragon.field_70165_t)+(tz-dragon.field_70161_v)*(tz-dragon.field_70161_v)<9){axisX=-axisX;axisZ=-axisZ;}}
        else if(mode==VOLLEY){tx+=axisZ*9;tz-=axisX*9;if((phase==10||phase==50||phase==90)&&IceAndFireLegacy.breathEnabled&&dragon.func_70068_e(t)<=576&&dragon.func_70635_at().func_75522_a(t)&&(dragon.animationState.action==0||dragon.animationState.action==2))dragon.startAction(4);}
        else if(phase>=20&&phase<=75&&!swiped){ty=t.field_70163_u+Math.min(1,t.field_70131_O*.5);if(dragon.aerialSwipe(t))swiped=true;}else{tx-=axisX*12;tz-=axisZ*12;}
        // Volley circles to a point 9 blocks sideways and starts breath at phases 10, 50 and 90
        // within 24 blocks. Swoop dives to target height during phases 20 to 75 until one swipe
        // lands, then pulls back 12 blocks. ty is then capped below the world's height limit.
        dragon.setAerialSwooping(mode==SWOOP&&phase>=20&&phase<=75&&!swiped); ty=Math.min(dragon.field_70170_p.func_72940_L()-dragon.field_70131_O-2,ty);
        // Speed is flightSpeed scaled by 1.3 when swooping and 0.85 otherwise, then clamped
        // between 0.15 and a cap of 0.95 or 0.65.
        double dx=tx-dragon.field_70165_t,dz=tz-dragon.field_70161_v,dist=Math.sqrt(dx*dx+dz*dz),speed=Math.min(mode==SWOOP?.95:.65,Math.max(.15,IceAndFireLegacy.flightSpeed*(mode==SWOOP?1.3:.85)));
        // Horizontal speed drops once dist*0.15 falls below speed. Vertical speed is 12% of the
        // height gap, clamped to -0.5 when swooping or -0.3 otherwise, up to 0.35.
        double hs=Math.min(speed,dist*.15),vx=dist<.001?0:dx/dist*hs,vz=dist<.001?0:dz/dist*hs,vy=MathHelper.func_151237_a((ty-dragon.field_70163_u)*.12,mode==SWOOP?-.5:-.3,.35);
        // Body yaw turns at most 4 degrees per tick, or 10 when swooping, while head yaw is set
        // straight at the target.
        float wanted=(float)Math.toDegrees(Math.atan2(dz,dx))-90;dragon.field_70177_z+=MathHelper.func_76131_a(MathHelper.func_76142_g(wanted-dragon.field_70177_z),mode==SWOOP?-10:-4,mode==SWOOP?10:4);dragon.field_70761_aq=dragon.field_70177_z;dragon.field_70759_as=(float)Math.toDegrees(Math.atan2(t.field_70161_v-dragon.field_70161_v,t.field_70165_t-dragon.field_70165_t))-90;
        // A blocked path zeroes horizontal motion and climbs only when headroom is clear. Motion
        // then moves 20% toward the desired velocity each tick.
        if(!clear(vx*4,Math.max(0,vy*4),vz*4)){vx=0;vz=0;vy=clear(0,2,0)?.3:0;}dragon.field_70159_w+=(vx-dragon.field_70159_w)*.2;dragon.field_70179_y+=(vz-dragon.field_70179_y)*.2;dragon.field_70181_x+=(vy-dragon.field_70181_x)*.2;return true; }
}
