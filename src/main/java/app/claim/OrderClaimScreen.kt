package app.claim

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.compose.ui.platform.LocalContext
import app.dynamictext.findRootActivity
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.WidgetActionDelegate
import app.architecture.WidgetScreen
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.dynamictext.ArgsReader
import app.dynamictext.read
import app.dynamictext.resourceApiCall
import app.model.Endpoint
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.screendata.ScreenDataViewModelDelegate
import app.ui.alert.AlertView
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import kotlinx.coroutines.launch
import orderdetail.OrderDetailUIState

/**
 * The order's claim page (route order-claim): the server's widgets for the order's products
 * (GET orders/{id}/claim), each opening its reasons sheet, as the order detail page shows its own.
 */
class OrderClaimViewModel(
    tracker: ScreenDataViewModelDelegate,
    delegateScope: CoroutineScopeHolder,
    config: SettingsHolder,
    navigationHandler: AppNavigator,
    uiEvents: UiEvents,
    eventBus: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    actionDelegate: WidgetActionDelegate,
    private val repository: ProfileServices,
) : BaseWidgetScreenViewModel<OrderDetailUIState>(
    delegateScope = delegateScope,
    screenDataViewModelDelegate = tracker,
    networkStatusDelegate = null,
    settingsHolder = config,
    widgetActionDelegate = actionDelegate,
    navigationHandler = navigationHandler,
    widgetListViewHelper = eventBus,
    sharedMessage = uiEvents
) {
    val orderId = ArgsReader.orderId(savedStateHandle)
    private val navArgs = savedStateHandle.read()

    override var state by mutableStateOf(OrderDetailUIState())

    init {
        initNetworkDelegate()
    }

    /**
     * Loads the page; the screen calls it each time it is resumed, so that back from a product's
     * claim sheets the page shows what was claimed.
     */
    fun loadData() {
        viewModelScope.launch {
            getData(
                endpoint = Endpoint.ORDER_CLAIM,
                additionalStatInfo = mapOf("link" to navArgs.link, "orderId" to orderId, "navArgs" to navArgs.navArgs.toString())
            ) { resourceApiCall { repository.smApiService.getOrderClaim(orderId) } }
        }
    }

    override fun OrderDetailUIState.withEvents(events: ArrayList<ScreenEvent>) = copy(events = events)

    override fun OrderDetailUIState.withLoading(loading: Boolean) = copy(loading = loading)
}

/** The claim page in the root activity, whose alerts it shows (as the order detail page). */
@Composable
fun OrderClaimScreen(navController: NavController) {
    val viewModel = hiltViewModel<OrderClaimViewModel>()
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.loadData() }
    WidgetScreen(
        screenView = LocalContext.current.findRootActivity() as AlertView,
        viewModel = viewModel,
        navController = navController,
        navigationHelper = null,
    )
}
