package availability.ui

import app.bridge3.CoroutineScopeHolder
import app.store.availability.FirstAvailabilityHelper
import app.coroutine.IoDispatcher

/**
 * Holds the scope, helper and IO dispatcher that the action handlers use.
 */
class AvailabilityUIActionsResolver(
    val delegateScope: CoroutineScopeHolder,
    val firstAvailabilityHelper: FirstAvailabilityHelper,
    val ioCoroutineDispatcher: IoDispatcher
)
