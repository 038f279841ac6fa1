package it.rallenex.rallenex.feature.checkout.ixmetec

import tracking.TrackingService
import app.navigation2.NavigationHandler
import S8.OrderRepository
import S8.OrderRepositoryImpl
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ea.TimeslotSelector
import fd.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ld.orderIdFrom
import ra.IxmeTecUiState
import sd.RequestDelegate

@HiltViewModel
class IxmeTecViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    repository: OrderRepositoryImpl,
    private val trackingService: TrackingService,
    private val dispatcher: RequestDelegate,
    val timeslotSelector: TimeslotSelector,
    val navigationHandler: NavigationHandler
) : BaseViewModel<IxmeTecUiState>(dispatcher) {

    /**
     * The injected implementation is kept only under the OrderRepository interface type.
     */
    private val repository: OrderRepository = repository

    override var uiState: IxmeTecUiState by mutableStateOf(
        IxmeTecUiState()
    )

    val orderId = savedStateHandle.orderIdFrom()

    /**
     * A missing "funnel" argument becomes an empty string, never null.
     */
    val funnel  = savedStateHandle.get<String>("funnel") ?: ""

    init {
        viewModelScope.launch {
            // The launch does not wait for loading, so loadInitialState is not guaranteed to see
            // loaded timeslots.
            loadTimeslots(this@IxmeTecViewModel, orderId)
        }
        loadInitialState()
    }

    /**
     * copy keeps every other field and replaces only the timeslots.
     */
    override fun IxmeTecUiState.withTimeslots(timeslots: ArrayList<Any>): IxmeTecUiState =
        copy(timeslots = timeslots)

    override fun IxmeTecUiState.withLoading(isLoading: Boolean): IxmeTecUiState = copy(isLoading = isLoading)
}
