package app.architecture

import androidx.lifecycle.viewModelScope
import app.bridge3.CoroutineScopeHolder
import app.bridge3.RecaptchaRunner
import app.bridge3.SettingsHolder
import app.model.Endpoint
import app.navigation2.AppNavigator
import app.resource.Resource
import app.screendata.ScreenDataDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Base of the widget-list screens (hub, store list, search, savings, orders...): the screen data
 * comes from screenDataViewModelDelegate, widget actions go through widgetActionDelegate, and
 * network failures of networkStatusDelegate (when given) become error events of the state.
 * Subclasses pass the eight arguments in this order.
 */
abstract class BaseWidgetScreenViewModel<T : ScreenUiState>(
    delegateScope: CoroutineScopeHolder,
    val screenDataViewModelDelegate: ScreenDataDelegate,
    networkStatusDelegate: RecaptchaRunner?,
    val settingsHolder: SettingsHolder,
    val widgetActionDelegate: WidgetActionDelegate,
    val navigationHandler: AppNavigator,
    widgetListViewHelper: ScreenEventBus,
    sharedMessage: UiEvents,
) : MutableStateViewModel<T>(delegateScope, networkStatusDelegate),
    ScreenDataDelegate by screenDataViewModelDelegate,
    EventSource by widgetActionDelegate {

    /**
     * This is read for each WidgetUpdated event and attached to the copied event.
     */
    open val refreshEnabled = true

    /**
     * Widget updates get the widget's position in the current list attached; an update of a
     * widget that is not in the list becomes Unit, which collectors ignore.
     */
    val widgetEventFlow: Flow<Any> = widgetListViewHelper.events.receiveAsFlow().map { event ->
        if (event is ScreenEventBus.ScreenEvent.WidgetUpdated) {
            val widgets = screenDataViewModelDelegate.getItems().value
            val index = widgets?.indexOfFirst { it.widgetId == event.widgetId } ?: -1
            if (index >= 0) event.copy(index = index, refreshEnabled = refreshEnabled) else Unit
        } else {
            event
        }
    }

    /**
     * receiveAsFlow hands each event to only one collector, so several collectors split the events
     * between them. The same holds for widgetEventFlow.
     */
    val sharedMessageFlow = sharedMessage.eventChannel.receiveAsFlow()

    /**
     * Also turns the screen data's load failures into failure events of the state, which the
     * widget screen shows (the first commit's InitScreenDelegateJob, launched in viewModelScope).
     */
    final override fun initNetworkDelegate() {
        super.initNetworkDelegate()
        viewModelScope.launch {
            screenDataViewModelDelegate.getErrorState().filterNotNull().collect { sendEvent(FailureEvent.ThrowableFailure(it)) }
        }
    }

    /**
     * Loads the screen's data from endpoint: from the cache when it holds these parameters,
     * otherwise through getDynamicContent, showing the loading state. additionalStatInfo (tab,
     * link, location...) keys the cached copy.
     */
    suspend fun getData(
        endpoint: Endpoint?,
        processPreload: Boolean = false,
        additionalStatInfo: Map<String, Any?> = emptyMap(),
        getDynamicContent: suspend () -> Resource<ApiResponse<ScreenData>>,
    ): ScreenData? {
        val queryParams = additionalStatInfo.filterValues { it != null }.mapValues { it.value.toString() }
        return screenDataViewModelDelegate.getDataFromSource(
            endpoint = endpoint,
            loading = processPreload,
            canStop = false,
            queryParams = queryParams,
            offset = 0,
            block = getDynamicContent,
        )
    }
}
