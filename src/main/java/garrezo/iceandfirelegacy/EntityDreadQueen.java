/*
 * Drives a boss encounter, but only in ticks where the world flag field_72995_K is false. Each
 * such tick refreshes the shield and derives a phase from health or from the revenant's defeat. It
 * then does one of these: advances a running spell, waits out a cooldown while repositioning,
 * summons the revenant dragon or guards, or starts the next spell in the rotation. Spell state
 * sits in synced watcher slots, so the accessors read the same values on both sides. The revenant
 * link is a UUID string saved to NBT.
 */
package garrezo.iceandfirelegacy;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.boss.IBossDisplayData;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import garrezo.iceandfirelegacy.creature.EntityDreadKnight;
import garrezo.iceandfirelegacy.creature.EntityDreadThrall;
import garrezo.iceandfirelegacy.creature.EntityIafCreature;

/** Undead spellcasting boss, shielded while her summoned revenant dragon is undefeated. */
public final class EntityDreadQueen extends EntityMob implements IBossDisplayData
{
    /**
     * Ticks to wait before acting; while positive, reposition runs instead of casting. It becomes
     * 65, 35 or 25 after a spell, 30 or 50 when a nova cannot land, and 10 when the target fails
     * the sight check.
     */
    private int cooldown = 20;
    /**
     * Guards actually added to the world, capped by phase * 2 and by 6; its parity alternates
     * thrall and knight.
     */
    private int guardsSpawned;
    /**
     * Ever-growing rotation counter: modulo 3 without a living partner gives modes 1–3, modulo 5
     * with one gives 1–5. Its parity also picks the side reposition strafes to.
     */
    private int spellCycle;
    /**
     * Counts down only while the target is valid and must reach 0 before any summon. A revenant
     * attempt resets it to 160 whether or not the spawn worked, so the guard check on the same
     * tick fails.
     */
    private int summonCooldown = 160;
    /**
     * Set only by linkRevenant after a successful spawn, or by loading, so failed revenant spawns
     * are retried every 160 ticks.
     */
    private boolean revenantCalled;
    private String revenant = "";
    /**
     * Entity ids already damaged by the current cast; cleared at every spell start so each player
     * is hit at most once per cast.
     */
    private final Set<Integer> spellHits = new HashSet<>();

    public EntityDreadQueen(World world)
    {
        super(world);
        func_70105_a(0.9F, 2.6F); func_110163_bv(); field_70728_aV = 100; field_70178_ae = true;
        field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        field_70714_bg.func_75776_a(2, new EntityAIWatchClosest(this, EntityPlayer.class, 32.0F));
        field_70714_bg.func_75776_a(3, new EntityAILookIdle(this));
        field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 10, true));
    }

    /**
     * Slot 20 packs the spell mode and elapsed tick, 21 holds the phase, 22–24 the cast point, 25
     * the cast yaw and 26 the shield flag.
     */
    @Override protected void func_70088_a()
    {
        super.func_70088_a(); field_70180_af.func_75682_a(20, 0); field_70180_af.func_75682_a(21, (byte)0);
        // The loop registers 22–24; slot 25 is registered separately after it.
        for (int i = 22; i <= 24; i++) field_70180_af.func_75682_a(i, 0F); field_70180_af.func_75682_a(25, 0F);
        field_70180_af.func_75682_a(26, (byte)0);
    }

    @Override protected void func_110147_ax()
    {
        super.func_110147_ax(); func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(400D);
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(40D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.24D);
        func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(0.8D);
    }

    @Override protected boolean func_70650_aV() { return true; } @Override protected boolean func_70692_ba() { return false; }
    @Override public EnumCreatureAttribute func_70668_bt() { return EnumCreatureAttribute.UNDEAD; }

    public int phase() { return field_70180_af.func_75683_a(21); }
    /**
     * Mode is the low 8 bits and the tick is the rest: 3 | 45 << 8 = 11523 reads back as mode 3,
     * tick 45.
     */
    public int spell() { return field_70180_af.func_75679_c(20) & 255; }
    public int spellTick() { return field_70180_af.func_75679_c(20) >>> 8; }
    /**
     * Remaining ticks, e.g. mode 2 at tick 26 gives 126 - 26 = 100.
     */
    public int castTicks() { return spell() == 0 ? 0 : spellEnd(spell()) - spellTick(); }
    /**
     * Mode 3 and unknown modes fall through to 100.
     */
    public static int spellEnd(int mode) { if (mode == 5) return 120; else if (mode == 4) return 130; else if (mode == 1) return 100; else if (mode == 2) return 126; return 100; }
    public float castYaw() { return field_70180_af.func_111145_d(25); } public boolean shielded() { return field_70180_af.func_75683_a(26) != 0; }

    public void linkRevenant(EntityQueenUndeadDragon dragon)
    {
        revenant = dragon.func_110124_au().toString(); revenantCalled = true;
        // The owner tag lets refreshShield find this dragon again if the stored UUID is ever empty
        // while revenantCalled is true.
        dragon.getEntityData().func_74778_a("DreadQueenOwner", func_110124_au().toString()); refreshShield();
    }

    public void refreshShield()
    {
        // Adopts the first loaded dragon tagged with this queen's UUID.
        if (revenantCalled && revenant.isEmpty())
            for (Object value : field_70170_p.field_72996_f) if (value instanceof EntityQueenUndeadDragon && ((EntityQueenUndeadDragon)value).getEntityData().func_74779_i("DreadQueenOwner").equals(func_110124_au().toString()))
            { revenant = ((EntityQueenUndeadDragon)value).func_110124_au().toString(); break; }
        // A dragon that is gone but not yet recorded as defeated by DreadEncounterData still keeps
        // the shield up.
        boolean active = !revenant.isEmpty() && !DreadEncounterData.get(field_70170_p).defeated(revenant);
        field_70180_af.func_75692_b(26, (byte)(active ? 1 : 0));
    }

    public void startSpell(int mode, EntityLivingBase target)
    {
        // Mode 5 anchors on a landing point from QueenNova instead of the target. If there is
        // none, it sets a 30-tick cooldown and starts no spell.
        if (mode == 5)
        {
            EntityQueenUndeadDragon partner = null;
            // Matches by UUID only, without the liveness test used in tickEncounter; partner stays
            // null when nothing matches.
            for (Object value : field_70170_p.field_72996_f) if (value instanceof EntityQueenUndeadDragon && ((EntityQueenUndeadDragon)value).func_110124_au().toString().equals(revenant)) { partner = (EntityQueenUndeadDragon)value; break; }
            Vec3 point = QueenNova.landing(this, partner); if (point == null) { cooldown = 30; return; }
            spellHits.clear(); field_70180_af.func_75692_b(22, (float)point.field_72450_a);
            field_70180_af.func_75692_b(23, (float)point.field_72448_b); field_70180_af.func_75692_b(24, (float)point.field_72449_c);
            field_70180_af.func_75692_b(20, 5); field_70170_p.func_72956_a(this, "mob.endermen.portal", 1F, 0.6F);
            return;
        }
        spellHits.clear();
        // Yaw toward the target, shifted by -90: a target straight along +x gives atan2(0, 1) = 0
        // and so -90, and one along +z gives 0.
        field_70180_af.func_75692_b(25, (float)Math.toDegrees(Math.atan2(target.field_70161_v - field_70161_v, target.field_70165_t - field_70165_t)) - 90F);
        // Modes 2 and 4 anchor on the target's position, the others on the queen's own.
        Vec3 point = mode == 2 || mode == 4 ? Vec3.func_72443_a(target.field_70165_t, target.field_70163_u, target.field_70161_v) : Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
        field_70180_af.func_75692_b(22, (float)point.field_72450_a); field_70180_af.func_75692_b(23, (float)point.field_72448_b); field_70180_af.func_75692_b(24, (float)point.field_72449_c);
        // Writing the bare mode also resets the packed tick to 0.
        field_70180_af.func_75692_b(20, mode); field_70170_p.func_72956_a(this, "mob.wither.idle", 1F, 0.7F);
    }

    public Vec3 castPoint() { return Vec3.func_72443_a(field_70180_af.func_111145_d(22), field_70180_af.func_111145_d(23), field_70180_af.func_111145_d(24)); }
    /**
     * Used both to keep the current target and to filter every spell hit.
     */
    public boolean validTarget(EntityLivingBase entity) { return entity instanceof EntityPlayer && entity.func_70089_S() && !((EntityPlayer)entity).field_71075_bZ.field_75102_a && func_70068_e(entity) < 1600D; }

    @Override public boolean func_70097_a(DamageSource source, float amount)
    {
        // Refreshing first means a shield dropped since the last 20-tick refresh is not applied
        // stale.
        if (!field_70170_p.field_72995_K) refreshShield();
        if (shielded() && source != DamageSource.field_76380_i) return false;
        Entity attacker = source.func_76346_g();
        // Hits from the revenant, or from an EntityIafCreature whose func_70662_br() is true, are
        // ignored.
        if (attacker instanceof EntityQueenUndeadDragon || attacker instanceof EntityIafCreature && ((EntityIafCreature)attacker).func_70662_br()) return false;
        return super.func_70097_a(source, amount);
    }

    @Override public void func_70636_d()
    {
        super.func_70636_d();
        if (field_70170_p.field_72995_K) return; tickEncounter();
    }

    public void tickEncounter()
    {
        if (!func_70089_S()) return;
        if (field_70173_aa % 20 == 0) refreshShield();
        EntityLivingBase target = func_70638_az();
        // A lost target also cancels any spell, resets the phase to 0 and clears the path.
        if (!validTarget(target)) { func_70624_b(null); field_70180_af.func_75692_b(20, 0); field_70180_af.func_75692_b(21, (byte)0); func_70661_as().func_75499_g(); return; }
        // A defeated revenant forces phase 3; otherwise the health fraction decides. With a
        // maximum of 400, 300 gives 1 (above 264), 200 gives 2 (above 132) and 100 gives 3.
        int phase = !revenant.isEmpty() && DreadEncounterData.get(field_70170_p).defeated(revenant) ? 3 : func_110143_aJ() > func_110138_aP() * 0.66F ? 1 : func_110143_aJ() > func_110138_aP() * 0.33F ? 2 : 3;
        field_70180_af.func_75692_b(21, (byte)phase); if (summonCooldown > 0) summonCooldown--; func_70671_ap().func_75651_a(target, 20F, 20F);
        // The new tick is written before spellDamage so damage sees it. spellDamage can cancel a
        // mode 5 cast by zeroing slot 20, hence the recheck of spell() before the end test.
        if (spell() != 0) { func_70661_as().func_75499_g(); field_70159_w *= 0.5D; field_70179_y *= 0.5D; int mode = spell(), tick = spellTick() + 1; field_70180_af.func_75692_b(20, mode | tick << 8); spellDamage(mode, tick); if (spell() == 0) return; if (tick >= spellEnd(mode)) { field_70180_af.func_75692_b(20, 0); cooldown = shielded() ? 65 : phase == 3 ? 25 : 35; } return; }
        if (cooldown > 0) { cooldown--; reposition(target); return; }
        // Guard limits per phase are 2, 4 and 6. Since the revenant summon also resets
        // summonCooldown, guards only come on later zero-cooldown ticks.
        if (!revenantCalled && summonCooldown == 0) { summonRevenant(target); summonCooldown = 160; }
        if (guardsSpawned < phase * 2 && guardsSpawned < 6 && summonCooldown == 0) { summonGuard(target); summonCooldown = 200; }
        if (!func_70635_at().func_75522_a(target)) { reposition(target); cooldown = 10; return; }
        EntityQueenUndeadDragon partner = null;
        // Unlike startSpell, only a living partner counts here, which also decides whether the
        // rotation includes modes 4 and 5.
        for (Object value : field_70170_p.field_72996_f) if (value instanceof EntityQueenUndeadDragon && ((EntityQueenUndeadDragon)value).func_110124_au().toString().equals(revenant) && ((EntityQueenUndeadDragon)value).func_70089_S()) { partner = (EntityQueenUndeadDragon)value; break; }
        // Casting waits unless the partner is in SPECTRE, or in RECOVER at bossTick 35 or less.
        if (partner != null && (partner.bossMode() != RevenantCombat.RECOVER && partner.bossMode() != RevenantCombat.SPECTRE || partner.bossMode() == RevenantCombat.RECOVER && partner.bossTick() > 35)) { reposition(target); return; }
        // With a partner, a spellCycle of 7 gives 1 + 7 % 5 = 3; without one it gives 1 + 7 % 3 =
        // 2.
        int next = 1 + spellCycle++ % (partner == null ? 3 : 5); startSpell(next, target);
    }

    private void reposition(EntityLivingBase target)
    {
        // Repaths only when cooldown is a multiple of 10. Callers reach here with cooldown at 0
        // from the sight check or already decremented, e.g. 30 → 29 skips and 20 repaths.
        if (cooldown % 10 != 0) return;
        // The 0.1 floor avoids dividing by zero when standing on the target's x/z.
        double dx = field_70165_t - target.field_70165_t, dz = field_70161_v - target.field_70161_v, len = Math.max(0.1D, Math.sqrt(dx * dx + dz * dz));
        double radius = shielded() ? 18D : 11D, lateral = (spellCycle % 2 == 0 ? 1D : -1D) * 3D;
        // Queen at (10, 0) relative to the target: dx = 10, len = 10, radius 11 and lateral 3 give
        // the point (11, 3).
        func_70661_as().func_75492_a(target.field_70165_t + dx / len * radius - dz / len * lateral, target.field_70163_u, target.field_70161_v + dz / len * radius + dx / len * lateral, 1.1D);
    }

    private void spellDamage(int mode, int tick)
    {
        Vec3 point = castPoint(); if (mode == 5)
        {
            // At tick 60 she teleports onto the landing point if QueenNova.safe allows, else the
            // spell is cancelled with a 50-tick cooldown.
            if (tick == 60) { if (!QueenNova.safe(this, point)) { field_70180_af.func_75692_b(20, 0); cooldown = 50; return; } func_70634_a(point.field_72450_a, point.field_72448_b, point.field_72449_c); field_70179_y = 0D; field_70181_x = 0D; field_70159_w = 0D; field_70143_R = 0F; field_70170_p.func_72956_a(this, "mob.endermen.portal", 2F, 0.7F); }
            // Ticks 80–109 expand a ring. A player is hit when 3–12 blocks out horizontally,
            // within 1 block of the current radius, and with a vertical span that crosses the
            // point's height.
            if (tick >= 80 && tick < 110) { double radius = QueenNova.radius(tick); for (Object value : field_70170_p.func_72872_a(EntityPlayer.class, field_70121_D.func_72314_b(13D, 3D, 13D))) { EntityPlayer player = (EntityPlayer)value; double distance = Math.sqrt(player.func_70092_e(point.field_72450_a, player.field_70163_u, point.field_72449_c)); if (distance >= 3D && distance <= 12D && Math.abs(distance - radius) < 1.0D && player.field_70163_u < point.field_72448_b + 1.2D && player.field_70121_D.field_72337_e > point.field_72448_b) hitSpell(player, 16F); } }
            return;
        }
        // Mode 4 raises a ritual at tick 90. Mode 1 fires three rays at ticks 60, 70 and 80, at
        // yaw offsets of -22, 0 and +22 degrees (tick 70 gives lane 1, offset 0). Each ray runs 32
        // blocks from 1.2 above the point, is cut at the first block struck, and hits players
        // within 1.1 + half width of the segment.
        if (mode == 4 && tick == 90) DreadRitual.raise(this, func_70638_az(), point, castYaw(), func_110124_au().toString()); if (mode == 1 && tick >= 60 && tick <= 80 && tick % 10 == 0) { int lane = (tick - 60) / 10; Vec3 start = point.func_72441_c(0D, 1.2D, 0D), look = BossPatterns.ray(start, castYaw() + (lane - 1) * 22, 32D); MovingObjectPosition impact = field_70170_p.func_72933_a(Vec3.func_72443_a(start.field_72450_a, start.field_72448_b, start.field_72449_c), look); if (impact != null) look = impact.field_72307_f; for (Object value : field_70170_p.func_72872_a(EntityPlayer.class, field_70121_D.func_72314_b(34D, 5D, 34D))) { EntityPlayer player = (EntityPlayer)value; if (RevenantCombat.segmentDistance(Vec3.func_72443_a(player.field_70165_t, player.field_70163_u + player.field_70131_O * 0.5D, player.field_70161_v), start, look) < 1.1D + player.field_70130_N * 0.5D) hitSpell(player, 12F); } }
        // Five runes at ticks 70–110 use indices 0–4; the box query is narrowed to a horizontal
        // circle of RUNE_RADIUS.
        if (mode == 2 && tick >= 70 && tick <= 110 && (tick - 70) % 10 == 0) { Vec3 impact = BossPatterns.rune(point, castYaw(), (tick - 70) / 10); for (Object value : field_70170_p.func_72872_a(EntityPlayer.class, AxisAlignedBB.func_72330_a(impact.field_72450_a - BossPatterns.RUNE_RADIUS, impact.field_72448_b - 2D, impact.field_72449_c - BossPatterns.RUNE_RADIUS, impact.field_72450_a + BossPatterns.RUNE_RADIUS, impact.field_72448_b + 4D, impact.field_72449_c + BossPatterns.RUNE_RADIUS))) { EntityPlayer player = (EntityPlayer)value; if (player.func_70092_e(impact.field_72450_a, player.field_70163_u, impact.field_72449_c) < BossPatterns.RUNE_RADIUS * BossPatterns.RUNE_RADIUS) hitSpell(player, 14F); } }
        // Ring spell for ticks 60–99, hitting players 4–16 blocks out within 1 block of
        // ringRadius(tick).
        if (mode == 3 && tick >= 60 && tick < 100) { double radius = BossPatterns.ringRadius(tick); for (Object value : field_70170_p.func_72872_a(EntityPlayer.class, field_70121_D.func_72314_b(18D, 3D, 18D))) { EntityPlayer player = (EntityPlayer)value; double dx = player.field_70165_t - point.field_72450_a, dz = player.field_70161_v - point.field_72449_c, range = Math.sqrt(dx * dx + dz * dz); if (range >= 4D && range <= 16D && Math.abs(range - radius) < 1.0D && player.field_70163_u < point.field_72448_b + 1.2D && player.field_70121_D.field_72337_e > point.field_72448_b) hitSpell(player, 12F); } }
        // Plays at tick 60 for every mode and on each rune tick.
        if (tick == 60 || mode == 2 && tick >= 70 && tick <= 110 && tick % 10 == 0) field_70170_p.func_72956_a(this, "mob.wither.shoot", 0.8F, 0.8F);
    }

    /**
     * Set.add returns false for a repeat, so a player is damaged only once per cast.
     */
    private void hitSpell(EntityPlayer player, float damage) { if (validTarget(player) && func_70635_at().func_75522_a(player) && spellHits.add(player.func_145782_y())) player.func_70097_a(DamageSource.func_76354_b(this, this), damage); }

    private void summonGuard(EntityLivingBase target)
    {
        EntityIafCreature guard = guardsSpawned % 2 == 0 ? new EntityDreadThrall(field_70170_p) : new EntityDreadKnight(field_70170_p);
        // Tries 8 spots 6 blocks out at 45° steps (i = 2 is 90°, straight along +z). It takes the
        // first clear, collision-free spot with ground within 0.4 below, and then stops even if
        // the world rejects the spawn.
        for (int i = 0; i < 8; i++) { double angle = i * Math.PI / 4D; guard.func_70107_b(field_70165_t + Math.cos(angle) * 6D, field_70163_u, field_70161_v + Math.sin(angle) * 6D); if (field_70170_p.func_72899_e((int)guard.field_70165_t, (int)guard.field_70163_u, (int)guard.field_70161_v) && field_70170_p.func_72945_a(guard, guard.field_70121_D).isEmpty() && field_70170_p.func_72855_b(guard.field_70121_D) && field_70170_p.func_72945_a(guard, guard.field_70121_D.func_72329_c().func_72317_d(0D, -0.4D, 0D)).size() > 0) { guard.getEntityData().func_74778_a("DreadQueenOwner", func_110124_au().toString()); guard.func_110163_bv(); guard.func_70624_b(target); if (field_70170_p.func_72838_d(guard)) guardsSpawned++; return; } }
    }

    private boolean summonRevenant(EntityLivingBase target)
    {
        // Tries 12 spots 36 blocks out at 30° steps, 12 above the queen but capped at
        // func_72940_L() - 12. Each needs a padded box that is loaded, clear and passes both fluid
        // checks.
        for (int i = 0; i < 12; i++) { double angle = i * Math.PI / 6D; EntityQueenUndeadDragon dragon = new EntityQueenUndeadDragon(field_70170_p); dragon.func_70107_b(field_70165_t + Math.cos(angle) * 36D, Math.min(field_70170_p.func_72940_L() - 12, field_70163_u + 12D), field_70161_v + Math.sin(angle) * 36D); AxisAlignedBB box = dragon.field_70121_D.func_72314_b(2D, 2D, 2D); if (field_70170_p.func_72904_c((int)box.field_72340_a, (int)box.field_72338_b, (int)box.field_72339_c, (int)box.field_72336_d, (int)box.field_72337_e, (int)box.field_72334_f) && field_70170_p.func_72945_a(dragon, box).isEmpty() && !field_70170_p.func_72953_d(box) && field_70170_p.func_72855_b(box)) { dragon.getEntityData().func_74778_a("DreadQueenOwner", func_110124_au().toString()); dragon.setFlying(true); dragon.func_70624_b(target); if (field_70170_p.func_72838_d(dragon)) { linkRevenant(dragon); return true; } } }
        return false;
    }

    @Override public void func_70014_b(NBTTagCompound nbt) { super.func_70014_b(nbt); nbt.func_74768_a("QueenGuards", guardsSpawned); nbt.func_74757_a("QueenRevenantCalled", revenantCalled); nbt.func_74778_a("QueenRevenantUUID", revenant); }
    /**
     * Guards are clamped to 0–6 and cooldown to 20 on load, and the shield is recomputed from the
     * stored UUID.
     */
    @Override public void func_70037_a(NBTTagCompound nbt) { super.func_70037_a(nbt); guardsSpawned = Math.max(0, Math.min(6, nbt.func_74762_e("QueenGuards"))); revenantCalled = nbt.func_74767_n("QueenRevenantCalled"); revenant = nbt.func_74779_i("QueenRevenantUUID"); cooldown = 20; refreshShield(); }
    /**
     * nextInt(5) gives 0–4, so 8–12 items drop.
     */
    @Override protected void func_70628_a(boolean recentlyHit, int looting) { if (IceAndFireLegacy.witherbone != null) func_145779_a(IceAndFireLegacy.witherbone, 8 + field_70146_Z.nextInt(5)); }
}
