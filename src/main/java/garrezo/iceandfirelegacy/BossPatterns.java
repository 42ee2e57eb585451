/*
 * Holds tick windows, ranges and small geometry helpers for boss skills.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;

/** Attack phase windows and skill geometry for bosses. */
public final class BossPatterns {
    public static final int SWEEP_WARN=80,SWEEP_END=180,SLAM_WARN=60,SLAM_END=100,PASS_WARN=80,PASS_END=150,BLOOM_WARN=70,BLOOM_END=126;
    public static final double SWEEP_RANGE=36.0,PASS_BACK=24.0,PASS_FRONT=32.0,PASS_HALF=5.0,RUNE_RADIUS=2.7;
    /**
     * Index 0 is the centre, and indices 1 to 4 sit 6 blocks out at 90-degree steps from yaw. For
     * example, yaw 0 with i=2 gives centre plus (0,0,6).
     */
    public static Vec3 rune(Vec3 center,float yaw,int i){ if(i==0) return center; double a=Math.toRadians(yaw)+(i-1)*Math.PI/2.0; return center.func_72441_c(Math.cos(a)*6.0,0,Math.sin(a)*6.0); }
    /**
     * Forward is (-sin, cos) of yaw, so yaw 0 points toward +Z.
     */
    public static Vec3 ray(Vec3 center,float yaw,double distance){ double a=Math.toRadians(yaw); return center.func_72441_c(-Math.sin(a)*distance,0,Math.cos(a)*distance); }
    /**
     * The radius grows linearly from 4 at tick 60 to 16 at tick 100 and is clamped outside that
     * span.
     */
    public static double ringRadius(int tick){ return 4.0+12.0*MathHelper.func_151237_a((tick-60)/40.0,0,1); }
    /**
     * Smoothstep after clamping v to 0..1.
     */
    public static float smooth(float v){ v=MathHelper.func_76131_a(v,0,1); return v*v*(3-2*v); }
}
