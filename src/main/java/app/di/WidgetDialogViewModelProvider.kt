package app.di

import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.cache.CacheStore
import app.di.map.Provider
import app.dialog.WidgetDialogViewModel
import app.navigation2.NavigationHandler

/**
 * Builds the widget dialog's view model (the bottom sheet of a store's widgets) from the app-wide
 * component, as a view-model component's provider registered under [KEY] with the destination's
 * SavedStateHandle.
 */
class WidgetDialogViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<WidgetDialogViewModel> {

    override fun get(): WidgetDialogViewModel = WidgetDialogViewModel(
        CoroutineScopeHolder(),
        CacheStore(app.smApiServiceProvider.get()),
        app.newScreenDataViewModelDelegate(),
        SettingsHolder(app.navigationHandlerProvider.get() as NavigationHandler),
        app.widgetActionDelegateProvider.get(),
        savedStateHandle,
    )

    companion object {
        const val KEY = "app.dialog.WidgetDialogViewModel"
    }
}
