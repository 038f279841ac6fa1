package app.about

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.architecture.UiAction
import app.navigation2.AppRoute
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.navigation2.AppNavigator
import app.architecture.ScreenEvent
import app.ui.composables.ScreenEventBus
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
    conversationStateAction: ScreenEventBus,
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    widgetActionDelegate: WidgetActionDelegate,
    userDescription: SettingsHolder,
    uiEvents: UiEvents,
    context: Context,
    val dispatcher: CoroutineDispatcher,
) : BaseWidgetScreenViewModel<DebugUIState>(
    delegateScope, screenDataViewModelDelegate, null,
    settingsHolder = userDescription, widgetActionDelegate = widgetActionDelegate,
    navigationHandler = navigationHandler, widgetListViewHelper = conversationStateAction,
    sharedMessage = uiEvents
) {
    /**
     * Compose state, so each assignment of a new DebugUiState triggers recomposition of readers.
     */
    override var state by mutableStateOf(DebugUIState())

    /**
     * The flag is stored in the loading field of a copy; the passed state is left unchanged.
     */
    override fun DebugUIState.withLoading(
        isNotReplaceable: Boolean
    )
    = copy(
        loading = isNotReplaceable
    )

    /**
     * Replaces the whole events list rather than appending to it.
     */
    override fun DebugUIState.withEvents(
        events: ArrayList<ScreenEvent>
    )
    = copy(events = events)

    /**
     * The three coroutines run independently in viewModelScope, so they are cancelled when the
     * view model is cleared and may finish in any order.
     */
    init {
        viewModelScope.launch {
            DebugViewModelInitialLoad(this@CartItemWidgetViewModel).run()
        }

        viewModelScope.launch {
            // The context is held by this coroutine until it completes or the scope is cancelled.
            DebugSeedCoroutine(this@CartItemWidgetViewModel, context).run()
        }

        viewModelScope.launch {
            LocaleObserverCoroutine(this@CartItemWidgetViewModel).run()
        }

    }

    /** The navigator the screen's header and widgets open their links with. */
    val router: AppNavigator get() = navigationHandler

    /** The toolbar's notification button: opens the system's notification settings of the app. */
    fun onToolbarActionClick(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** The toolbar's environment button: opens the environment selection sheet. */
    fun onToolbarSecondaryActionClick() {
        navigationHandler.navigateToRoute(AppRoute.EnvironmentsSelectionRoute())
    }

    /** The language row's button: opens the debug language selection sheet. */
    fun onLanguageClick() {
        navigationHandler.navigateToRoute(
            AppRoute.SheetRoute(route = "debug-language-selection", pattern = "debug-language-selection-modal?commonArgs={commonArgs}")
        )
    }

    /** A catalogue widget's action goes to the widget action delegate, as on every widget screen. */
    fun onWidgetAction(action: UiAction) {
        register(action)
    }

    /** The typed test link is opened as any link of the app. */
    fun onEnterDeepLink(link: String) {
        navigationHandler.navigateWithArgs(link.trim())
    }

    fun onTestLinkValueChange(value: String) {
        updateState { copy(testLink = value) }
    }

    /** Shows the catalogue widgets whose type contains the filter (all of them for a blank one). */
    fun onWidgetTypeFilterChange(value: String) {
        updateState {
            copy(
                filter = value,
                filteredWidget = if (value.isBlank()) bodyWidgets
                else bodyWidgets.filter { it?.widgetType?.contains(value.trim(), ignoreCase = true) == true },
            )
        }
    }
}
