/*
 * Renders dragon breath beams after the world is drawn each frame. render picks qualifying loaded
 * dragons, takes the mouth point from one of three element models and the breath target cut short
 * by a block ray trace, then draws element-specific spirals and rings. Every strip goes through
 * line, which hands it to LightningBreathRenderer.bolt. rings spaces two to twelve rings by beam
 * length, so a 10-block beam gets five, each shifted along the beam by a time-driven fraction.
 */
package garrezo.iceandfirelegacy.client;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.opengl.GL11;

import garrezo.iceandfirelegacy.BreathGeometry;
import garrezo.iceandfirelegacy.EntityLegacyDragon;

public final class ElementBreathRenderer {
    /**
     * These are created together for the first dragon that passes the filters and reused after
     * that; only their mouthPosition is used, and undead dragons take the model built as
     * lightning.
     */
    private ModelLegacyDragon fire,ice,undead;
    // Draws the beam-style breath of fully charged, non-lightning dragons as additive line strips.
    @SubscribeEvent public void render(RenderWorldLastEvent e){Minecraft mc=Minecraft.func_71410_x();if(mc.field_71441_e==null||mc.field_71451_h==null)return;Entity cam=mc.field_71451_h;float p=e.partialTicks;for(Object o:mc.field_71441_e.field_72996_f){if(!(o instanceof EntityLegacyDragon))continue;EntityLegacyDragon d=(EntityLegacyDragon)o;int action=d.animationState.action;if(d.isLightningDragon()||d.field_70128_L||!d.isBreathing()||d.animationState.breath<.95F||action!=0&&action!=2&&action!=4||d.func_70068_e(cam)>9216)continue;if(fire==null){fire=new ModelLegacyDragon("fire");ice=new ModelLegacyDragon("ice");undead=new ModelLegacyDragon("lightning");}
            // The block ray trace stops the beam at the first hit. Width grows with render scale
            // but is capped at .36: scale 4 gives .07+.14=.21, while scale 10 would give .42 and
            // is capped; action 4 multiplies it by 1.5. Translating by the negative interpolated
            // camera position lets world coordinates be drawn directly, and additive blending with
            // depth writes off keeps overlapping strips from hiding one another; finally restores
            // GL state even if drawing throws.
            Vec3 s=(d.isUndeadDragon()?undead:d.isIceDragon()?ice:fire).mouthPosition(d,p);Vec3 t=d.getBreathPoint();MovingObjectPosition hit=mc.field_71441_e.func_72933_a(Vec3.func_72443_a(s.field_72450_a,s.field_72448_b,s.field_72449_c),t);if(hit!=null)t=hit.field_72307_f;if(s.func_72438_d(t)<.05||s.func_72438_d(t)>64)continue;double time=(d.field_70173_aa+p)*.35,w=Math.min(.36,.07+d.getRenderScale()*.035)*(action==4?1.5:1);Vec3 ax=t.func_72444_a(s).func_72432_b();GL11.glPushAttrib(GL11.GL_DEPTH_BUFFER_BIT|GL11.GL_ENABLE_BIT|GL11.GL_CURRENT_BIT|GL11.GL_COLOR_BUFFER_BIT);GL11.glPushMatrix();try{GL11.glTranslated(-(cam.field_70142_S+(cam.field_70165_t-cam.field_70142_S)*p),-(cam.field_70137_T+(cam.field_70163_u-cam.field_70137_T)*p),-(cam.field_70136_U+(cam.field_70161_v-cam.field_70136_U)*p));GL11.glDisable(GL11.GL_TEXTURE_2D);GL11.glDisable(GL11.GL_LIGHTING);GL11.glDisable(GL11.GL_CULL_FACE);GL11.glEnable(GL11.GL_DEPTH_TEST);GL11.glDepthMask(false);GL11.glEnable(GL11.GL_BLEND);GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE);
 // Tide is tested before ice, so it gets its own look; undead uses three wide spirals spaced a
 // third of a turn apart, with the first tinted differently.
 if(d.isTideDragon()){line(BreathGeometry.spiral(s,t,time,w*1.5,4),w,.05F,.4F,1,.35F);line(BreathGeometry.spiral(s,t,-time,w,4),w*.35,.5F,1,1,.8F);rings(s,t,ax,time,w,12,.25F,.85F,1);}else if(d.isUndeadDragon()){for(int i=0;i<3;i++)line(BreathGeometry.spiral(s,t,time+i*Math.PI*2/3,w*3,2),w*.42,i==0?.6F:.1F,i==0?.15F:1,i==0?.8F:.3F,.65F);line(BreathGeometry.spiral(s,t,-time,w,5),w*.16,.85F,1,.65F,.8F);}else if(d.isIceDragon()){line(new Vec3[]{s,t},w*.45,.6F,.85F,1,.85F);rings(s,t,ax,time,w,4,.55F,.85F,1);line(BreathGeometry.spiral(s,t,time,w*1.6,5),w*.3,.1F,.45F,1,.55F);}else{line(BreathGeometry.spiral(s,t,time,w*2.3,3),w*2,1,.08F,.015F,.22F);line(BreathGeometry.spiral(s,t,time+2,w,4),w,1,.42F,.035F,.7F);line(BreathGeometry.spiral(s,t,time,w*.6,3),w*.35,1,.94F,.5F,.9F);}
  // An impact ring at the target grows and fades over each cycle: pulse 0.4 gives radius 4w and
  // alpha 0.42.
  double pulse=(time*.5)%1;line(BreathGeometry.ring(t,ax,w*(2+pulse*5),time,d.isIceDragon()&&!d.isTideDragon()?6:16),w*.22,d.isUndeadDragon()?.3F:.7F,!d.isIceDragon()&&!d.isUndeadDragon()?.35F:1,d.isIceDragon()?1:.12F,(float)(.7*(1-pulse)));
 }finally{GL11.glPopMatrix();GL11.glPopAttrib();}}}
 // Rings travelling from the mouth towards the target, widening and fading along the way.
 private static void rings(Vec3 s,Vec3 t,Vec3 ax,double time,double w,int side,float r,float g,float b){double length=s.func_72438_d(t);int count=Math.min(12,Math.max(2,(int)length/2));for(int i=0;i<count;i++){double u=((i+(time*.35)%1)/count);Vec3 c=s.func_72441_c((t.field_72450_a-s.field_72450_a)*u,(t.field_72448_b-s.field_72448_b)*u,(t.field_72449_c-s.field_72449_c)*u);line(BreathGeometry.ring(c,ax,w*(1+u*3),time+i,side),w*.17,r,g,b,(float)(.65*(1-u)));}}
 /**
  * Width and RGBA pass straight through, so every strip is drawn by the bolt renderer.
  */
 private static void line(Vec3[] p,double w,float r,float g,float b,float a){LightningBreathRenderer.bolt(p,w,r,g,b,a);}}
