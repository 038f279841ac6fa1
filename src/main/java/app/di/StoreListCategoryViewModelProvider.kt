package app.di

import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.catalog.CatalogService
import app.di.map.Provider
import app.navigation2.NavigationHandler
import app.store.availability.StoreListCategoryViewModel
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents

/**
 * Builds the store list's view model (the stores of a location, by category) from the app-wide
 * component, as a view-model component's provider registered under [KEY] with the destination's
 * SavedStateHandle.
 */
class StoreListCategoryViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<StoreListCategoryViewModel> {

    override fun get(): StoreListCategoryViewModel {
        val navigationHandler = app.navigationHandlerProvider.get()
        return StoreListCategoryViewModel(
            CoroutineScopeHolder(),
            CatalogService(app.smApiServiceProvider.get()),
            ScreenEventBus,
            app.newScreenDataViewModelDelegate(),
            app.widgetActionDelegateProvider.get(),
            SettingsHolder(navigationHandler as NavigationHandler),
            savedStateHandle,
            navigationHandler,
            UiEvents,
            app.cartUpdateHandlerProvider.get(),
        )
    }

    companion object {
        const val KEY = "app.store.availability.StoreListCategoryViewModel"
    }
}
