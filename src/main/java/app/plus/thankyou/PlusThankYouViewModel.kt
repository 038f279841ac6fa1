/*
 * Backs the Plus thank-you screen. The base widget view model handles loading, events and actions,
 * while this class supplies the request and the state storage. Navigation arguments are read from
 * SavedStateHandle at construction. They feed a single getPlusThankYou call, started from init
 * through refresh with progress shown and offset 0. State lives in a Compose mutableStateOf and is
 * exposed through the overridden state property, so each assignment reaches the composables that
 * read it. Unlike the e-mail screen, no network status delegate is passed.
 */
package app.plus.thankyou

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.dynamictext.read
import app.dynamictext.resourceApiCall
import app.navigation2.AppNavigator
import app.screendata.ScreenDataViewModelDelegate
import it.rallenex.rallenex.data.source.network.SmApiService
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PlusThankYouViewModel @Inject constructor(
    dataDelegate: ScreenDataViewModelDelegate,
    delegateScope: CoroutineScopeHolder,
    settings: SettingsHolder,
    val repository: SmApiService,
    navigationHandler: AppNavigator,
    sharedMessage: UiEvents,
    widgetListViewHelper: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    widgetActionDelegate: WidgetActionDelegate,
) : BaseWidgetScreenViewModel<PlusThankYouUIState>(
    delegateScope,
    screenDataViewModelDelegate = dataDelegate,
    networkStatusDelegate = null,
    settingsHolder = settings,
    widgetActionDelegate = widgetActionDelegate,
    navigationHandler = navigationHandler,
    widgetListViewHelper = widgetListViewHelper,
    sharedMessage = sharedMessage
) {
    /**
     * Property initializers run in declaration order, so this is read before the init block below
     * launches the request that uses it.
     */
    private val commonArgs: CommonArgs = savedStateHandle.read()
    /**
     * Initialized ahead of init, so the state property has a holder by the time the init coroutine
     * starts.
     */
    private val uiState = mutableStateOf(PlusThankYouUIState())

    init {
        viewModelScope.launch {
            // The lambda reads args only when refresh invokes it, and hands back whatever
            // resourceApiCall produces for the base class to apply.
            refresh(useProgress = true, silent = false, offset = 0) {
                val args = commonArgs.navArgs.args
                resourceApiCall {
                    repository.getPlusThankYou(args)
                }
            }
        }
    }

    override fun PlusThankYouUIState.withEvents(
        updatedEvents: ArrayList<ScreenEvent>,
    ): PlusThankYouUIState {
        // Only the event list is replaced, so the current loading flag is kept.
        return copy(events = updatedEvents)
    }

    override fun PlusThankYouUIState.withLoading(
        loading: Boolean
    ): PlusThankYouUIState = copy(loading = loading)

    /**
     * Overwrites the state entirely. Callers copy from state to keep the other fields.
     */
    override var state: PlusThankYouUIState
        get() = uiState.value
        set(uiState) {
            // The parameter shadows the property's name, so this is needed to reach the holder;
            // writing its value triggers recomposition.
            this.uiState.value = uiState
        }

}
