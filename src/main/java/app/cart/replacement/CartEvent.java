/*
 * Screen events for the cart replacement screen. Close is the only case shown, a stateless
 * singleton.
 */
package app.cart.replacement;

import app.architecture.ScreenEvent;

public abstract class CartEvent extends ScreenEvent {

    public static final class Close extends CartEvent {
        public static final Close INSTANCE = new Close();

        /**
         * Any two Close objects are equal, since it has no fields, and hashCode returns a fixed
         * constant to match.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Close)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1708760269;
        }

        @Override
        public final String toString() {
            return "Close";
        }
    }
}
