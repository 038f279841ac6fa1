/*
 * Keeps the registration form state in a Compose MutableState and plugs it into
 * RegistrationFormViewModel, which reads and writes it through formState. At creation, validation
 * runs first and then RegistrationInitCoroutine is launched. The two overrides build updated
 * copies for loading and regulations links.
 */
package it.rallenex.rallenex.feature.authentication.registration

import app.navigation2.NavigationHandler

import app.initdata.InitDataViewModel

import signup.RegistrationInitCoroutine
import signup.RegistrationUiState

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import form.RegistrationFormViewModel

import java.util.ArrayList

import kotlinx.coroutines.launch

import viewmodel.ScreenState

/**
 * ViewModel used to handle the registration form.
 *
 * @property navigationHandler The NavigationHandler used to manage navigation events.
 */
class RegistrationViewModel(
    val navigationHandler: NavigationHandler,
    dataHandler: ScreenState,
    initDataViewModel: InitDataViewModel,
    savedStateHandle: SavedStateHandle
) : RegistrationFormViewModel<RegistrationUiState>(dataHandler) {

    /**
     * Read once at construction; null when no "nextLink" was saved.
     */
    val nextLink: String? = savedStateHandle["nextLink"]

    /**
     * Starts with the three visibility flags from InitDataViewModel, read once, and an empty links
     * list.
     */
    val formData: MutableState<RegistrationUiState> = mutableStateOf(
        RegistrationUiState(
            null,
            initDataViewModel.showSocialLogin,
            initDataViewModel.showRegistration,
            initDataViewModel.showGuestAccess,
            false,
            emptyList()
        )
    )

    // The form state is backed by the Compose state above.
    override var formState: RegistrationUiState
        get() = formData.value
        set(value) {
            // Writing the Compose state makes composables that read formData recompose.
            formData.value = value
        }

    init {
        executeValidation()

        viewModelScope.launch(block = RegistrationInitCoroutine(this, null))
    }

    override fun RegistrationUiState.withRegulationsLinks(links: ArrayList<String>): RegistrationUiState =
        copy(regulationsLinks = links)

    /**
     * Returns a new state; the receiver is left unchanged.
     */
    override fun RegistrationUiState.withLoading(loading: Boolean): RegistrationUiState =
        copy(isLoading = loading)
}
