package app.di

import app.about.CartItemWidgetViewModel
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.di.map.Provider
import app.navigation2.NavigationHandler
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import kotlinx.coroutines.Dispatchers

/**
 * Builds the debug about screen's view model (environment, language, test links and the widget
 * catalogue read from the app's assets) from the app-wide component: the environment handler,
 * the storage (the stored locale), the navigator, a new screen-data delegate and the application
 * context; the catalogue is read on the IO dispatcher. Registered under [KEY].
 */
class AboutViewModelProvider(private val app: AppComponent) : Provider<CartItemWidgetViewModel> {

    override fun get(): CartItemWidgetViewModel {
        val navigator = app.navigationHandlerProvider.get()
        return CartItemWidgetViewModel(
            CoroutineScopeHolder(),
            app.environmentHandlerProvider.get(),
            app.storageViewModelProvider.get(),
            navigator,
            ScreenEventBus,
            app.newScreenDataViewModelDelegate(),
            app.widgetActionDelegateProvider.get(),
            SettingsHolder(navigator as NavigationHandler),
            UiEvents,
            app.appContext,
            Dispatchers.IO,
        )
    }

    companion object {
        const val KEY = "app.about.CartItemWidgetViewModel"
    }
}
