/*
 * Holds the search-address UI state and exposes the location client, repositories, navigator and
 * delegates that this package's helper classes read directly. Recaptcha state and running are
 * delegated to stateHolder and eventHolder. Construction reads the navigation arguments, then
 * starts the screen load in viewModelScope. The base class calls reduce to store event lists and
 * withLoading to set the loading flag, each on a copy of the state.
 */
package address

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.address.AddressNetworkRepository
import app.architecture.BaseViewModel
import app.architecture.ScreenEvent
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.callbacks2.PlacesNetworkRepository
import app.dynamictext.read
import app.navigation2.AppNavigator
import com.google.android.gms.location.FusedLocationProviderClient
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SearchAddressViewModel(
    val fusedLocationClient: FusedLocationProviderClient,
    val locationSource: AddressNetworkRepository,
    val addressRepository: PlacesNetworkRepository,
    val navigationHandler: AppNavigator,
    val stateHolder: ScreenViewModelDelegate,
    val eventHolder: NetworkStatusDelegate,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SearchAddressUiState>(MutableStateFlow(SearchAddressUiState()), stateHolder, eventHolder),
    RecaptchaStateSource by stateHolder,
    RecaptchaRunner by eventHolder {
    val args: CommonArgs
    var lastLatitude: Double? = null
    var lastLongitude: Double? = null

    init {
        args = savedStateHandle.read()
        // The load runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it ends.
        viewModelScope.launch { LoadScreenLambda(this@SearchAddressViewModel).invoke() }
    }

    override fun reduce(
        uiState: SearchAddressUiState,
        fetchData: ArrayList<ScreenEvent>,
    ): SearchAddressUiState = uiState.copy(events = fetchData)

    override fun SearchAddressUiState.withLoading(
        z: Boolean,
    ): SearchAddressUiState = copy(loading = z)
}
