/*
 * Collects the value stored under locale_key through LocaleFlow, shared lazily in the view model's
 * scope, and writes each locale into selectedLanguage. run keeps suspending while it collects.
 */
package app.about

import androidx.lifecycle.viewModelScope
import app.storage.LocaleFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.shareIn

class LocaleObserverCoroutine(private val viewModel: CartItemWidgetViewModel) {
    suspend fun run() {
        viewModel.storageViewModel.run {
            LocaleFlow(storageFlow("locale_key"), this)
                .shareIn(viewModel.viewModelScope, SharingStarted.Lazily)
                .collectLatest { locale ->
                    viewModel.updateState { copy(selectedLanguage = locale) }
                }
        }
    }
}
