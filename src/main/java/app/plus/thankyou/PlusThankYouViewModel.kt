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
import app.screendata.fetchScreenDataDefault
import app.tls.AvailabilityHolder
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
    val repository: AvailabilityHolder,
    navigationHandler: AppNavigator,
    sharedMessage: UiEvents,
    widgetListViewHelper: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    widgetActionDelegate: WidgetActionDelegate,
) : BaseWidgetScreenViewModel(
    delegateScope,
    dataDelegate = dataDelegate,
    settings = settings,
    widgetActionDelegate = widgetActionDelegate,
    navigationHandler = navigationHandler,
    widgetListViewHelper = widgetListViewHelper,
    sharedMessage = sharedMessage
) {
    /**
     * Read once at construction from the SavedStateHandle. Later changes to the handle are not
     * picked up.
     */
    private val commonArgs: CommonArgs = savedStateHandle.read()
    private val uiState = mutableStateOf(PlusThankYouUIState())

    init {
        // The page is fetched once per view model instance, not on every recomposition or screen
        // re-entry.
        viewModelScope.launch {
            fetchScreenDataDefault {
                // The nav args are resolved inside the fetch block, at the time the request runs.
                val args = commonArgs.navArgs.getArgs()
                resourceApiCall {
                    repository.getThankYouPage(args)
                }
            }
        }
    }

    override fun combineLoadings(
        state: PlusThankYouUIState,
        updatedEvents: ArrayList<ScreenEvent>,
    ): PlusThankYouUIState {
        // Replaces the event list wholesale. Events left out of updatedEvents are lost.
        return state.copy(events = updatedEvents)
    }

    /**
     * Changes only the loading flag and keeps the pending events.
     */
    override fun withLoading(
        state: PlusThankYouUIState,
        loading: Boolean
    ): PlusThankYouUIState = state.copy(loading = loading)

    override fun getState(): PlusThankYouUIState {
        return uiState.value
    }

    /**
     * Overwrites the state entirely. Callers copy from getState() to keep the other fields.
     */
    override fun setUiState(uiState: PlusThankYouUIState) {
        this.uiState.value = uiState
    }

}
