package app.about

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.shareIn

class LocaleObserverCoroutine(private val viewModel: DebugViewModel) {
    /**
     * A shared flow never completes, so this suspends until cancelled and updates selectedLanguage
     * on each locale.
     */
    suspend fun run() {
        viewModel.storageViewModel.run {
            storageFlow("locale_key")
                .localeFlow()
                .shareIn(scope, SharingStarted.Lazily)
                .collectLatest { locale ->
                    viewModel.setState(viewModel.currentState.copy(selectedLanguage = locale))
                }
        }
    }
}
