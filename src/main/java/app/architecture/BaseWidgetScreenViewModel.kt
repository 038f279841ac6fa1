package app.architecture

import androidx.lifecycle.viewModelScope
import app.bridge3.CoroutineScopeHolder
import app.bridge3.ModalViewModelDelegate
import app.bridge3.StateDelegate
import app.navigation2.AppNavigator
import app.screendata.ScreenDataDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseWidgetScreenViewModel<T : ScreenUiState>(
    delegateScope: CoroutineScopeHolder,
    val screenDataViewModelDelegate: ScreenDataDelegate,
    private val stateDelegate: StateDelegate,
    private val modalViewDelegate: ModalViewModelDelegate,
    private val widgetScreenActionDelegate: WidgetScreenActionDelegate,
    val navigationHandler: AppNavigator,
    widgetListViewHelper: ScreenEventBus,
    sharedMessage: UiEvents,
) : MutableStateViewModel<T>(delegateScope, stateDelegate),
    ScreenDataDelegate by screenDataViewModelDelegate,
    WidgetScreenActionDelegate by widgetScreenActionDelegate {

    // Widget updates get the widget's position in the current list attached
    val widgetEventFlow: Flow<Any> = widgetListViewHelper.eventChannel.receiveAsFlow().map { event ->
        if (event is ScreenEventBus.Event.WidgetUpdated) {
            // If no widgets are loaded or the id is not in the list, the event becomes Unit
            // instead of being dropped, so collectors must ignore Unit.
            val widgets = screenDataViewModelDelegate.widgets.value
            if (widgets != null) {
                val widget = widgets.firstOrNull { it.widgetId == event.widgetId }
                widget?.let { event.copy(event.widgetId, widgets.indexOf(it), refreshEnabled) } ?: Unit
            } else {
                Unit
            }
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
     * This is read for each WidgetUpdated event and attached to the copied event.
     */
    open val refreshEnabled = true

    override fun getItemCount(): Int {
        return screenDataViewModelDelegate.getItemCount()
    }

    override fun getLoadingFlows(): List<Flow<Boolean>> {
        return listOf(screenDataViewModelDelegate.isLoading())
    }

    final override fun initNetworkDelegate() {
        super.initNetworkDelegate()
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            InitScreenDelegateJob(screenDataViewModelDelegate)
        }
    }

    override fun unregister(action: WidgetScreenAction) {
        widgetScreenActionDelegate.unregister(action)
    }

    private suspend fun InitScreenDelegateJob(screenDataViewModelDelegate: ScreenDataDelegate) {
    }
}
