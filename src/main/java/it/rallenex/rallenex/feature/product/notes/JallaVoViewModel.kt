/*
 * Decodes the notes screen's navigation argument into read-only fields and starts screen
 * initialization as soon as the view model is constructed.
 */
package it.rallenex.rallenex.feature.product.notes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartUpdater
import cart.CartViewModel
import it.rallenex.rallenex.data.model.screen.JallaVoScreen
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.JallaVoArgs
import kotlinx.coroutines.launch
import app.navigation2.NavigationHandler
import notes.initScreen
import screen.RequestDelegate
import screen.RequestExecutor
import screen.ScreenState
import screen.ScreenViewModel
import tracking.TrackingService

/**
 * Product notes screen. Arguments are read from the saved state; screen and request handling
 * are delegated to [screenSource] and [repository].
 */
class JallaVoViewModel(
    val viewModel: CartViewModel,
    val cartUpdate: CartUpdater,
    val trackingService: TrackingService,
    val screenSource: ScreenState,
    val repository: RequestDelegate,
    val navigationHandler: NavigationHandler,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    ScreenViewModel by screenSource,
    RequestExecutor by repository {

    /**
     * Parsed once from the saved state, and a default args object is used when the entry is absent
     * instead of failing.
     */
    val args =
        savedStateHandle.get<String>("jallaVoArgs")
            ?.let { JallaVoArgs.navType.parseValue(it) }
            ?: JallaVoArgs("", 0f, null, "", "")
    /**
     * Copied out of args at construction, so later changes to the saved state do not reach these
     * fields.
     */
    val productId: String = args.productId
    val barcode: String = args.barcode
    val note: String = args.note
    val quantity: Float = args.quantity
    val screenLiveData = MutableLiveData<JallaVoScreen>()
    /**
     * This is the same mutable instance, not a read-only view, so callers can post values through
     * either name.
     */
    val screen = screenLiveData

    init {
        // Runs in viewModelScope, so initialization is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch { initScreen() }
    }
}
