/*
 * Holds forgot-password screen state in LiveData and starts its loading when created: the email is
 * read from saved arguments, then ForgotPasswordInitCoroutine runs with this instance. Screen and
 * request calls are forwarded to the injected ScreenState and RequestDelegate.
 */
package it.rallenex.rallenex.feature.authentication.forgotpassword

import tracking.TrackingService

import navigation.NavigationHandler

import confirmation.ConfirmationDataSource
import confirmation.ConfirmationRepository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.rallenex.rallenex.data.model.screen.ForgotPasswordScreen

import kotlinx.coroutines.launch

import passwordreset.ForgotPasswordInitCoroutine

import viewmodel.RequestDelegate
import viewmodel.RequestExecutor
import viewmodel.ScreenState
import viewmodel.ScreenViewModel

import result.Event

class ForgotPasswordViewModel(
    authenticationViewModel: ConfirmationDataSource,
    val trackingService: TrackingService,
    val navigationHandler: NavigationHandler,
    val repository: ScreenState,
    val requestHandler: RequestDelegate,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ScreenViewModel by repository,
    RequestExecutor by requestHandler {

    /**
     * Same object as the constructor argument, exposed as ConfirmationRepository.
     */
    val authenticationViewModel: ConfirmationRepository = authenticationViewModel

    val emailState: MutableLiveData<String?> = MutableLiveData()

    val screenState: MutableLiveData<ForgotPasswordScreen> = MutableLiveData()
    /**
     * Same instance as screenState, not a copy; the message pairs below alias their LiveData the
     * same way.
     */
    val screenFlow: MutableLiveData<ForgotPasswordScreen> = screenState

    val messageState: MutableLiveData<String> = MutableLiveData()
    val messageFlow: MutableLiveData<String> = messageState

    val responseMessageState: MutableLiveData<Event<String>> = MutableLiveData()
    val responseMessageFlow: MutableLiveData<Event<String>> = responseMessageState

    init {
        // Read before the launch so the init coroutine sees it; null when no "email" key was
        // saved.
        emailState.value = savedStateHandle.get<String>("email")
        viewModelScope.launch(block = ForgotPasswordInitCoroutine(this, null))
    }
}
