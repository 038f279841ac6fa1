/*
 * Actions for the change-payment screen, where NavigateBack is a singleton with no data.
 */
package plus.changepayment;

import app.architecture.ScreenEvent;

public abstract class PaymentAction extends ScreenEvent {

    public static final class NavigateBack extends PaymentAction {
        public static final NavigateBack INSTANCE = new NavigateBack();
        @Override
        public final boolean equals(Object obj) {
            // Equal to itself or to any other NavigateBack instance; the constant hashCode keeps
            // equal objects hashing alike.
            if (this != obj) {
                if (!(obj instanceof NavigateBack)) {
                    return false;
                }
            }
            return true;
        }
        @Override
        public final int hashCode() {
            return 958758914;
        }
        @Override
        public final String toString() {
            return "NavigateBack";
        }
    }
}
