package app.util;

import kotlin.text.StringsKt;

/** Text helpers; the trailing int of J/contains is the unused default-argument mask. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean J(String text, String other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean contains(String text, String other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim(text);
    }
}
