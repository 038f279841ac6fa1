package app.logging2;

import java.util.TimeZone;

import java.util.ArrayList;

public final class Logger2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // The results are discarded; only the side effects of these calls matter.
        TimeZone.getTimeZone("UTC");
        new ArrayList<>();
        // A missing android.os.Build class is swallowed, so Logger2 still initializes on a plain
        // JVM without Android.
        try {
            Class.forName("android.os.Build");
        } catch (ClassNotFoundException ignored) {}
    }

    public static final class Sentinel {
    }

    public static final class Marker {
    }

    /** Log levels with their android.util.Log priorities. */
    public enum Level2 {
        /**
         * ASSERT (7) has no level here.
         */
        VERBOSE(2), DEBUG(3), INFO(4), WARN(5), ERROR(6);

        private final int priority;

        Level2(int priority) {
            this.priority = priority;
        }
    }

    /**
     * The lowest level that is written; the messaging kit's inlined log checks read it.
     */
    public static volatile Level2 level = Level2.VERBOSE;

    /** Writes the message to the Android log with the level's priority. */
    public static void log(Level2 level, String message) {
        android.util.Log.println(level.priority, "Logger2", message);
    }
}
