/*
 * Holds the state of the address confirmation screen. At construction it reads the location args
 * and a JSON-encoded MapsAddress from the SavedStateHandle, then starts loading the screen data
 * with a lookup URL built from the map coordinates. It exposes that state through LiveData and
 * StateFlows. Recaptcha running is delegated to the network delegate and the recaptcha state to
 * the screen delegate. SaveAddressCoroutine reads locationArgs, addressText, streetNumberText and
 * the repository, navigator and tracker from here, so those members must stay readable.
 */
package app.address.confirm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.dynamictext.ArgsReader
import app.model.address.SelectedAddress
import app.navigation2.AppNavigator
import app.address.AddressNetworkRepository
import app.resource.Resource
import analytics.EventTracker
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.address.MapsAddress
import it.rallenex.rallenex.data.model.screen.ConfirmAddressScreen
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ConfirmAddressViewModel(
    internal val stateProvider: ScreenViewModelDelegate,
    private val repository: NetworkStatusDelegate,
    val addressRepository: AddressNetworkRepository,
    val trackingService: EventTracker,
    val navigationHandler: AppNavigator,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), RecaptchaRunner by repository, RecaptchaStateSource by stateProvider {

    /**
     * Construction fails with a NullPointerException when no location args can be read from the
     * saved state.
     */
    val locationArgs: LocationArgs = ArgsReader.readLocationArgs(savedStateHandle)!!

    /**
     * The "map_address" entry holds the selected address as JSON. When the entry is absent the
     * property is null, and a JSON null also decodes to null.
     */
    val mapsAddress: MapsAddress? = savedStateHandle.get<String>("map_address")
        ?.let { Moshi.Builder().build().adapter(MapsAddress::class.java).fromJson(it) }

    /**
     * These are snapshots of the map selection. SaveAddressCoroutine compares the user's input
     * against them to decide whether coordinates are still valid.
     */
    val addressText: String? = mapsAddress?.address
    val streetNumberText: String? = mapsAddress?.streetNumber

    internal val screenState = MutableLiveData<ConfirmAddressScreen>()
    /**
     * This is the same object as screenState, so a value posted to either one is seen through
     * both.
     */
    val screen: MutableLiveData<ConfirmAddressScreen> = screenState

    /**
     * What ConfirmAddressRoute draws: the screen texts and the address to confirm, each null until
     * loaded.
     */
    val screenState1 = MutableStateFlow<ConfirmAddressScreen?>(null)
    val messageState1 = MutableStateFlow<SelectedAddress?>(null)

    init {
        // The local copy lets the null checks below smart-cast mapsAddress.
        val mapsAddress = mapsAddress
        // The URL is null when there is no map address or either coordinate is missing. For
        // example, lat 45.1 and lng 9.2 give a URL ending in "?lat=45.1&lng=9.2".
        val url = if (mapsAddress?.lat == null || mapsAddress.lng == null) null else {
            "https://address-lookup.example/" +
                "?lat=" + mapsAddress.lat + "&lng=" + mapsAddress.lng
        }
        // The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch { getScreenData(url) }
    }
}
