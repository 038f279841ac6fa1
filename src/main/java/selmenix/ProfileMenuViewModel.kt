/*
 * Loads the personal-area screen for one store. On creation it reads store arguments from the
 * saved state, then asks the base widget-screen view model to fetch the PERSONAL_AREA endpoint
 * through PersonalAreaFetcher. The base class updates ProfileUIState through state and the
 * withEvents and withLoading copy hooks, and uiState holds the result.
 */
package selmenix

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.dynamictext.ArgsReader
import app.dynamictext.resourceApiCall
import app.model.Endpoint
import app.navigation2.AppNavigator
import app.profile.PersonalAreaFetcher
import app.profile.ProfileServices
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileMenuViewModel @Inject constructor(
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    delegateScope: CoroutineScopeHolder,
    settingsHolder: SettingsHolder,
    navigationHandler: AppNavigator,
    sharedMessage: UiEvents,
    widgetListViewHelper: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    widgetActionDelegate: WidgetActionDelegate,
    private val repository: ProfileServices
) : BaseWidgetScreenViewModel<ProfileUIState>(
    delegateScope = delegateScope,
    screenDataViewModelDelegate = screenDataViewModelDelegate,
    networkStatusDelegate = null,
    settingsHolder = settingsHolder,
    widgetActionDelegate = widgetActionDelegate,
    navigationHandler = navigationHandler,
    widgetListViewHelper = widgetListViewHelper,
    sharedMessage = sharedMessage,

) {
    /**
     * Reads and writes go through Compose mutable state, so composables reading state see each new
     * value the base class assigns.
     */
    override var state: ProfileUIState
        get() = uiState.value
        set(value) {
            uiState.value = value
        }
    private val uiState = mutableStateOf(ProfileUIState())
    /**
     * Creation fails with an IllegalArgumentException reading "storeArgs" when the saved state has
     * no store arguments. It is declared above init, so it is already set when init reads it.
     */
    private val storeArgs = requireNotNull(ArgsReader.readStoreArgs(savedStateHandle)) { "storeArgs" }

    /**
     * Replaces the whole event list through copy and keeps the loading flag as it is.
     */
    override fun ProfileUIState.withEvents(events: ArrayList<ScreenEvent>): ProfileUIState {
        return copy(events = events)
    }

    init {
        initNetworkDelegate()
        viewModelScope.launch {
            // The link, locationId and storeId go along as extra stat info. The dynamic content is
            // the Resource from running PersonalAreaFetcher for this location and store.
            getData(
                Endpoint.PERSONAL_AREA,
                additionalStatInfo = mapOf("link" to storeArgs.link, "locationId" to storeArgs.locationId, "storeId" to storeArgs.storeId),
                getDynamicContent = {
                    resourceApiCall(PersonalAreaFetcher(repository, storeArgs.locationId, storeArgs.storeId))
                },
            )
        }
    }

    override fun ProfileUIState.withLoading(loading: Boolean): ProfileUIState {
        return copy(loading = loading)
    }
}
