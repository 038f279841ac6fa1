package app.architecture;

import tg.ActionSharedFlow;

/**
 * Exposes a flow of actions and lets callers add or remove one.
 */
public interface EventSource {
    ActionSharedFlow<UiAction> events();

    void register(UiAction event);

    void unregister(UiAction event);
}
