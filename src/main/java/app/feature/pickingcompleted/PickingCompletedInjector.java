/*
 * Injection entry point that fills a picking-completed fragment's dependencies.
 */
package app.feature.pickingcompleted;

import it.rallenex.rallenex.feature.velralix.pickingcompleted.PickingCompletedFragment;

public interface PickingCompletedInjector {
    void inject(PickingCompletedFragment fragment);
}
