/*
 * Loads the landing-plus screen's events once, when the view model is created, and keeps the
 * screen state in Compose state for the widget-screen base class. The init block calls
 * initNetworkDelegate, then launches refresh, whose request fetches getLandingPlus with the
 * navigation args read from SavedStateHandle. withLoading and withEvents return copies of the
 * state with only that field changed.
 */
package feature.landingplus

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
import app.navigation2.AppNavigator
import app.screendata.ScreenDataViewModelDelegate
import it.rallenex.rallenex.data.source.network.SmApiService
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LandingPlusViewModel @Inject constructor(
    screenDataDelegate: ScreenDataViewModelDelegate,
    delegateScope: CoroutineScopeHolder,
    settingsHolder: SettingsHolder,
    private val tracker: SmApiService,
    navigationHandler: AppNavigator,
    uiEvents: UiEvents,
    screenEventBus: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    widgetActionDelegate: WidgetActionDelegate,
) : BaseWidgetScreenViewModel<LandingPlusUIState>(
    delegateScope,
    screenDataDelegate,
    null,
    settingsHolder,
    widgetActionDelegate,
    navigationHandler,
    screenEventBus,
    uiEvents
) {

    /**
     * Fixed at false; the only load started here is the one in init.
     */
    override val isRefreshEnabled: Boolean
        get() = false

    /**
     * Held in mutableStateOf so composables reading state recompose whenever it is replaced.
     */
    private val uiState = mutableStateOf(LandingPlusUIState())
    override var state: LandingPlusUIState
        get() = uiState.value
        set(value) {
            uiState.value = value
        }

    override fun LandingPlusUIState.withEvents(
        events: ArrayList<ScreenEvent>,
    ): LandingPlusUIState = copy(
        events = events,
    )

    override fun LandingPlusUIState.withLoading(loading: Boolean): LandingPlusUIState =
        copy(
            loading = loading,
        )

    //region RECEIVING ARGS
    private val commonArgs = ArgsReader.readArgs(savedStateHandle)
    //endregion

    init {
        initNetworkDelegate()
        viewModelScope.launch {
            // Starts from offset 0 with useProgress on and silent off.
            refresh(
                useProgress = true,
                silent = false,
                offset = 0,
            ) {
                // commonArgs is declared above the init block, so it has already been read when
                // this lambda runs.
                val args = commonArgs.navArgs.args
                resourceApiCall {
                    tracker.getLandingPlus(args)
                }
            }
        }
    }

}
