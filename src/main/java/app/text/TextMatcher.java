package app.text;

/** Compares two texts, optionally ignoring case. */
public final class TextMatcher {
    private TextMatcher() {
    }

    public static boolean matches(String text, String other, boolean ignoreCase) {
        return ignoreCase ? text.equalsIgnoreCase(other) : text.equals(other);
    }
}
