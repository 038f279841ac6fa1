package app.product.compose

import analytics.EventTracker
import app.store.availability.FirstAvailabilityHelper
import app.bridge3.CoroutineScopeHolder
import app.coroutine.IoDispatcher
import app.navigation2.AppNavigator
import kotlinx.coroutines.launch

/**
 * Groups the dependencies store actions need; GetFirstAvailabilityLambda reads
 * firstAvailabilityHelper from it.
 */
class StoreUIActionsResolver(
    val delegateScope: CoroutineScopeHolder,
    val trackingService: EventTracker,
    val navigationHandler: AppNavigator,
    val firstAvailabilityHelper: FirstAvailabilityHelper,
    val ioCoroutineDispatcher: IoDispatcher
) {

    /**
     * A store row was tapped: its tracking is logged and its link opened. A row asking for its
     * first available slot shows the cached text at once when there is a fresh one; otherwise it
     * keeps its current text in the loading state while the slot is fetched. A row without a store
     * id or slot link asks for nothing.
     */
    fun resolve(action: StoreUiAction) {
        when (action) {
            is StoreUiAction.OnStoreClick -> {
                action.tracking?.let { trackingService.logTrackings(it) }
                navigationHandler.navigateWithArgs(action.link)
            }
            is StoreUiAction.GetFirstAvailability -> {
                val storeId = action.storeId ?: return
                val link = action.linkFirstAvailability ?: return
                val cached = firstAvailabilityHelper.getCachedText(storeId, link)
                if (cached != null) {
                    action.onUIStateUpdate(false, cached)
                    return
                }
                action.onUIStateUpdate(true, action.availability)
                delegateScope.launch {
                    GetFirstAvailabilityLambda(this@StoreUIActionsResolver, storeId, link, action.onUIStateUpdate)()
                }
            }
        }
    }
}
