/*
 * Contract for a shared UiAction event stream, with registering and unregistering of events.
 */
package app.architecture;

import kotlinx.coroutines.flow.SharedFlow;

public interface EventSource {
    SharedFlow<UiAction> events();

    void register(UiAction event);

    void unregister(UiAction event);
}
