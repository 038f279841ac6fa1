/*
 * Loads a store's availability once, when the view model is created, and exposes the result as
 * Compose state and as a day calendar kept in the AvailabilityHolder. The init block reads the
 * store arguments and the optional funnel from the SavedStateHandle, then launches
 * loadAvailability in viewModelScope. On success, the header texts and content are set and the
 * days go to the holder. On error, the parsed message becomes the content. Day selection from the
 * UI goes straight to the same holder.
 */
package app.availability

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.catalog.CatalogService
import app.dynamictext.ArgsReader
import app.dynamictext.ErrorResponseParser
import app.dynamictext.buildAnnotatedString
import app.dynamictext.resourceApiCall
import app.dynamictext.toAnnotatedText
import app.dynamictext.toNullableText
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.tls.AvailabilityHolder
import it.rallenex.rallenex.data.model.availabilities.Day
import kotlinx.coroutines.launch
import store.network.AvailabilityWithDateLambda

// Loading and error streams as well as execute() are forwarded to the delegate.
class AvailabilityViewModel(
    private val availabilityRepository: CatalogService,
    private val delegate: NetworkStatusDelegate,
    private val dispatcher: AvailabilityHolder,
    private val trackingService: EventTracker,
    savedStateHandle: SavedStateHandle,
) : MutableStateViewModel<AvailabilityModalUIState>(networkDelegate = delegate),
    RecaptchaRunner by delegate
{

    // Backing Compose state for the state property, so every read and write of state goes through
    // this one holder and Compose observes it.
    private val uiState = mutableStateOf(AvailabilityModalUIState())

    init {
        // Runs before the load is launched, so the delegate is initialised before fetchData is
        // called.
        initNetworkDelegate()
        // Throws IllegalArgumentException with the message storeArgs if the store arguments are
        // absent, so the view model cannot be built without them.
        val args = requireNotNull(ArgsReader.readStoreArgs(
            savedStateHandle = savedStateHandle
        )) { "storeArgs" }
        // Null when no funnel was passed; it is handed to the request unchanged.
        val df = savedStateHandle.get<String>("funnel")
        viewModelScope.launch {
            loadAvailability(
                storeId = args.storeId,
                locationId = args.locationId,
                funnel = df
            )
        }
    }

    /** The store's calendar (days and hours) the modal draws. */
    val calendar: AvailabilityHolder get() = dispatcher

    /** A day of the calendar was chosen: its hours are shown. */
    fun onDaySelected(day: Day) {
        dispatcher.selectDay(day)
    }

    override var state: AvailabilityModalUIState
        get() = uiState.value
        set(value) {
            uiState.value = value
        }

    // Each of these overrides returns a copy with only that one field replaced, keeping all other
    // fields.
    override fun AvailabilityModalUIState.withEvents(events: ArrayList<ScreenEvent>): AvailabilityModalUIState {
        return copy(events = events)
    }

    override fun AvailabilityModalUIState.withLoading(loading: Boolean): AvailabilityModalUIState {
        return copy(loading = loading)
    }

    private suspend fun loadAvailability(
        storeId: String, locationId: String, funnel: String?) {
        // The delegate is asked to show its loader but not an error; failures reach the modal
        // through the ErrorResource branch below as TextContent.
        val result = delegate.fetchData(
            showLoader = true,
            showError = false
        ) {
            resourceApiCall {
                // The lambda's parameters are the API's path and query in order: location, store,
                // funnel.
                AvailabilityWithDateLambda(availabilityRepository, locationId, storeId, funnel).invoke()
            }

        }
        when (result) {
            is Success -> {
                // The response payload; its own data field is the day list handed to the calendar
                // holder.
                val data = result.data.data
                uiState.value = uiState.value.copy(
                    storeName = data.storeName.toAnnotatedText(),
                    title = data.title.toNullableText(),
                    footerMessage = data.footerMessage?.buildAnnotatedString(),
                    content = AvailabilityModalUIState.Content.AvailableContent
                )
                dispatcher.setDays(data.data)
                // Each tracking event is logged once, in list order; a null list logs nothing.
                data.tracking?.let { list ->
                    list.forEach { trackingService.logTracking(it) }
                }
            }
            is ErrorResource -> {
                // Only content changes here, so the previous store name, title and footer stay as
                // they were.
                val errorResponse = ErrorResponseParser.toErrorResponse(result.error)
                uiState.value = uiState.value.copy(
                    content = AvailabilityModalUIState.Content.TextContent(
                        text = errorResponse.error.toAnnotatedText()
                    )
                )
            }
            is Loading -> {}
        }
    }
}
