/*
 * Builds a StoreViewModel together with its own CartViewModel on every get() call. One SM API
 * service instance backs both the catalogue service and the cart's network repository. One
 * navigation handler is used both inside SettingsHolder and directly.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.cart.CartDatabaseRepository
import app.cart.CartNetworkRepository
import app.cart.CartRepository
import app.catalog.CatalogService
import app.di.map.Provider
import app.navigation2.NavigationHandler
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.ui.compose2.StoreViewModel
import cart.CartViewModel
import kotlinx.coroutines.Dispatchers
import org.threeten.bp.Clock

/**
 * Builds the store home's view model (its widgets and the cart summary of the store) from the
 * app-wide component, as a view-model component's provider registered under [KEY] with the
 * destination's SavedStateHandle.
 */
class StoreViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<StoreViewModel> {

    override fun get(): StoreViewModel {
        // The cast to NavigationHandler throws ClassCastException if the handler is of another
        // type.
        val navigationHandler = app.navigationHandlerProvider.get()
        val smApiService = app.smApiServiceProvider.get()
        // The cart view model is created per store view model, so the object is not shared with
        // other screens' view models. Its repository pairs a database repository with a network
        // repository. The database repository uses the discount-button DAO and a clock in the
        // device's default time zone.
        val cart = CartViewModel(
            CartRepository(
                CartDatabaseRepository(app.appDatabaseProvider.get().discountButtonDao(), Clock.systemDefaultZone()),
                CartNetworkRepository(smApiService),
            ),
            app.cartUpdateHandlerProvider.get(),
            UiEvents,
        )
        return StoreViewModel(
            CoroutineScopeHolder(),
            CatalogService(smApiService),
            cart,
            app.newScreenDataViewModelDelegate(),
            app.widgetActionDelegateProvider.get(),
            ScreenEventBus,
            SettingsHolder(navigationHandler as NavigationHandler),
            savedStateHandle,
            navigationHandler,
            app.initDataViewModelProvider.get(),
            UiEvents,
            Dispatchers.IO,
        )
    }

    companion object {
        const val KEY = "app.ui.compose2.StoreViewModel"
    }
}
