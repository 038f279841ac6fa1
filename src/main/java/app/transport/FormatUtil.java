package app.transport;

/**
 * Shared pieces of the generated equals/hashCode/toString code.
 */
public final class FormatUtil {

    private FormatUtil() {
    }

    /** One step of a data-class hash: (running hash + bits of the float) * multiplier. */
    public static int hashFloat(float value, int hash, int multiplier) {
        return (hash + Float.floatToIntBits(value)) * multiplier;
    }

    /** Same as {@link #hashFloat}. */
    public static int mixFloat(float value, int hash, int multiplier) {
        return hashFloat(value, hash, multiplier);
    }

    /** Same as {@link #hashFloat}. */
    public static int mixHash(float value, int hash, int multiplier) {
        return hashFloat(value, hash, multiplier);
    }

    /** Ends a toString text: the last value and the closing suffix. */
    public static String finish(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Same as {@link #finish}. */
    public static String wrap(StringBuilder builder, Object value, String suffix) {
        return finish(builder, value, suffix);
    }

    /** The two values one after the other, appended to {@code builder}. */
    public static String concat(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** The two values one after the other. */
    public static String combine(Object first, Object second) {
        return concat(new StringBuilder(), first, second);
    }
}
