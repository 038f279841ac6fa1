/*
 * Assembles a ProductViewModel on every get() call. Shared services come from the providers on
 * AppComponent. The provider creates the per-instance helpers itself: a coroutine scope holder, a
 * cache store over the SM API service and a settings holder. The screen's SavedStateHandle is
 * passed through unchanged.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.cache.CacheStore
import app.di.map.Provider
import app.navigation2.NavigationHandler
import app.product.ProductViewModel
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import kotlinx.coroutines.Dispatchers

/**
 * Builds the product page's view model from the app-wide component, as a view-model component's
 * provider registered under [KEY] with the destination's SavedStateHandle.
 */
class ProductViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<ProductViewModel> {

    override fun get(): ProductViewModel {
        // Fetched once so that SettingsHolder and the view model get the same handler object. The
        // cast throws ClassCastException if that object is not a NavigationHandler.
        val navigationHandler = app.navigationHandlerProvider.get()
        return ProductViewModel(
            CoroutineScopeHolder(),
            savedStateHandle,
            CacheStore(app.smApiServiceProvider.get()),
            app.profileServicesProvider.get(),
            app.cartUpdateHandlerProvider.get(),
            app.newScreenDataViewModelDelegate(),
            app.widgetActionDelegateProvider.get(),
            SettingsHolder(navigationHandler as NavigationHandler),
            navigationHandler,
            ScreenEventBus,
            UiEvents,
            Dispatchers.IO,
        )
    }

    companion object {
        const val KEY = "app.product.ProductViewModel"
    }
}
