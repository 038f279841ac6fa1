/*
 * Backs the thank-you screen: cart events and cart navigation are delegated to the injected
 * CartState and ModalNavigator, and navigation arguments come from the saved state. initialLoad
 * starts in viewModelScope as soon as the instance is built.
 */
package it.rallenex.rallenex.feature.plus.thankyou

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import javax.inject.Inject
import kotlinx.coroutines.launch
import util.navArgs
import plusdata.ThankYouSource
import plusdata.ThankYouSourceImpl
import cart.CartEvents
import cart.CartState
import modal.CartNavigation
import modal.ModalNavigator

@HiltViewModel
class PlusThankYouViewModel @Inject constructor(
    source: ThankYouSourceImpl,
    private val state: CartState,
    private val navigator: ModalNavigator,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    CartEvents by state,
    CartNavigation by navigator {

    /**
     * Kept under the ThankYouSource type, though it is injected as the concrete implementation.
     */
    private val source: ThankYouSource = source

    val args: CommonArgs = savedStateHandle.navArgs()

    init {
        viewModelScope.launch {
            initialLoad()
        }
    }
}
