/*
 * Marker type for conversation screen events. NoneEvent is a shared singleton instance.
 */
package app.conversation3;

public interface ScreenEvent {
    public static final class NoneEvent implements ScreenEvent {
        public static final ScreenEvent.NoneEvent INSTANCE = new NoneEvent();
    }
}
