package address.autocomplete

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.EventTracker
import app.address.AddressNetworkRepository
import app.architecture.BaseViewModel
import app.architecture.ScreenEvent
import app.callbacks2.PlacesNetworkRepository
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.dynamictext.read
import app.model.address.MapsAutocompleteResult
import app.navigation2.AppNavigator
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.screen.AutocompleteAddressScreen
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AutocompleteAddressViewModel(
    internal val placesRepository: PlacesNetworkRepository,
    val addressRepository: AddressNetworkRepository,
    internal val screenDelegate: ScreenViewModelDelegate,
    val navigationHandler: AppNavigator,
    private val trackingService: EventTracker,
    private val ioDispatcher: CoroutineDispatcher,
    internal val coroutineDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
    private val networkStatus: NetworkStatusDelegate
) : BaseViewModel<AutocompleteUiState>(
    MutableStateFlow(AutocompleteUiState()),
    stateSource = screenDelegate,
    runner = networkStatus
),
    RecaptchaRunner by networkStatus, RecaptchaStateSource by screenDelegate {

    /**
     * Read through SavedStateHandle, so the arguments are restored after process recreation.
     */
    internal val args: CommonArgs = savedStateHandle.read()
    val uiState: StateFlow<AutocompleteUiState> = state
    internal var addressIds: List<String> = emptyList()
    var sessionToken: AutocompleteSessionToken? = null

    // Prediction search job.
    private var searchJob: Job? = null

    // Predictions storage
    internal var predictions: List<MapsAutocompleteResult>? = null

    private val loadingFlow = MutableStateFlow(false)
    /**
     * loadingFlow is the only flow exposed here, and updateLoading never touches it.
     */
    override fun defaultFlows(): List<Flow<Boolean>> = listOf(loadingFlow)

    /**
     * The given events replace the previous list; they are not appended.
     */
    override fun reduce(state: AutocompleteUiState, events: ArrayList<ScreenEvent>) = state.copy(events = events)
    override fun AutocompleteUiState.withLoading(isLoading: Boolean) = copy(loading = isLoading)

    /**
     * Sets autocompleteLoading, which is separate from the loading field set by withLoading and
     * from loadingFlow.
     */
    internal fun updateLoading(value: Boolean) {
        state.update { it.copy(autocompleteLoading = value) }
    }

    /**
     * Puts the given text back in the search field; used to restore the query after a failed
     * lookup.
     */
    fun setQueryText(queryText: String) {
        state.update { it.copy(query = queryText) }
    }

    internal var addressScreen: AutocompleteAddressScreen? = null

    /**
     * The request runner of the address checks, which shows the loader and reports errors.
     */
    internal val dataSource: NetworkStatusDelegate get() = networkStatus
    private val liveData = MutableLiveData<Any>()
    init {
        viewModelScope.launch(ioDispatcher) {
            args.link?.let { route ->
                trackingService.logScreen(route)
            }
        }
    }
    /**
     * Sends an "Address Missing" event carrying the reason and a fixed track_from tag.
     */
    private fun trackAddressMissing(reason: String) {
        val data = mapOf(
            "address_missing" to reason,
            "track_from" to  "android/8.0.0"
        )
        trackingService.logTracking(Tracking("Address Missing", data))
    }

    /**
     * Only the addresses in state are emptied; the stored predictions and any running searchJob
     * are left as they are.
     */
    fun clearPredictions() {
        state.update {
            it.copy(addresses = listOf())
        }
    }

    /**
     * The search field's text: it is kept in the state; with the ignore-list terms taken out, fewer
     * than three characters clear the predictions, otherwise a new search replaces the running one
     * (the compiled query callback, CheckoutCallbackRouter kind 3).
     */
    fun onQuery(text: String) {
        state.update { it.copy(query = text) }
        var cleaned = text
        for (term in addressIds) {
            cleaned = cleaned.replace(term, "")
        }
        searchJob?.cancel()
        if (cleaned.trim().length < 3) {
            clearPredictions()
        } else {
            searchJob = viewModelScope.launch(coroutineDispatcher) {
                SearchTextChangedCoroutine(this@AutocompleteAddressViewModel, text)()
            }
        }
    }

    /** A tapped prediction: its place details are fetched and the address checked (CheckoutSectionCallback kind 4). */
    fun onAddressClick(result: MapsAutocompleteResult) {
        viewModelScope.launch(coroutineDispatcher) {
            AutocompleteResultClickedCoroutine(this@AutocompleteAddressViewModel, result)()
        }
    }

    /** The top bar's back arrow. */
    fun onBack() = navigationHandler.popBackStack()
}
