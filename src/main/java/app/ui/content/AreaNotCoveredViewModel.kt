package app.ui.content

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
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
    savedStateHandle: SavedStateHandle
) : StateViewModel(getScreenDataUseCase) {
    private val postalCode: String? = savedStateHandle["postalCode"]

    /**
     * With neverEqualPolicy, every assignment notifies readers, even when the new state equals the
     * old one. All texts start null until the fetch in init fills them.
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
            isLoggedIn = initDataViewModel.isFreeShipping
        ), neverEqualPolicy()
    )

    override fun getState(): ScreenUiState {
        return uiState
    }

    override fun setState(state: ScreenUiState) {
        uiState = state as AreaNotCoveredUIState
    }

    /**
     * The cast throws if a different state type is passed, and the same holds for every override
     * here.
     */
    override fun withEvents(state: ScreenUiState, events: ArrayList<ScreenEvent>): ScreenUiState {
        return (state as AreaNotCoveredUIState).copy(
            events = events
        )
    }

    override fun withLoading(state: ScreenUiState, loading: Boolean): ScreenUiState {
        return (state as AreaNotCoveredUIState).copy(
            loading = loading
        )
    }

    // Opens the contact link received with the screen data
    fun contactUs() {
        // Does nothing when no link was received.
        uiState.contactLink?.let { navigationHandler.openUrl(it) }
    }

    init {
        initNetworkDelegate()
        viewModelScope.launch {
            // A null result leaves the empty initial state in place. Only the first contact link
            // is kept, and an empty list gives null.
            getScreenDataUseCase.getData<AreaNotCoveredScreen>()?.let {
                uiState = uiState.copy(
                    title = it.title.toNullableText(),
                    message = it.message.toNullableText(),
                    contactButton = it.contactButton.toNullableText(),
                    contactLink = it.contactLink.firstOrNull(),
                    labelOr = it.orLabel.toNullableText(),
                    retryButton = it.retryButton.toNullableText()
                )
            }
        }
    }
}
