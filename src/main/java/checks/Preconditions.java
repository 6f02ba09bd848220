package checks;

/** Argument and index checks that throw with a readable message. */
public final class Preconditions {
    private Preconditions() {
    }

    /** Throws IllegalArgumentException with template (its %s filled with value) when false. */
    public static void checkArgument(boolean expression, String template, long value) {
        if (!expression) {
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(value)));
        }
    }

    /** index must be in [0, size). */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    /** start..end must be a range inside [0, size]. */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") not inside [0, " + size + "]");
        }
    }
}
