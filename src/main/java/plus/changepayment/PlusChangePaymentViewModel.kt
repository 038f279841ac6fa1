/*
 * Holds the change-payment UI state and derives one flow per screen section from it. Each section
 * flow maps every emission of the single state flow to one field. An unchanged field is therefore
 * emitted again whenever another part of the state changes. Construction reads the navigation
 * arguments and launches LoadDataTask in viewModelScope. The base class writes events and the
 * loading flag onto state copies through reduce and withLoading.
 */
package plus.changepayment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseViewModel
import app.architecture.ScreenEvent
import app.bridge3.NetworkStatusDelegate
import app.navigation2.AppNavigator
import app.payment.CreditCardCreator
import app.tls.AvailabilityHolder
import app.ui.composables.UiEvents
import app.dynamictext.read
import analytics.EventTracker
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.DeleteConfirmationData
import kotlinx.coroutines.launch

class PlusChangePaymentViewModel(
    val stateHolder: AvailabilityHolder,
    val eventHolder: NetworkStatusDelegate,
    val paymentRepository: CreditCardCreator,
    val navigationHandler: AppNavigator,
    val sharedMessage: UiEvents,
    val trackingService: EventTracker,
    savedStateHandle: SavedStateHandle,
    dispatcher: CoroutineDispatcher
) : BaseViewModel<PlusChangePaymentUiState>(MutableStateFlow(PlusChangePaymentUiState()), runner = eventHolder) {

    /* -------------------- INPUT PROPERTIES -------------------- */
    // Arguments passed from navigation
    val args: CommonArgs = savedStateHandle.read()

    /**
     * This is read from UiEvents itself, not from the sharedMessage instance: the refreshes that a
     * deleted card requests (DeleteClickedTask), on which the page reloads.
     */
    val messageLiveData = UiEvents.refreshes

    // UI state variables derived from the state flow
    val amountFlow: Flow<List<DynamicStringComponent>?> = PrimaryComponentsFlow(state)
    val paymentMethodFlow: Flow<List<DynamicStringComponent>?> = SecondaryComponentsFlow(state)
    /**
     * Each collector of this flow starts its own collection of state and gets the tertiary
     * components of every state value.
     */
    val cardFlow = flow<List<DynamicStringComponent>?> { state.collect(TertiaryComponentsCollector(this)) }
    val summaryFlow: Flow<String?> = StringFlow(state)
    val confirmFlow = PlusCardsFlow(state)
    val errorFlow = PlusBooleanFlow(state)
    /**
     * Each emission is the state's deleteForm, which may be null, passed through
     * DeleteConfirmationCollector.
     */
    val addressFlow = flow<DeleteConfirmationData?> { state.collect(DeleteConfirmationCollector<PlusChangePaymentUiState>(this)) }

    /* -------------------- INITIALIZATION -------------------- */
    init {
        // The data load runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            LoadDataTask(this@PlusChangePaymentViewModel).invoke()
        }
    }

    override fun reduce(
        basicFormState: PlusChangePaymentUiState,
        fetchData: ArrayList<ScreenEvent>,
    ): PlusChangePaymentUiState {
        // Only events changes. Loading and the other fields are copied unchanged.
        return basicFormState.copy(events = fetchData)
    }

    override fun PlusChangePaymentUiState.withLoading(
        isLoading: Boolean,
    ): PlusChangePaymentUiState {
        // Called by the base class around loading. Only the loading flag differs in the returned
        // copy.
        return copy(loading = isLoading)
    }
}
