package app.product.compose

import analytics.EventTracker
import app.store.availability.FirstAvailabilityHelper
import app.bridge3.CoroutineScopeHolder
import app.coroutine.IoDispatcher
import app.navigation2.AppNavigator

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
)
