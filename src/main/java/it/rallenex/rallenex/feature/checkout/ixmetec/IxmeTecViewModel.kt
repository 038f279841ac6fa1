/*
 * Loads an order's timeslots once when the view model is built, mirrors the day and hour choices
 * kept by an availability holder into Compose state, and submits the chosen slot before
 * navigating. Each server call runs through execute(true) wrapping resourceApiCall, and a result
 * is used only when that call yields a non-null value. Every state change replaces the whole
 * IxmeTecUIState with copy, so the screen always observes one complete object. Tracking entries
 * returned with either response are sent before the state changes or navigation happens.
 */
package it.rallenex.rallenex.feature.checkout.ixmetec

import tracking.TrackingService
import app.navigation2.AppNavigator
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.EventSource
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.architecture.UiAction
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.dynamictext.ArgsReader
import app.dynamictext.buildAnnotatedString
import app.dynamictext.resourceApiCall
import app.helpers.EmptyValues
import app.tls.AvailabilityHolder
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.data.model.availabilities.Hour
import it.rallenex.rallenex.data.model.checkout.IxmeTecRequest
import it.rallenex.rallenex.data.source.network.SmApiService
import ixmetec.IxmeTecUIState
import kotlinx.coroutines.launch

/**
 * Changing the delivery timeslot of a placed order: the order's timeslots are read
 * (GET orders/{orderId}/timeslots), a day and an hour are chosen, and the choice is sent
 * (PUT orders/{orderId}/timeslots), after which the server's next link opens.
 */
class IxmeTecViewModel(
    delegateScope: CoroutineScopeHolder,
    savedStateHandle: SavedStateHandle,
    private val smApiService: SmApiService,
    private val trackingService: TrackingService,
    val navigationHandler: AppNavigator,
    networkStatusDelegate: NetworkStatusDelegate,
    widgetActionDelegate: WidgetActionDelegate,
) : MutableStateViewModel<IxmeTecUIState>(delegateScope, networkStatusDelegate),
    RecaptchaRunner by networkStatusDelegate,
    EventSource by widgetActionDelegate {

    /**
     * Backed by Compose mutableStateOf, so each assignment of a new copy is seen by composables
     * reading state.
     */
    override var state: IxmeTecUIState by mutableStateOf(
        IxmeTecUIState()
    )

    val orderId = ArgsReader.orderId(savedStateHandle)

    /**
     * An absent funnel becomes an empty string, and it is sent only with the timeslot read, not
     * with the submit.
     */
    val funnel  = savedStateHandle.get<String>("funnel") ?: ""

    /** The days and hours offered, with the chosen ones. */
    private val availability = AvailabilityHolder(3)

    init {
        initNetworkDelegate()
        // Loading starts here without any call from the screen, so the first frame shows the
        // default state until the request ends.
        viewModelScope.launch {
            loadTimeslots()
        }
    }

    private suspend fun loadTimeslots() {
        // When execute yields null, nothing below runs: no tracking, no days, and the state keeps
        // its defaults.
        execute(true) { resourceApiCall { smApiService.getIxmeTec(orderId, funnel) } }?.let { data ->
            data.tracking?.forEach { trackingService.track(it) }
            // A null timeslot list is treated as no days at all.
            availability.setDays(data.timeslots.orEmpty())
            // availability.state is read after setDays, so the copied state already holds the new
            // days; a missing submit button text becomes EmptyValues.EMPTY.
            state = state.copy(
                header = data.headerMessage,
                notChangeable = data.notChangeable,
                errorDialog = data.errorDialog,
                submitButton = data.submitButton?.buildAnnotatedString() ?: EmptyValues.EMPTY,
                availabilityUIState = availability.state,
            )
        }
    }

    /**
     * The holder keeps the selection, and the copy below is what makes the screen see it.
     */
    fun onDayClick(day: Day) {
        availability.selectDay(day)
        state = state.copy(availabilityUIState = availability.state)
    }

    fun onTimeSlotClick(hour: Hour) {
        availability.selectHour(hour)
        state = state.copy(availabilityUIState = availability.state)
    }

    /**
     * Nothing is sent until a day and an hour are chosen.
     */
    fun onSubmitClick() {
        val day = availability.state.selectedDay ?: return
        val hour = availability.state.selectedHour ?: return
        viewModelScope.launch {
            execute(true) {
                // The request carries the day's date plus the hour's start and end times.
                resourceApiCall { smApiService.ixmeTec(orderId, IxmeTecRequest(day.date, hour.time, hour.timeEnd)) }
            }?.let { response ->
                response.tracking?.forEach { trackingService.track(it) }
                // Navigation follows only a non-null response, to whatever link the server
                // returns.
                navigationHandler.navigateWithArgs(response.nextLink)
            }
        }
    }

    /** The link of the "cannot be changed" view. */
    fun onEvent(link: String, tracking: String) {
        navigationHandler.navigateWithArgs(link)
    }

    fun onUIAction(action: UiAction) {
        register(action)
    }

    /**
     * The base class calls these to set events and the loading flag without knowing this state
     * type's fields.
     */
    override fun IxmeTecUIState.withEvents(events: ArrayList<ScreenEvent>): IxmeTecUIState = copy(events = events)

    override fun IxmeTecUIState.withLoading(loading: Boolean): IxmeTecUIState = copy(loading = loading)
}
