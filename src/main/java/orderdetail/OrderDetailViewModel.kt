/*
 * Fetches the detail of one order as soon as the view model is created, using the order id and
 * arguments read from SavedStateHandle. The init block launches getData in viewModelScope with the
 * ORDER_DETAIL endpoint, a map of statistics info and a loader that calls the profile repository.
 * withEvents and withLoading return copies of the state with only one field replaced, and
 * header-bar clicks navigate to the profile help route.
 */
package orderdetail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.dynamictext.read
import app.dynamictext.ArgsReader
import app.model.Endpoint
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.navigation2.AppRoute
import kotlinx.coroutines.launch

@HiltViewModel
class OrderDetailViewModel @Inject constructor(
    val tracker: ScreenDataViewModelDelegate,
    delegateScope: CoroutineScopeHolder,
    config: SettingsHolder,
    navigationHandler: AppNavigator,
    uiEvents: UiEvents,
    eventBus: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    actionDelegate: WidgetActionDelegate,
    val repository: ProfileServices
) : BaseWidgetScreenViewModel<OrderDetailUIState>(
    delegateScope = delegateScope,
    screenDataViewModelDelegate = tracker,
    networkStatusDelegate = null,
    settingsHolder = config,
    widgetActionDelegate = actionDelegate,
    navigationHandler = navigationHandler,
    widgetListViewHelper = eventBus,
    sharedMessage = uiEvents
)
{
    val orderId = ArgsReader.orderId(savedStateHandle)
    val navArgs = savedStateHandle.read()
    /**
     * Backed by Compose state, so each new copy assigned here is observed by composables reading
     * it.
     */
    override var state by mutableStateOf(OrderDetailUIState())

    /**
     * Runs after the properties above are initialized, so orderId and navArgs are already set when
     * getOrderDetail reads them.
     */
    init {
        initNetworkDelegate()
        getOrderDetail()
    }

    private fun getOrderDetail() {
        viewModelScope.launch {
            // If navArgs.navArgs is null, toString gives the text "null" rather than a null entry.
            val params = mapOf<String, String?>(
                "link" to (navArgs.link),
                "orderId" to orderId,
                "navArgs" to navArgs.navArgs.toString()
            )
            getData(
                endpoint = Endpoint.ORDER_DETAIL,
                additionalStatInfo = params
            ) {
                repository.fetchOrderDetail(orderId)
            }
        }
    }

    override fun OrderDetailUIState.withEvents(events: ArrayList<ScreenEvent>) =
        copy(events = events)

    override fun OrderDetailUIState.withLoading(loading: Boolean) = copy(loading = loading)

    /** The header's help button opens the help page. */
    fun onHeaderBarClicked() {
        navigationHandler.navigateToRoute(AppRoute.ProfileHelpRoute("profile/help"))
    }
}
