package app.store.screen

import app.architecture.BaseWidgetScreenViewModel
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.debug.DebugNetworkRepository
import app.dynamictext.readArgs
import app.navigation2.AppNavigator
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.launch

class StoreListViewModel(
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    delegateScope: CoroutineScopeHolder,
    settingsHolder: SettingsHolder,
    navigationHandler: AppNavigator,
    private val debugNetworkRepository: DebugNetworkRepository,
    sharedMessage: UiEvents,
    widgetListViewHelper: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    widgetActionDelegate: WidgetActionDelegate,
) : BaseWidgetScreenViewModel<DallaVelUiState>(
        delegateScope = delegateScope,
        screenDataViewModelDelegate = screenDataViewModelDelegate,
        null,
        settingsHolder = settingsHolder,
        widgetActionDelegate = widgetActionDelegate,
        navigationHandler = navigationHandler,
        widgetListViewHelper = widgetListViewHelper,
        sharedMessage = sharedMessage,
    ) {

    /**
     * Declared above init, so it is already read when the init block uses it.
     */
    private val storeArgs: StoreArgs = savedStateHandle.readArgs()
    private val _state = mutableStateOf(DallaVelUiState())
    override var state: DallaVelUiState
        get() = _state.value
        set(value) {
            _state.value = value
        }

    init {
        initNetworkDelegate()
        // FAVORITES only when the "chip" argument's string form equals
        // SkeletonType.FAVORITES.value; a missing chip or any other value gives DEFAULT.
        state = state.copy(skeletonType = if (storeArgs.navArgs.args["chip"]?.toString() == SkeletonType.FAVORITES.value) SkeletonType.FAVORITES else SkeletonType.DEFAULT)
        // Loading starts at construction, after the network delegate is set up, and is cancelled
        // with the ViewModel.
        viewModelScope.launch { getScreenCoroutine() }
    }

    override fun DallaVelUiState.combineLoadings(
        list: ArrayList<Widget?>,
    ): DallaVelUiState {
        // Only events is replaced; every other field keeps its value.
        return copy(events = list)
    }

    override fun DallaVelUiState.updateLoading(isLoading: Boolean): DallaVelUiState {
        return copy(loading = isLoading)
    }

    /**
     * The nav args map goes out as its toString form.
     */
    fun getStoreParams(): Map<String, String> = mapOf(
        "link" to storeArgs.link,
        "locationId" to storeArgs.locationId,
        "storeId" to storeArgs.storeId,
        "args" to storeArgs.navArgs.args.toString(),
    )
}
