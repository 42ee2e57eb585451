/*
 * Steers a dragon to a landing spot near its owner after a recall. begin stores the owner and
 * destination, and tick runs once per tick. The dragon walks by its navigator, or flies with
 * motion set directly, until it lands and sits, or is cancelled, or fails with a chat message.
 * owner doubles as the active flag, and cancel clears it with the counters. Every 20 ticks the
 * destination is rechecked and replaced through DragonRecall.landing if the owner has moved or it
 * no longer passes DragonRecall.safe.
 */
package garrezo.iceandfirelegacy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;

public final class DragonCallFlight
{
    private final EntityLegacyDragon dragon;
    private EntityPlayer owner;
    private Vec3 destination;
    /**
     * Owner position when the current destination was chosen, used to detect owner movement.
     */
    private double ownerX;
    private double ownerZ;
    private int ticks;
    /**
     * Countdown to the next destination recheck.
     */
    private int repath;
    /**
     * Consecutive ticks the path ahead was obstructed.
     */
    private int blocked;

    public DragonCallFlight(EntityLegacyDragon dragon)
    {
        this.dragon = dragon;
    }

    public boolean active()
    {
        return owner != null;
    }

    public void cancel()
    {
        owner = null;
        destination = null;
        blocked = 0;
        ticks = 0;
    }

    public void begin(EntityPlayer owner, Vec3 destination)
    {
        this.owner = owner;
        this.destination = destination;
        ownerX = owner.field_70165_t;
        ownerZ = owner.field_70161_v;
        // repath 0 makes the first tick recheck the destination at once.
        repath = 0;
        blocked = 0;
        ticks = 0;
    }

    /**
     * Passes only when all three world checks on the box built from the offset succeed; tide
     * dragons skip the third.
     */
    private boolean clear(double x, double y, double z)
    {
        AxisAlignedBB box = dragon.field_70121_D.func_72321_a(x, y, z);
        return dragon.field_70170_p.func_72904_c(MathHelper.func_76128_c(box.field_72340_a),
                MathHelper.func_76128_c(box.field_72338_b),
                MathHelper.func_76128_c(box.field_72339_c),
                MathHelper.func_76128_c(box.field_72336_d),
                MathHelper.func_76128_c(box.field_72337_e),
                MathHelper.func_76128_c(box.field_72334_f))
                && dragon.field_70170_p.func_72945_a(dragon, box).isEmpty()
                && (dragon.isTideDragon() || !dragon.field_70170_p.func_72953_d(box));
    }

    private void fail()
    {
        // The owner is kept before cancel nulls it so the message can still be sent.
        EntityPlayer who = owner;
        cancel();
        dragon.setCommand(2);
        dragon.field_70179_y = dragon.field_70159_w = 0.0;
        if (who != null)
        {
            who.func_145747_a(new ChatComponentTranslation("recall.iceandfirelegacy.route_blocked"));
        }
    }

    public void tick()
    {
        if (owner == null)
        {
            return;
        }
        // These cases end quietly through cancel; the limits below use fail and notify the owner.
        if (!owner.func_70089_S() || owner.field_70170_p != dragon.field_70170_p
                || !dragon.isOwner(owner) || dragon.field_70153_n != null || dragon.field_70154_o != null)
        {
            cancel();
            return;
        }
        // Gives up after 1200 ticks or when func_70068_e to the owner exceeds 65536.
        if (++ticks > 1200 || dragon.func_70068_e(owner) > 65536.0)
        {
            fail();
            return;
        }
        dragon.setDragonSleeping(false);
        dragon.func_70624_b(null);
        dragon.func_70604_c(null);
        if (--repath <= 0)
        {
            repath = 20;
            // Squared horizontal move since the last pick; above 4 means more than 2 blocks.
            double moved = (owner.field_70165_t - ownerX) * (owner.field_70165_t - ownerX)
                    + (owner.field_70161_v - ownerZ) * (owner.field_70161_v - ownerZ);
            if (moved > 4.0 || Math.abs(destination.field_72448_b - owner.field_70121_D.field_72338_b) > 4.0
                    || !DragonRecall.safe(dragon, destination.field_72450_a,
                            destination.field_72448_b, destination.field_72449_c))
            {
                Vec3 next = DragonRecall.landing(dragon, owner);
                if (next == null)
                {
                    fail();
                    return;
                }
                destination = next;
                ownerX = owner.field_70165_t;
                ownerZ = owner.field_70161_v;
            }
        }
        double dx = destination.field_72450_a - dragon.field_70165_t;
        double dz = destination.field_72449_c - dragon.field_70161_v;
        double distance = Math.sqrt(dx * dx + dz * dz);
        // Arrival needs the dragon grounded, within 1.5 horizontally and 0.6 vertically.
        if (dragon.field_70122_E && distance < 1.5
                && Math.abs(dragon.field_70163_u - destination.field_72448_b) < 0.6)
        {
            dragon.setFlying(false);
            dragon.field_70179_y = dragon.field_70181_x = dragon.field_70159_w = 0.0;
            dragon.func_70661_as().func_75499_g();
            cancel();
            dragon.beginRecallSit();
            dragon.startAction(7);
            dragon.func_85030_a("iceandfire:" + dragon.dragonType() + "dragon_teen_roar", 3.0F, 1.0F);
            return;
        }
        if (!IceAndFireLegacy.flightEnabled || dragon.getDragonStage() < 2)
        {
            // repath equals 20 only on the tick right after a recheck, so a walking path is
            // requested once per 20 ticks.
            if (repath == 20)
            {
                dragon.func_70661_as().func_75492_a(destination.field_72450_a,
                        destination.field_72448_b, destination.field_72449_c, 1.0);
            }
            return;
        }
        dragon.func_70661_as().func_75499_g();
        dragon.setFlying(true);
        dragon.field_70143_R = 0.0F;
        // Heading toward the target, with the turn limited to 5 degrees per tick.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        dragon.field_70177_z += MathHelper.func_76131_a(
                MathHelper.func_76142_g(yaw - dragon.field_70177_z), -5.0F, 5.0F);
        dragon.field_70761_aq = dragon.field_70759_as = dragon.field_70177_z;
        // Speed is flightSpeed×0.75 clamped to 0.15–0.65, then capped at 0.18×distance to slow on
        // approach; at distance 2 the cap is 0.36.
        double speed = Math.max(0.15, Math.min(0.65, IceAndFireLegacy.flightSpeed * 0.75));
        speed = Math.min(speed, distance * 0.18);
        double vx = distance < 0.001 ? 0.0 : dx / distance * speed;
        double vz = distance < 0.001 ? 0.0 : dz / distance * speed;
        // Cruises 5 blocks above the destination while more than 3 away, then descends; vy is 12%
        // of the height gap, clamped to -0.32..0.3.
        double targetY = destination.field_72448_b + (distance > 3.0 ? 5 : 0);
        double vy = MathHelper.func_151237_a((targetY - dragon.field_70163_u) * 0.12, -0.32, 0.3);
        // Grounded but not yet arrived: lift off.
        if (dragon.field_70122_E && distance >= 1.5)
        {
            vy = 0.3;
        }
        // Probes four ticks ahead, counting only upward vertical motion.
        if (!clear(vx * 4.0, Math.max(0.0, vy * 4.0), vz * 4.0))
        {
            vx = vz = 0.0;
            // When blocked, stop horizontally and climb if 1.5 above is clear; 200 consecutive
            // blocked ticks fail the recall.
            vy = clear(0.0, 1.5, 0.0) ? 0.3 : 0.0;
            if (++blocked > 200)
            {
                fail();
                return;
            }
        }
        else
        {
            blocked = 0;
        }
        // Each motion component moves 30% toward its target per tick, smoothing speed changes.
        dragon.field_70159_w += (vx - dragon.field_70159_w) * 0.3;
        dragon.field_70179_y += (vz - dragon.field_70179_y) * 0.3;
        dragon.field_70181_x += (vy - dragon.field_70181_x) * 0.3;
    }
}
