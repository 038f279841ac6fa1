package availability.ui

import app.bridge3.CoroutineScopeHolder
import app.store.availability.FirstAvailabilityHelper
import app.coroutine.IoDispatcher
import kotlinx.coroutines.launch

/**
 * Holds the scope, helper and IO dispatcher that the action handlers use.
 */
class AvailabilityUIActionsResolver(
    val delegateScope: CoroutineScopeHolder,
    val firstAvailabilityHelper: FirstAvailabilityHelper,
    val ioCoroutineDispatcher: IoDispatcher
) {

    /**
     * A first-availability request is fetched on the IO dispatcher and written back through the
     * action's updater. Switching to the availability tab is the store-info sheet's own step:
     * there is nothing to fetch for it here.
     */
    fun resolve(action: AvailabilityUIAction) {
        when (action) {
            is AvailabilityUIAction.GetFirstAvailability ->
                delegateScope.launch(ioCoroutineDispatcher) { getFirstAvailabilityContinuation(action) }
            AvailabilityUIAction.SwitchToAvailabilityTab -> Unit
        }
    }
}
