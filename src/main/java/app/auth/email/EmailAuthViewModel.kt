package app.auth.email

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.StateViewModel
import app.auth.AuthenticationViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.ScreenViewModelDelegate
import app.navigation2.AppNavigator
import app.resource.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Holds its UI state in Compose state, so every setUiState triggers recomposition of readers.
 */
@HiltViewModel
class EmailAuthViewModel @Inject constructor(
    val dependencies3: NetworkStatusDelegate,
    baseDelegate: ScreenViewModelDelegate,
    val navigationHandler: AppNavigator,
    val authenticationViewModel: AuthenticationViewModel,
    val savedStateHandle: SavedStateHandle
) : StateViewModel<EmailAuthUiState>(baseDelegate),
    RecaptchaRunner {
    private val uiState = mutableStateOf(EmailAuthUiState())
    /**
     * Mirrors authenticationViewModel.email through the collector in init; verifyAccount reads
     * this value.
     */
    val email = mutableStateOf("")
    override fun getStatus(): LiveData<Boolean?> = dependencies3.errorLiveData
    override val results get() = dependencies3.loadingFlow
    override val progress: Flow<Boolean> get() = dependencies3.errorFlow
    override val message get() = dependencies3.isLoadingLiveData

    init {
        viewModelScope.launch {
            // Runs for the view model's lifetime. Each upstream emission overwrites any value set
            // here locally.
            authenticationViewModel.email.collect { email.value = it }
        }
    }

    /**
     * Pass-through to dependencies3, which owns the loading handling for requests.
     */
    override suspend fun <T : Any> execute(
        showLoading: Boolean,
        function: suspend () -> Resource<ApiResponse<T>>
    ): T? = dependencies3.execute(showLoading, function)

    override fun combineLoadings(
        state1: EmailAuthUiState,
        loadingsMap: ArrayList<*>,
    ): EmailAuthUiState {
        return state1.copy(loading = state1.loading)
    }

    override fun withLoading(
        state: EmailAuthUiState,
        loading: Boolean
    ): EmailAuthUiState = state.copy(events = state.events)

    override fun getState() = uiState.value

    /**
     * Replaces the whole state with no merging, so callers must build on a copy from getState().
     */
    override fun setUiState(uiState: EmailAuthUiState) {
        this.uiState.value = uiState
    }
}
