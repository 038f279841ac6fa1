package app.di

import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.catalog.CatalogService
import app.di.map.Provider
import app.hub.HubViewModel
import app.navigation2.NavigationHandler
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents

/**
 * Builds the hub's view model (the home screen with the stores of the user's location) from the
 * app-wide component, as a view-model component's provider: ViewModelCFactory registers it under
 * [KEY] with the destination's SavedStateHandle, RootActivityComponent lists [KEY] among the known
 * view-model classes. Each call builds a new view model with its own delegate scope.
 */
class HubViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<HubViewModel> {

    override fun get(): HubViewModel {
        val navigationHandler = app.navigationHandlerProvider.get()
        return HubViewModel(
            delegateScope = CoroutineScopeHolder(),
            repository = CatalogService(app.smApiServiceProvider.get()),
            eventBus = ScreenEventBus,
            screenDataViewModelDelegate = app.newScreenDataViewModelDelegate(),
            widgetActionDelegate = app.widgetActionDelegateProvider.get(),
            settingsViewModel = SettingsHolder(navigationHandler as NavigationHandler),
            navigationHandler = navigationHandler,
            storageViewModel = app.storageViewModelProvider.get(),
            uiEvents = UiEvents,
            initDataViewModel = app.initDataViewModelProvider.get(),
            savedStateHandle = savedStateHandle,
        )
    }

    companion object {
        const val KEY = "app.hub.HubViewModel"
    }
}
