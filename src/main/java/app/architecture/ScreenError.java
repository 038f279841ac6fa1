/*
 * Two singleton ScreenEvent kinds that signal the screen error should be shown or hidden.
 */
package app.architecture;

public abstract class ScreenError extends ScreenEvent {

    public static final class ShowScreenError extends ScreenError {
        public static final ShowScreenError INSTANCE = new ShowScreenError();

        /**
         * Equality is by class alone, so the random label from ScreenEvent is ignored. Any two
         * ShowScreenError instances compare equal even though each has its own label.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowScreenError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash keeps hashCode consistent with the class-based equals.
            return -575758018;
        }

        @Override
        public final String toString() {
            return "ShowScreenError";
        }
    }

    public static final class HideScreenError extends ScreenError {
        /**
         * Shared instance. Any newly built HideScreenError is still equal to it.
         */
        public static final HideScreenError INSTANCE = new HideScreenError();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HideScreenError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 419426777;
        }

        @Override
        public final String toString() {
            return "HideScreenError";
        }
    }
}
