/*
 * Loads the area-not-covered screen data once, at creation, and exposes it as Compose-observable
 * state for the dialog. The state starts with null texts, no events and a sign-in flag sampled
 * from the account session. The fetch in init later copies in the texts and the contact link. The
 * state property and the withEvents/withLoading overrides give StateViewModel read, write and copy
 * access to the same backing value, and contactUs navigates with the stored link.
 */
package app.ui.content

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import account.AccountSession
import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.architecture.StateViewModel
import app.bridge3.ScreenViewModelDelegate
import app.initdata.InitDataViewModel
import app.navigation2.AppNavigator
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.data.model.screen.AreaNotCoveredScreen
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.dynamictext.toNullableText

@HiltViewModel
class AreaNotCoveredViewModel @Inject constructor(
    private val getScreenDataUseCase: ScreenViewModelDelegate,
    private val navigationHandler: AppNavigator,
    initDataViewModel: InitDataViewModel,
    accountSession: AccountSession,
    savedStateHandle: SavedStateHandle
) : StateViewModel<AreaNotCoveredUIState>(getScreenDataUseCase) {
    private val postalCode: String? = savedStateHandle["postalCode"]

    /**
     * neverEqualPolicy makes every assignment notify readers, even when the new copy equals the
     * old one. isLoggedIn is read once here and never refreshed afterwards.
     */
    private var uiState by mutableStateOf(
        AreaNotCoveredUIState(
            events = emptyList(),
            title = null,
            message = null,
            contactButton = null,
            contactLink = null,
            labelOr = null,
            retryButton = null,
            isLoggedIn = accountSession.getUser() != null
        ), neverEqualPolicy()
    )

    override var state: AreaNotCoveredUIState
        get() = uiState
        set(value) {
            uiState = value
        }

    /**
     * Both overrides copy the current state and change only one field, leaving the texts and the
     * sign-in flag as they are.
     */
    override fun AreaNotCoveredUIState.withEvents(events: ArrayList<ScreenEvent>): AreaNotCoveredUIState {
        return copy(
            events = events
        )
    }

    override fun AreaNotCoveredUIState.withLoading(loading: Boolean): AreaNotCoveredUIState {
        return copy(
            loading = loading
        )
    }

    // Opens the contact link received with the screen data
    fun contactUs() {
        // Does nothing while contactLink is null, which includes the time before the data loads.
        uiState.contactLink?.let { navigationHandler.navigateWithArgs(it) }
    }

    init {
        // initNetworkDelegate runs before the fetch coroutine is launched.
        initNetworkDelegate()
        viewModelScope.launch {
            // A null result leaves the empty initial state in place.
            getScreenDataUseCase.getData(fetch = { getScreenDataUseCase.screenRepository.getAreaNotCovered() })?.let {
                // Each text goes through toNullableText, while contactLink is copied as a raw
                // string; loading and events are kept from the current state.
                uiState = uiState.copy(
                    title = it.title.toNullableText(),
                    message = it.message.toNullableText(),
                    contactButton = it.contactButton.toNullableText(),
                    contactLink = it.contactLink,
                    labelOr = it.or.toNullableText(),
                    retryButton = it.retryButton.toNullableText()
                )
            }
        }
    }
}
