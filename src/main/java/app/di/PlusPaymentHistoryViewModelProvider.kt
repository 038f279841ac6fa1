package app.di

import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.di.map.Provider
import app.navigation2.NavigationHandler
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import paymenthistory.PlusPaymentHistoryViewModel

/**
 * Builds the plus payment history's view model (the subscription payments screen) from the
 * app-wide component, as a view-model component's provider registered under [KEY] with the
 * destination's SavedStateHandle. Each call builds a new view model with its own delegate scope.
 */
class PlusPaymentHistoryViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<PlusPaymentHistoryViewModel> {

    override fun get(): PlusPaymentHistoryViewModel {
        val navigationHandler = app.navigationHandlerProvider.get()
        return PlusPaymentHistoryViewModel(
            screenDataViewModelDelegate = app.newScreenDataViewModelDelegate(),
            delegateScope = CoroutineScopeHolder(),
            settingsHolder = SettingsHolder(navigationHandler as NavigationHandler),
            api = app.smApiServiceProvider.get(),
            navigationHandler = navigationHandler,
            sharedMessage = UiEvents,
            widgetListViewHelper = ScreenEventBus,
            savedStateHandle = savedStateHandle,
            widgetActionDelegate = app.widgetActionDelegateProvider.get(),
        )
    }

    companion object {
        const val KEY = "paymenthistory.PlusPaymentHistoryViewModel"
    }
}
