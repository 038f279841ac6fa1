/*
 * Drives the address picker screen. On creation, one coroutine loads the screen texts and then the
 * saved addresses, and each result is copied into a Compose state holder. The first saved delivery
 * address becomes the selected one. Clicks on the add button or on an address go to the navigator.
 * The base class changes events and loading through the two copy-based overrides at the end.
 */
package app.address3

import analytics.EventTracker
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.address.AddressNetworkRepository
import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.architecture.MutableStateViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.dynamictext.ArgsReader
import app.dynamictext.resourceApiCall
import app.dynamictext.toAnnotatedText
import app.navigation2.AppNavigator
import app.resource.Resource
import it.rallenex.rallenex.data.model.screen.AddressPickerScreen
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.launch
import app.screendata.logWithDefaults
import it.rallenex.rallenex.data.model.address.Address

class AddressPickerViewModel(
    private val addressUseCase: ScreenViewModelDelegate,
    private val dependencies: NetworkStatusDelegate,
    private val addressDataSource: AddressNetworkRepository,
    private val trackingService: EventTracker,
    private val navigationHandler: AppNavigator,
    savedStateHandle: SavedStateHandle
) : MutableStateViewModel<AddressPickerUiState>(networkDelegate = dependencies),
    RecaptchaRunner by dependencies, RecaptchaStateSource by addressUseCase {

    /**
     * With structuralEqualityPolicy, writing a state equal to the current one by data-class
     * equality does not notify readers, so identical copies cause no recomposition.
     */
    private val uiState = mutableStateOf(AddressPickerUiState(), structuralEqualityPolicy())

    init {
        initNetworkDelegate()
        val args = ArgsReader.commonArgs(savedStateHandle)
        val type = args.navArgs.args["type"]
        // This is true only when the type argument is exactly "click_and_collect"
        // (case-sensitive); a missing type gives null and falls back to false.
        val velraLix = type?.equals("click_and_collect") ?: false
        viewModelScope.launch {
            val screen = addressUseCase.getData<AddressPickerScreen>(
                { addressUseCase.screenRepository.getAddressPicker() },
                null
            )

            // A null screen leaves title, addButton and addButtonLink at their empty defaults, but
            // the addresses request still runs.
            if (screen != null) {
                // Picks titleVelraLix when velraLix is set, otherwise title.
                uiState.value = uiState.value.copy(
                    title = (if (velraLix) screen.titleVelraLix else screen.title).toAnnotatedText(),
                    addButton = screen.addAddressButton.toAnnotatedText(),
                    addButtonLink = screen.addAddressLink
                )
            }

            // Runs only after the screen request returns, because both calls are sequential in the
            // same coroutine.
            val addresses = execute(true) {
                resourceApiCall {
                    addressDataSource.getSavedAddresses()
                }
            }

            // A null result leaves the list empty and no address selected.
            if (addresses != null) {
                // For example, deliveries [A, B] give addresses [A, B] and selectedAddressId A's
                // id, while an empty list gives null.
                uiState.value = uiState.value.copy(
                    addresses = addresses.deliveries,
                    selectedAddressId = addresses.deliveries.firstOrNull()?.id
                )
            }
        }

    }

    /**
     * Any state assigned here replaces the whole AddressPickerUiState.
     */
    override var state: AddressPickerUiState
        get() = uiState.value
        set(value) {
            // The base class writes through this setter and init writes the holder directly, so
            // both read the latest value before copying.
            uiState.value = value
        }

    /**
     * Opens the add-address link of the screen; without one nothing happens.
     */
    fun onAddButtonClick() {
        // The link is read from the current state, so a click before the screen texts load does
        // nothing.
        state.addButtonLink?.let { navigationHandler.logWithDefaults(it) }
    }

    /**
     * Sends the address's trackings, when present, and then opens the address's store list.
     */
    fun onAddressSelect(address: Address) {
        address.tracking?.let { trackingService.logTrackings(it) }
        // Unlike the add-button link, storeListLink is passed without a null check.
        navigationHandler.logWithDefaults(address.storeListLink)
    }

    /**
     * Both overrides change one field and keep addresses and texts intact.
     */
    override fun AddressPickerUiState.withEvents(events: ArrayList<ScreenEvent>): AddressPickerUiState =
        copy(events = events)

    override fun AddressPickerUiState.withLoading(loading: Boolean): AddressPickerUiState =
        copy(loading = loading)
}
