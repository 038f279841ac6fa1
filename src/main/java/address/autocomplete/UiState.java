/*
 * Screen-event hierarchy whose one shown case, MessageState, carries a single message string.
 */
package address.autocomplete;

import app.architecture.ScreenEvent;

public abstract class UiState extends ScreenEvent {

    public static final class MessageState extends UiState {
        public final String message;

        public MessageState(String message) {
            this.message = message;
        }
    }
}
