/*
 * Drives an address autocomplete screen whose state is a flow seeded with
 * AutocompleteAddressUiState(0) and handed to FlowStateViewModel with the events delegate. The
 * base hooks are redirected: item lists land in predictions and loading lands in searching.
 * Construction passes an AutocompleteInitJob with the IO dispatcher to g_2.d. The session token,
 * search job, screen, place types and suggestions are mutable fields for that job and other
 * callers to fill. Event getters forward to the events delegate, and the companion helpers change
 * the expanded flag or send an "Address Missing" tracking event.
 */
package it.rallenex.rallenex.feature.address.autocomplete

import Ze.D_2
import Ze.F0_2
import Ze.I_2
import Ze.g_2
import addressmodel.AddressPrediction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import base.FlowStateViewModel
import base.UiState
import cf.f_2
import cf.i0_2
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import delegate.UiEvents
import delegate.UiEventsDelegate
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.data.model.screen.AutocompleteAddressScreen
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import navargs.readCommonArgs
import navigation.NavigationHandler
import placesdata.PlacesRepository
import placesdata.PlacesRepositoryImpl
import tracking.TrackingService

class AutocompleteAddressViewModel(
    placesRepository: PlacesRepositoryImpl,
    val eventsDelegate: UiEventsDelegate,
    val navigationHandler: NavigationHandler,
    val trackingService: TrackingService,
    ioDispatcher: gf.b_2,
    val mainDispatcher: D_2,
    savedStateHandle: SavedStateHandle,
) : FlowStateViewModel(
    i0_2.a(AutocompleteAddressUiState(0)), eventsDelegate
), UiEvents {

    var sessionToken: AutocompleteSessionToken? = null
    var searchJob: F0_2? = null
    var screen: AutocompleteAddressScreen? = null

    val placesRepository: PlacesRepository = placesRepository
    val ioDispatcher: D_2 = ioDispatcher
    val commonArgs: CommonArgs = readCommonArgs(savedStateHandle)

    var placeTypes: List<String> = emptyList()
    var suggestions: List<AddressPrediction> = emptyList()

    /**
     * This is the only entry returned by getLoadingFlows, so no other flow in this class is
     * offered as a loading source.
     */
    val loadingFlow = i0_2.a(false)
    /**
     * addressEvent names this same instance, not a read-only view, so holders of either property
     * can post to it.
     */
    val mutableAddressEvent = MutableLiveData<x4.b_2<MapsAddress>>()
    val addressEvent: MutableLiveData<x4.b_2<MapsAddress>> = mutableAddressEvent

    init {
        g_2.d(I_2.r(this), ioDispatcher, null, AutocompleteInitJob(this, null), 2)
    }

    override fun updateItems(state: UiState, list: ArrayList<*>): UiState {
        return (state as AutocompleteAddressUiState).copy(predictions = list)
    }

    override fun updateLoading(state: UiState, loading: Boolean): UiState {
        return (state as AutocompleteAddressUiState).copy(searching = loading)
    }

    override fun getLoadingFlows(): List<f_2<Boolean>> = listOf(loadingFlow)

    override fun getMessageLiveData() = eventsDelegate.messageLiveData
    override fun getErrorFlow() = eventsDelegate.errorFlow
    override fun getResultLiveData() = eventsDelegate.resultLiveData
    override fun getSearchFlow() = eventsDelegate.searchFlow

    /**
     * Despite the name, it changes only selected, setting it to Selection.None; predictions and
     * every other field are copied unchanged. Each pass re-reads stateFlow.value before building
     * the copy, so an update made by another caller between the read and the write is kept rather
     * than lost.
     */
    fun clearSuggestions() {
        // Retries until the new state is swapped in atomically
        do {
            val flow = stateFlow
            val value = flow.value
        } while (!flow.a(
                value,
                (value as AutocompleteAddressUiState).copy(selected = AutocompleteAddressUiState.Selection.None)
            )
        )
    }

    companion object {
        @JvmStatic
        fun setExpanded(model: AutocompleteAddressViewModel, expanded: Boolean) {
            // Retries until the new state is swapped in atomically
            do {
                val flow = model.stateFlow
                val value = flow.value
            } while (!flow.a(value, (value as AutocompleteAddressUiState).copy(expanded = expanded)))
        }

        @JvmStatic
        fun trackAddressMissing(model: AutocompleteAddressViewModel, address: String) {
            // LinkedHashMap keeps insertion order, so address_missing always comes before
            // track_from in the tracked properties; an empty address is sent unchanged.
            val map: MutableMap<String, String> = LinkedHashMap()
            map["address_missing"] = address
            map["track_from"] = "android/6.27.0"
            val tracking = Tracking("Address Missing", map)
            model.trackingService.track(tracking)
        }
    }
}
