package garrezo.iceandfirelegacy.boss;

/**
 * Health, melee damage and armour of one boss kind, filled in by BossContent.stats.
 */
public class MobStats {
    /**
     * These are plain mutable ints. BossContent keeps one static instance per kind, shared by
     * every mob of that kind.
     */
    public int health;
    public int attack;
    public int defense;
}
