/*
 * Backs the registration confirmation screen: on creation it loads the screen content through
 * AuthenticationViewModel with the common navigation arguments and, if a token came in the saved
 * state, asks ConfirmationDataSource to verify the account. Both requests run through the
 * delegated RequestExecutor, and only the loaded screen is published, through screen.
 */
package it.rallenex.rallenex.feature.authentication.registration.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.model.screen.Screen
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.launch
import navigation.NavigationHandler
import account.ConfirmationDataSource
import authentication.AuthenticationViewModel
import navargs.navCommonArgs
import delegates.RequestDelegate
import delegates.RequestExecutor
import delegates.ScreenState
import delegates.ScreenViewModel
import encoding.decodeToken
import common.ApiResult

class RegistrationConfirmationViewModel internal constructor(
    private val authenticationViewModel: AuthenticationViewModel,
    private val dataSource: ConfirmationDataSource,
    private val navigationHandler: NavigationHandler,
    screenDelegate: ScreenState,
    private val requestDelegate: RequestDelegate,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    ScreenViewModel by screenDelegate,
    RequestExecutor by requestDelegate {
        internal val email = savedStateHandle.get<String>("email")
            /**
             * Decoded once at construction; when the "token" key is missing this is null and no
             * verification request is sent.
             */
            val token = savedStateHandle.get<String>("token")?.decodeToken()

            private val args =
                navCommonArgs(savedStateHandle)

            private val mutableScreen = MutableLiveData<Screen>()

            val screen: LiveData<Screen> = mutableScreen

            init {
                viewModelScope.launch {
                    // A null result leaves mutableScreen without a value, so observers receive
                    // nothing.
                    executeRequest(true) {
                        authenticationViewModel.getScreen<Screen>(screenArgs = args)
                    }?.let { screen ->
                        mutableScreen.value = screen
                    }
                }
                // Runs in its own coroutine beside the screen load, so the two requests have no
                // fixed order; the verification result is not kept.
                token?.let { token ->
                    viewModelScope.launch {
                        executeRequest(true) {
                            dataSource.verifyAccount(token)
                        }
                    }
                }
            }

            /**
             * Returns the ApiResult wrapper itself instead of a nullable unwrapped value, passing
             * showLoading through and always false as the second performRequest argument.
             */
            suspend fun <T> executeForResult(
                showLoading: Boolean,
                request: suspend () -> ApiResult<ApiResponse<T>>
            ): ApiResult<ApiResponse<T>> = requestDelegate.performRequest(showLoading, false, request)
        }
