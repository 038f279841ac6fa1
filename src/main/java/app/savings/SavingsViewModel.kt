/*
 * Drives the savings screen. On construction it reads the store arguments from saved state, starts
 * the network delegate, picks a skeleton from the chip argument and starts the first load with
 * getScreen. The UI state sits in Compose state. withEvents and withLoading give the base class
 * copies of it with new widgets or a new loading flag.
 */
package app.savings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.navigation2.AppNavigator
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.dynamictext.ArgsReader
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import javax.inject.Inject

@HiltViewModel
class SavingsViewModel @Inject constructor(
    delegateScope: CoroutineScopeHolder,
    val repository: SavingsRepository,
    widgetListViewHelper: ScreenEventBus,
    delegate: ScreenDataViewModelDelegate,
    widgetActionDelegate: WidgetActionDelegate,
    settingsHolder: SettingsHolder,
    navigationHandler: AppNavigator,
    sharedMessage: UiEvents,
    savedStateHandle: SavedStateHandle
) : BaseWidgetScreenViewModel<SavingsUIState>(delegateScope, delegate, null,
    settingsHolder, widgetActionDelegate,
    navigationHandler, widgetListViewHelper,
    sharedMessage
) {
    /**
     * If the arguments can't be read, requireNotNull throws IllegalArgumentException with the
     * message "storeArgs", and the view model is not created.
     */
    val storeArgs: StoreArgs = requireNotNull(ArgsReader.readStoreArgs(savedStateHandle)) { "storeArgs" }
    override var state by mutableStateOf(SavingsUIState())
    override fun SavingsUIState.withEvents(widgets: ArrayList<ScreenEvent>) = copy(events = widgets)
    override fun SavingsUIState.withLoading(loading: Boolean) = copy(loading = loading)


    init {
        initNetworkDelegate()
        // The "chip" navigation argument selects which skeleton is shown while loading.
        state = state.copy(skeletonType = when (storeArgs.navArgs.args["chip"]?.toString()) {
            // The chip is compared as a string with each section's value. A missing chip, or any
            // other value, falls back to DEFAULT.
            SkeletonSection.ESSENTIALS.value -> SkeletonSection.ESSENTIALS
            SkeletonSection.OFFERS.value -> SkeletonSection.OFFERS
            else -> SkeletonSection.DEFAULT
        })
        getScreen()
    }

    /**
     * Each value is kept as given except args, which is stored as its string form. getScreen
     * passes this map as it is, and listScrolled filters and converts it.
     */
    fun buildTrackingParams() = mapOf("link" to storeArgs.link, "locationId" to storeArgs.locationId, "storeId" to storeArgs.storeId, "args" to storeArgs.navArgs.args.toString())
}
