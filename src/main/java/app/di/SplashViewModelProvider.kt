package app.di

import app.bridge3.ScreenViewModelDelegate
import app.di.map.Provider
import app.splash.SplashViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Builds the splash screen's view model from the app-wide component, as a view-model component's
 * provider (registered under [KEY] like RootViewModelProvider).
 */
class SplashViewModelProvider(private val app: AppComponent) : Provider<SplashViewModel> {

    override fun get(): SplashViewModel = SplashViewModel(
        repository = ScreenViewModelDelegate(app.screenRepositoryProvider.get(), Dispatchers.IO, Dispatchers.Main),
        storageViewModel = app.storageViewModelProvider.get(),
        navigationHandler = app.navigationHandlerProvider.get(),
        dispatcher = Dispatchers.IO,
    )

    companion object {
        const val KEY = "app.splash.SplashViewModel"
    }
}
