/*
 * Backs the registration form screen: on creation it fetches a RegistrationFormScreen through
 * AuthenticationViewModel, with no screen arguments, and publishes it through screen. Requests run
 * through the delegated RequestExecutor, and executeForResult gives callers the raw ApiResult;
 * loading starts at false, while message, input and hint hold no value until something sets them.
 */
package it.rallenex.rallenex.feature.authentication.registration.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.model.screen.RegistrationFormScreen
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.launch
import app.navigation2.NavigationHandler
import app.auth.AuthenticationViewModel
import delegates.RequestDelegate
import delegates.RequestExecutor
import delegates.ScreenState
import delegates.ScreenViewModel
import common.ApiResult
import app.resource.Event

class RegistrationFormViewModel internal constructor(
    private val authenticationViewModel: AuthenticationViewModel,
    private val navigationHandler: NavigationHandler,
    screenDelegate: ScreenState,
    private val requestDelegate: RequestDelegate,
) : ViewModel(),
    ScreenViewModel by screenDelegate,
    RequestExecutor by requestDelegate {

    private val mutableScreen = MutableLiveData<RegistrationFormScreen>()

    private val mutableLoading = MutableLiveData<Boolean>()

    private val mutableMessage = MutableLiveData<Event<String>>()

    private val mutableInput = MutableLiveData<String>()

    private val mutableHint = MutableLiveData<String>()

    val screen: LiveData<RegistrationFormScreen> = mutableScreen

    /**
     * Seeded at construction so observers read false before any request runs.
     */
    val loading: LiveData<Boolean> = mutableLoading.apply {
        value = false
    }

    val message: LiveData<Event<String>> = mutableMessage

    val input: LiveData<String> = mutableInput

    val hint: LiveData<String> = mutableHint

    init {
        viewModelScope.launch {
            // A null result leaves mutableScreen without a value.
            executeRequest(true) {
                authenticationViewModel.getScreen<RegistrationFormScreen>()
            }?.let { screen ->
                mutableScreen.value = screen
            }
        }
    }

    /**
     * Returns the ApiResult wrapper itself, passing showLoading through and false as the second
     * performRequest argument.
     */
    suspend fun <T> executeForResult(
        showLoading: Boolean,
        request: suspend () -> ApiResult<ApiResponse<T>>
    ): ApiResult<ApiResponse<T>> = requestDelegate.performRequest(showLoading, false, request)
}
