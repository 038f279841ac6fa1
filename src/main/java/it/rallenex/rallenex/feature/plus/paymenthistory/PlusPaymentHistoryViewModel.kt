/*
 * A Hilt view model for the Plus payment history screen, with the same structure as the landing
 * screen's view model: BaseViewModel, plus a PaymentHistoryState held in Compose mutableStateOf.
 * On creation it calls loadCartRequestParams and then fetches the payment history screen for the
 * navigation args inside viewModelScope, passing the result to loadScreen. It does not override
 * isRefreshEnabled, so refresh behaviour comes from the base class.
 */
package it.rallenex.rallenex.feature.plus.paymenthistory

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cart.CartState
import app.navigation2.NavigationHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import ext.navArgs
import it.rallenex.rallenex.data.model.CartEntry
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import javax.inject.Inject
import kotlinx.coroutines.launch
import modal.ModalNavigator
import paymenthistory.PaymentHistoryState
import repository.PlusRepository
import repository.PlusRepositoryApi
import screen.PlusDataHandler
import screen.PlusScreenHandler
import viewmodel.BaseViewModel

@HiltViewModel
class PlusPaymentHistoryViewModel @Inject constructor(
    plusRepository: PlusRepository,
    plusDataHandler: PlusDataHandler,
    cartState: CartState,
    modalNavigator: ModalNavigator,
    navigationHandler: NavigationHandler,
    plusScreenHandler: PlusScreenHandler,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<PaymentHistoryState>(
    cartState,
    savedStateHandle = null,
    modalNavigator,
    navigationHandler,
    plusDataHandler,
    plusScreenHandler,
) {

    private val repository: PlusRepositoryApi = plusRepository

    /*
    * --------------- STATE -----------------------------------------
    */
    override var state: PaymentHistoryState by mutableStateOf(PaymentHistoryState())
    /**
     * Declared before init, so the args are already available when the load coroutine is launched.
     */
    private val args: CommonArgs = savedStateHandle.navArgs()

    init {
        loadCartRequestParams()
        viewModelScope.launch {
            // The fetch suspends inside viewModelScope and is cancelled if the view model is
            // cleared before it finishes.
            loadScreen(repository.getPaymentHistoryScreen(args))
        }
    }

    /**
     * Only the item list is replaced, and the loading flag and all other fields carry over through
     * copy.
     */
    override fun PaymentHistoryState.updateScreen(items: ArrayList<CartEntry>): PaymentHistoryState {
        return copy(
            items = items,
        )
    }

    /**
     * Sets only isLoading, which leaves existing items in place during a reload.
     */
    override fun PaymentHistoryState.withLoading(isLoading: Boolean): PaymentHistoryState {
        return copy(isLoading = isLoading)
    }

}
