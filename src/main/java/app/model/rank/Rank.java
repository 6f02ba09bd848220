/*
 * Models ranks as an integer level plus a strict flag. There are five named constants and a VALUES
 * table covering levels 0 to 10, and covers orders two ranks by level.
 */
package app.model.rank;

public class Rank {
    public static final Rank NONE;
    public static final Rank LOW;

    public static final Rank MEDIUM;

    public static final Rank HIGH;

    public static final Rank CRITICAL;

    public static final Rank[] VALUES;

    public final int level;

    public final boolean strict;

    public Rank(int level, boolean strict) {
        this.level = level;
        this.strict = strict;
    }

    // Lower level, or the same level when not strict (CRITICAL counts even though strict).
    public boolean covers(Rank rank) {
        final int level = this.level;
        final int thatLevel = rank.level;
        // && binds tighter than ||, so this reads as a lower level, or else (not strict or
        // identical to CRITICAL) and equal level. The CRITICAL test is by reference, so another
        // Rank(9, true) does not cover itself. By contrast, CRITICAL.covers(CRITICAL) is true.
        return level < thatLevel || (!this.strict || CRITICAL == this) && level == thatLevel;
    }

    static {
        NONE = new Rank(0, false);
        LOW = new Rank(2, false);
        MEDIUM = new Rank(4, false);
        HIGH = new Rank(6, false);
        CRITICAL = new Rank(9, true);
        // Twelve ranks in ascending level order, with the named constants in their slots. The two
        // level-10 entries differ only by strict: the non-strict one covers itself, the strict one
        // does not.
        VALUES = new Rank[]{
                NONE,
                new Rank(1, true),
                LOW,
                new Rank(3, true),
                MEDIUM,
                new Rank(5, true),
                HIGH,
                new Rank(7, true),
                new Rank(8, false),
                CRITICAL,
                new Rank(10, false),
                new Rank(10, true),
        };
    }
}
