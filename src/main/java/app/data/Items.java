package app.data;

/** Constants for lists of items. */
public final class Items {
    /** How many items a list holds unless told otherwise. */
    public static final int DEFAULT_COUNT = 0;

    private Items() {
    }
}
