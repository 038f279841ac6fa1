package app.di

import androidx.lifecycle.SavedStateHandle
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.debug.DebugNetworkRepository
import app.di.map.Provider
import app.environment.EnvironmentsViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Builds the environment picker's view model (the env-selection-modal sheet) from the app-wide
 * component, as a view-model component's provider registered under [KEY] with the destination's
 * SavedStateHandle.
 */
class EnvironmentsViewModelProvider(
    private val app: AppComponent,
    private val savedStateHandle: SavedStateHandle,
) : Provider<EnvironmentsViewModel> {

    override fun get(): EnvironmentsViewModel = EnvironmentsViewModel(
        CoroutineScopeHolder(),
        app.environmentHandlerProvider.get(),
        app.navigationHandlerProvider.get(),
        DebugNetworkRepository(app.smApiServiceProvider.get()),
        app.screenDataStoreProvider.get(),
        NetworkStatusDelegate(Dispatchers.IO, Dispatchers.Main),
        savedStateHandle,
        Dispatchers.IO,
    )

    companion object {
        const val KEY = "app.environment.EnvironmentsViewModel"
    }
}
