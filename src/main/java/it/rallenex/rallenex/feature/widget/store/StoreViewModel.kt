/*
 * Keeps the store widget's state in a single observable StoreState, together with availability,
 * navigation, tracking and optional filter and sorter dependencies. Replacing the whole StoreState
 * with an equal instance triggers no recomposition because of the structural equality policy.
 */
package it.rallenex.rallenex.feature.widget.store

import availability.FirstAvailabilityViewModel
import tracking.TrackingService
import app.navigation2.NavigationHandler
import theme.WidgetAlignment
import storestatus.StoreStatus
import androidx.compose.runtime.structuralEqualityPolicy
import storestate.StoreState
import coroutines.CoroutineDispatchers
import coroutines.StoreSelection
import androidx.lifecycle.ViewModel
import scheduling.Dispatcher
import it.rallenex.rallenex.data.model.Store
import androidx.compose.runtime.mutableStateOf

class StoreViewModel(
    val firstAvailabilityViewModel: FirstAvailabilityViewModel,
    val navigationHandler: NavigationHandler,
    val trackingService: TrackingService,
    storeFilter: Dispatcher?,
    val storeSorter: CoroutineDispatchers?,
) : ViewModel() {
    val storeFilter: CoroutineDispatchers? = storeFilter
    val storeState = mutableStateOf(
        StoreState(
            Store.StoreStyle.FLAT,
            null,
            WidgetAlignment.storeDefault,
            StoreStatus.INITIAL,
            null,
            false,
            null,
            null,
            null,
            "",
            null,
        ),
        structuralEqualityPolicy()
    )
    /**
     * Shortcut to the current value; reading it inside a composable subscribes that composable to
     * storeState.
     */
    val storeState_: StoreState get() = storeState.value
    /**
     * Plain property, so changes are not observed by Compose.
     */
    var storeSelection: StoreSelection? = null
}
