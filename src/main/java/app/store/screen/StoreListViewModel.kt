package app.store.screen

import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.catalog.CatalogService
import app.dynamictext.ArgsReader
import app.navigation2.AppNavigator
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.launch

/**
 * The store's quick shopping list (the store page opened from the hub): widgets loaded from the
 * store's quick-shopping endpoint.
 */
class StoreListViewModel(
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    delegateScope: CoroutineScopeHolder,
    settingsHolder: SettingsHolder,
    navigationHandler: AppNavigator,
    internal val catalogService: CatalogService,
    sharedMessage: UiEvents,
    widgetListViewHelper: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    widgetActionDelegate: WidgetActionDelegate,
) : BaseWidgetScreenViewModel<DallaVelUiState>(
        delegateScope,
        screenDataViewModelDelegate,
        null,
        settingsHolder,
        widgetActionDelegate,
        navigationHandler,
        widgetListViewHelper,
        sharedMessage,
    ) {

    /**
     * Declared above init, so it is already read when the init block uses it. A screen opened
     * without store arguments has empty ids.
     */
    internal val storeArgs: StoreArgs = ArgsReader.readStoreArgs(savedStateHandle) ?: StoreArgs("", "")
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
        viewModelScope.launch { GetScreenCoroutine(this@StoreListViewModel)() }
    }

    override fun DallaVelUiState.withEvents(events: ArrayList<ScreenEvent>): DallaVelUiState {
        // Only events is replaced; every other field keeps its value.
        return copy(events = events)
    }

    override fun DallaVelUiState.withLoading(loading: Boolean): DallaVelUiState {
        return copy(loading = loading)
    }

    /**
     * The list was scrolled; the next page loads when few items are left below the last visible
     * one. Each call runs in viewModelScope, so it ends when the view model is cleared.
     */
    fun onListScrolled(itemCount: Int, lastVisiblePosition: Int) {
        viewModelScope.launch { ListScrolledCoroutine(this@StoreListViewModel, itemCount, lastVisiblePosition)() }
    }

    /**
     * The nav args map goes out as its toString form.
     */
    fun getStoreParams(): Map<String, Any?> = mapOf(
        "link" to storeArgs.link,
        "locationId" to storeArgs.locationId,
        "storeId" to storeArgs.storeId,
        "args" to storeArgs.navArgs.args.toString(),
    )
}
