/*
 * Entry point through which the Hilt component fills in a PushMessagingService's dependencies.
 */
package app.actions;

import it.rallenex.rallenex.feature.push.PushMessagingService;

public interface PushMessagingInjector {
    void inject(PushMessagingService pushMessagingService);
}
