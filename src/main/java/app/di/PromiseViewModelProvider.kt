package app.di

import app.di.map.Provider
import app.feature.promise.PromiseViewModel

/**
 * Builds a promise widget's view model (one per promise widget on a screen) from the app-wide
 * component, as a view-model component's provider registered under [KEY]: every promise shares the
 * app's promise handler.
 */
class PromiseViewModelProvider(
    private val app: AppComponent,
) : Provider<PromiseViewModel> {

    override fun get(): PromiseViewModel = PromiseViewModel(app.promiseHandlerProvider.get())

    companion object {
        const val KEY = "app.feature.promise.PromiseViewModel"
    }
}
