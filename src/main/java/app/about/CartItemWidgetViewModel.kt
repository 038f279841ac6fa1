package app.about

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.navigation2.AppNavigator
import app.screendata.ScreenDataViewModelDelegate
import app.storage.StorageViewModel
import app.ui.composables.UiEvents
import environment.EnvironmentHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Widget screen view model that keeps its [DebugUiState] in Compose state and starts its
 * loading coroutines on init.
 */
class CartItemWidgetViewModel(
    delegateScope: CoroutineScopeHolder,
    val environmentHandler: EnvironmentHandler,
    val storageViewModel: StorageViewModel,
    navigationHandler: AppNavigator,
    conversationStateAction: ConversationStateAction,
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    widgetActionDelegate: WidgetActionDelegate,
    userDescription: SettingsHolder,
    uiEvents: UiEvents,
    context: Context,
    val dispatcher: CoroutineDispatcher,
) : BaseWidgetScreenViewModel<DebugUiState>(
    delegateScope, screenDataViewModelDelegate, null,
    userDescription = userDescription, widgetActionDelegate = widgetActionDelegate,
    navigationHandler = navigationHandler, conversationStateAction = conversationStateAction,
    uiEvents = uiEvents
) {
    /**
     * Compose state, so each assignment of a new DebugUiState triggers recomposition of readers.
     */
    override var state by mutableStateOf(DebugUiState())

    /**
     * The flag is stored in the loading field of a copy; the passed state is left unchanged.
     */
    override fun withNotReplaceable(
        uiState: DebugUiState,
        isNotReplaceable: Boolean
    )
    = uiState.copy(
        loading = isNotReplaceable
    )

    /**
     * Replaces the whole events list rather than appending to it.
     */
    override fun withEvents(
        base: DebugUiState,
        events: ArrayList<ScreenEvent>
    )
    = base.copy(events = events)

    /**
     * The three coroutines run independently in viewModelScope, so they are cancelled when the
     * view model is cleared and may finish in any order.
     */
    init {
        viewModelScope.launch {
            this@CartItemWidgetViewModel.DebugViewModelInitialLoad()
        }

        viewModelScope.launch {
            // The context is held by this coroutine until it completes or the scope is cancelled.
            this@CartItemWidgetViewModel.DebugSeedCoroutine(context)
        }

        viewModelScope.launch {
            this@CartItemWidgetViewModel.LocaleObserverCoroutine()
        }

    }
}
