package app.di

import app.bridge3.CoroutineScopeHolder
import app.debug.language.DebugLanguageViewModel
import app.di.map.Provider

/**
 * Builds the debug language picker's view model (the language sheet) from the app-wide component,
 * as a view-model component's provider registered under [KEY].
 */
class DebugLanguageViewModelProvider(
    private val app: AppComponent,
) : Provider<DebugLanguageViewModel> {

    override fun get(): DebugLanguageViewModel = DebugLanguageViewModel(
        CoroutineScopeHolder(),
        app.navigationHandlerProvider.get(),
        app.storageViewModelProvider.get(),
    )

    companion object {
        const val KEY = "app.debug.language.DebugLanguageViewModel"
    }
}
