package app.debug.language

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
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
) : MutableStateViewModel<ScreenUiState>(
    delegateScope
) {

    /**
     * Only English (US) and Italian (Italy) are offered; selection starts at the device locale
     * until the stored locale arrives.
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
        setupNetworkDelegate()

        // Keeps the selected language in sync with the stored locale
        viewModelScope.launch {
            // Shared eagerly in the application scope, so the upstream keeps running beyond this
            // view model; collectLatest lets a newer locale replace a pending update.
            LocaleFlow(
                storageViewModel.storageFlow(key = "locale_key"),
                storageViewModel
            ).shareIn(
                scope = storageViewModel.applicationScope,
                started = SharingStarted.Eagerly
            ).collectLatest { value ->
                uiState.value = uiState.value.copy(
                    selectedLanguage = value
                )
            }
        }
    }

    override fun getState(): ScreenUiState = uiState.value

    override fun newStateWithEventList(
        currentUIState: ScreenUiState,
        eventsList: ArrayList<ScreenEvent>
    ): ScreenUiState {
        // The casts assume only states built by this view model come back; any other ScreenUiState
        // throws ClassCastException.
        return (currentUIState as DebugLanguageUIState).copy(events = eventsList)
    }

    override fun setState(newState: ScreenUiState) {
        uiState.value = newState as DebugLanguageUIState
    }

    override fun setLoadingState(
        currentUIState: ScreenUiState,
        isLoading: Boolean
    ): ScreenUiState {
        return (currentUIState as DebugLanguageUIState).copy(loading = isLoading)
    }

}
