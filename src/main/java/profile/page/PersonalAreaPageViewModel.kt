/*
 * A Hilt view model that loads one profile page's screen data, picking the repository call from
 * the navigation link read from saved state. The init block loads most links at once, while
 * personal-information and payments wait for refreshIfNeeded, which onResume also calls, so those
 * two reload each time the screen comes back. UI state lives in a Compose mutable state that the
 * base class reads and writes through the state property and the withEvents and withLoading
 * copies.
 */
package profile.page

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.dynamictext.ArgsReader
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.resource.Resource
import app.screendata.DataConverters
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PersonalAreaPageViewModel @Inject constructor(
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    delegateScope: CoroutineScopeHolder,
    settingsHolder: SettingsHolder,
    navigationHandler: AppNavigator,
    uiEvents: UiEvents,
    screenEventBus: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    widgetActionDelegate: WidgetActionDelegate,
    val repository: ProfileServices
) : BaseWidgetScreenViewModel<PersonalAreaUiState>(
    delegateScope = delegateScope,
    screenDataViewModelDelegate = screenDataViewModelDelegate,
    networkStatusDelegate = null,
    settingsHolder = settingsHolder,
    widgetActionDelegate = widgetActionDelegate,
    navigationHandler = navigationHandler,
    widgetListViewHelper = screenEventBus,
    sharedMessage = uiEvents
) {
    /**
     * Read once at construction, so args.link is fixed for the view model's life and every link
     * branch below keys on it.
     */
    val args: CommonArgs = ArgsReader.read(savedStateHandle)
    /**
     * With structural equality, assigning a state equal to the current one does not notify Compose
     * observers.
     */
    private val uiState = mutableStateOf(PersonalAreaUiState(), structuralEqualityPolicy())

    init {
        initNetworkDelegate()
        // Personal information and payments are loaded through refreshIfNeeded()
        when (args.link) {
            "profile/personal-information",
            "profile/payments" -> Unit
            else -> loadData()
        }
    }

    /**
     * Backed by uiState, so every base-class update goes through Compose state and recomposes
     * readers.
     */
    override var state: PersonalAreaUiState
        get() = uiState.value
        set(newState) {
            uiState.value = newState
        }

    override fun PersonalAreaUiState.withEvents(
        list: ArrayList<ScreenEvent>,
    ): PersonalAreaUiState {
        // Replaces the whole event list rather than merging into it.
        return copy(events = list)
    }

    override fun PersonalAreaUiState.withLoading(
        loading: Boolean,
    ): PersonalAreaUiState {
        // Only the loading flag changes; the pending events are left unchanged.
        return copy(loading = loading)
    }


    fun loadData() {
        // Maps the link to a suspend loader, for example "profile/help" to getHelpPage; an
        // unlisted link yields null and nothing is launched.
        val source: (suspend () -> Resource<ApiResponse<ScreenData>>)? = when (args.link) {
            "profile/legal" ->
                suspend { repository.getLegalPage() }
            "profile/payments" ->
                suspend { repository.getPaymentsPage() }
            "profile/benefits" ->
                suspend { repository.getBenefitsPage() }
            "profile/personal-information" ->
                suspend { repository.getPersonalInformationPage() }
            "profile/help" ->
                suspend { repository.getHelpPage() }
            else -> null
        }

        source?.let {
            viewModelScope.launch {
                // Launched in viewModelScope, so the load is cancelled when the view model is
                // cleared.
                refresh(useProgress = false, silent = false, offset = 0, block = it)
            }
        }
    }

    fun refreshIfNeeded() {
        // Other links fall through and do nothing, since init already loaded them.
        when (args.link) {
            "profile/personal-information",
            "profile/payments" -> loadData()
        }
    }

    /** Back to the screen (after a modal link opened from it): reloads the pages that refreshIfNeeded reloads. */
    fun onResume() = refreshIfNeeded()

    /** The top bar's back arrow. */
    fun onBackPressed() = navigationHandler.popBackStack()
}
