package app.ui.screens

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.architecture.StateViewModel
import app.bridge3.ListFunctionBinding
import app.bridge3.ScreenViewModelDelegate
import app.dynamictext.routeKey
import app.initdata.InitDataViewModel
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.model.screen.RegistrationScreen
import kotlinx.coroutines.launch

class RegistrationViewModel(
    featureDelegate: ScreenViewModelDelegate,
    private val navigationHandler: AppNavigator,
    initDataViewModel: InitDataViewModel,
    savedStateHandle: SavedStateHandle,
) : StateViewModel(featureDelegate) {
    val routeKey: String = routeKey(savedStateHandle)
    /**
     * Social login flags are copied once here, so later changes in initDataViewModel are not
     * reflected in this state.
     */
    private val _state = mutableStateOf(
        RegistrationUIState(
            screen = null,
            isGoogleEnabled = initDataViewModel.isGoogleEnabled,
            isFacebookEnabled = initDataViewModel.isFacebookEnabled,
            isAppleEnabled = initDataViewModel.isAppleEnabled,
            loading = false,
            events = emptyList()
        )
    )


    override fun getState(): ScreenUiState = _state.value


    override fun setUiState(v: ScreenUiState) {
        // Only RegistrationUIState is accepted here and in withItems and withLoading; any other
        // ScreenUiState throws ClassCastException.
        _state.value = v as RegistrationUIState
    }

    override fun withItems(v: ScreenUiState, list: ArrayList<ScreenEvent>): ScreenUiState {
        val state = v as RegistrationUIState
        return state.copy(
            events = list
        )
    }

    override fun withLoading(v: ScreenUiState, z: Boolean): ScreenUiState {
        val state = v as RegistrationUIState
        return state.copy(
            loading = z
        )
    }

    init {
        // Runs to completion before the launch below, so it finishes before getData starts.
        initNetworkDelegate()
        viewModelScope.launch {
            val screen = featureDelegate.getData(
                api = ListFunctionBinding(featureDelegate.screenRepository, 0),
                predicate = null
            ) as RegistrationScreen?
            screen?.let {
                // Copying from the current value keeps any loading or events changes made while
                // the fetch ran.
                _state.value = _state.value.copy(screen = it)
            }
        }
    }
}
