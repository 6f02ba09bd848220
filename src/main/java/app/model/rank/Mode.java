/*
 * Defines a fixed set of modes, each pairing an integer code with enabled and visible flags.
 * VALUES lists them in code order 0 to 4.
 */
package app.model.rank;

public class Mode {
    public static final Mode DEFAULT;
    public static final Mode OFF;
    public static final Mode ON;
    public static final Mode AUTO;
    public static final Mode[] VALUES;
    public final boolean enabled;
    public final boolean visible;
    public final int code;

    public Mode(int code, boolean enabled, boolean visible) {
        this.code = code;
        this.enabled = enabled;
        this.visible = visible;
    }

    static {
        DEFAULT = new Mode(0, true, false);
        OFF = new Mode(2, false, false);
        ON = new Mode(3, true, false);
        AUTO = new Mode(4, true, false);
        // The code-1 entry exists only inside this array and has no named constant. It is also the
        // only mode with visible set.
        VALUES = new Mode[]{DEFAULT, new Mode(1, true, true), OFF, ON, AUTO};
    }
}
