/*
 * Drives the debug language screen. It offers English (US) and Italian (Italy) and mirrors the
 * stored locale into the selected language. All state lives in one Compose MutableState, which the
 * base class reads and replaces through state, withEvents and withLoading. Init calls
 * initNetworkDelegate first, then starts a coroutine that follows the locale storage flow for the
 * view model's lifetime.
 */
package app.debug.language

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.bridge3.CoroutineScopeHolder
import app.navigation2.AppNavigator
import app.storage.LocaleFlow
import app.storage.StorageViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import java.util.Locale

class DebugLanguageViewModel(
    delegateScope: CoroutineScopeHolder,
    internal val navigationHandler: AppNavigator,
    internal val storageViewModel: StorageViewModel
) : MutableStateViewModel<DebugLanguageUIState>(
    delegateScope
) {

    /**
     * The single holder of screen state; Compose observes it, and the state property below reads
     * and writes it.
     */
    val uiState: MutableState<DebugLanguageUIState> = mutableStateOf(
        DebugLanguageUIState(
            languages = listOf(
                Locale(Locale.ENGLISH.language, Locale.US.country),
                Locale(Locale.ITALIAN.language, Locale.ITALY.country)
            )
        )
    )

    init {
        initNetworkDelegate()

        // Keeps the selected language in sync with the stored locale
        viewModelScope.launch {
            // Shared eagerly in the view model's scope (the storage's application scope is its own);
            // collectLatest lets a newer locale replace a pending update.
            LocaleFlow(
                storageViewModel.storageFlow("locale_key"),
                storageViewModel
            ).shareIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly
            ).collectLatest { value ->
                uiState.value = uiState.value.copy(
                    selectedLanguage = value
                )
            }
        }
    }

    /**
     * Goes straight to uiState, so every update the base class makes reaches Compose at once.
     */
    override var state: DebugLanguageUIState
        get() = uiState.value
        set(value) {
            uiState.value = value
        }

    /**
     * Returns a copy with the given events and leaves the other fields unchanged.
     */
    override fun DebugLanguageUIState.withEvents(events: ArrayList<ScreenEvent>): DebugLanguageUIState =
        copy(events = events)

    /**
     * Returns a copy with only the loading flag replaced.
     */
    override fun DebugLanguageUIState.withLoading(loading: Boolean): DebugLanguageUIState =
        copy(loading = loading)
}
