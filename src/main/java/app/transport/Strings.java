package app.transport;

import androidx.compose.runtime.Composer;

/**
 * Shared pieces of the generated toString and remember code: the opening of a toString text, and
 * the step from one remembered slot's group to the next.
 */
public final class Strings {

    private Strings() {
    }

    /** The first five pieces of a toString text, e.g. "Name(a=", a, ", b=", b, ", c=". */
    public static StringBuilder newBuilder(String start, Object first, String middle, Object second, String end) {
        StringBuilder builder = new StringBuilder(start);
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        builder.append(end);
        return builder;
    }

    /** Same as {@link #newBuilder}. */
    public static StringBuilder builder(String start, Object first, String middle, Object second, String end) {
        return newBuilder(start, first, middle, second, end);
    }

    /** Same as {@link #newBuilder}. */
    public static StringBuilder startBuilder(String start, Object first, String middle, Object second, String end) {
        return newBuilder(start, first, middle, second, end);
    }

    /**
     * Closes the current replace group, opens the next one under {@code key} and returns the value
     * remembered in it.
     */
    public static Object replaceGroup(Composer composer, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }
}
