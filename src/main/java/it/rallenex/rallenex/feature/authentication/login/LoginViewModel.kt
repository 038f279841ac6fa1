/*
 * Holds login screen state in LiveData and starts two coroutines at creation: LoginInitCoroutine
 * on viewModelScope's default dispatcher, and LoginStorageCoroutine on the injected dispatcher
 * with the storage view model. The social, registration and guest visibility flags come from
 * InitDataViewModel. Screen and request calls are forwarded to dataHandler and requestHandler.
 */
package it.rallenex.rallenex.feature.authentication.login

import navigation.NavigationHandler

import auth.AuthenticationViewModel

import login.LoginInitCoroutine
import login.LoginStorageCoroutine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dispatch.Dispatcher

import initdata.InitDataViewModel

import it.rallenex.rallenex.data.model.screen.LoginScreen
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse

import kotlinx.coroutines.launch

import storage.StorageViewModel

import viewmodel.RequestDelegate
import viewmodel.RequestExecutor
import viewmodel.ScreenState
import viewmodel.ScreenViewModel

import result.Event

class LoginViewModel(
    val authenticationViewModel: AuthenticationViewModel,
    val dataHandler: ScreenState,
    val requestHandler: RequestDelegate,
    val navigationHandler: NavigationHandler,
    dispatcher: Dispatcher,
    storageViewModel: StorageViewModel,
    savedStateHandle: SavedStateHandle,
    initDataViewModel: InitDataViewModel
) : ViewModel(),
    ScreenViewModel by dataHandler,
    RequestExecutor by requestHandler {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var loginScreen: LoginScreen

    /**
     * Read once at construction; null when no "nextLink" was saved.
     */
    val nextLink: String? = savedStateHandle["nextLink"]

    val screenState: MutableLiveData<LoginScreen> = MutableLiveData()
    val screenFlow: MutableLiveData<LoginScreen> = screenState

    val loadingState: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val loadingFlow: MutableLiveData<Event<Boolean>> = loadingState

    val emailState: MutableLiveData<Event<String>> = MutableLiveData()
    val emailFlow: MutableLiveData<Event<String>> = emailState

    val passwordState: MutableLiveData<Event<String>> = MutableLiveData()
    val passwordFlow: MutableLiveData<Event<String>> = passwordState

    val errorState: MutableLiveData<Event<String>> = MutableLiveData()
    val errorFlow: MutableLiveData<Event<String>> = errorState

    /**
     * As with the other pairs, resultFlow is the same LiveData instance as resultState.
     */
    val resultState: MutableLiveData<Event<AuthenticationResponse>> = MutableLiveData()
    val resultFlow: MutableLiveData<Event<AuthenticationResponse>> = resultState

    val rememberMeState: MutableLiveData<Boolean> = MutableLiveData()
    val rememberMeFlow: MutableLiveData<Boolean> = rememberMeState

    /**
     * The flag is read once here, so later changes on InitDataViewModel do not reach this
     * LiveData.
     */
    val showSocialLoginFlow: MutableLiveData<Boolean> = MutableLiveData(initDataViewModel.showSocialLogin)

    val showRegistrationFlow: MutableLiveData<Boolean> = MutableLiveData(initDataViewModel.showRegistration)

    val showGuestAccessFlow: MutableLiveData<Boolean> = MutableLiveData(initDataViewModel.showGuestAccess)

    init {
        // Remember-me starts as false, set before either coroutine launches so they see false
        // rather than no value.
        rememberMeFlow.value = false

        viewModelScope.launch(block = LoginInitCoroutine(this, null))
        // The two launches are independent, so no order between the init and storage work is
        // enforced here.
        viewModelScope.launch(dispatcher, block = LoginStorageCoroutine(this, storageViewModel, null))
    }
}
