package app.claim.thankyou

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.claim2.getOrderClaimThankYou
import app.dynamictext.buildAnnotatedString
import app.dynamictext.resourceApiCall
import app.dynamictext.toAnnotatedText
import app.helpers.EmptyValues
import app.logging.AnalyticsStore
import app.navigation2.AppNavigator
import app.privacy.gpp.GppStringHandler
import app.resource.Resource
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OrderClaimThankYouViewModel(
    private val dispatcher: GppStringHandler,
    savedStateHandle: SavedStateHandle,
    private val delegate: NetworkStatusDelegate,
    private val navigationHandler: AppNavigator,
    private val firebase: AnalyticsStore
): MutableStateViewModel(delegate), RecaptchaRunner {

    private var deepLink: String? = null
    /**
     * A missing "orderId" argument becomes an empty string, and the request below is still sent
     * with it.
     */
    private val orderId = savedStateHandle.get<String>("orderId") ?: ""
    /**
     * Compose snapshot state, so each assignment replaces the whole immutable state object.
     */
    private var uiState by mutableStateOf(OrderClaimThankYouUIState())

    init {
        // Runs before the launch below, so it always precedes the first execute call.
        initNetworkDelegate()

        viewModelScope.launch {
            // true lets the delegate dispatch errors; when execute returns null the defaults of
            // the state stay as they are.
            val data = execute(true) {
                resourceApiCall { getOrderClaimThankYou(dispatcher, orderId) }
            }
            data?.let{
                // header needs an empty-text fallback because the state type is non-null; the
                // other fields simply stay null.
                uiState = uiState.copy(
                    header = it.header.value?.buildAnnotatedString() ?: EmptyValues.EMPTY,
                    title = it.title?.toAnnotatedText(),
                    body = it.body?.toAnnotatedText(),
                    buttonText = it.button?.button?.buildAnnotatedString()
                )
                // Stays null when the response has no button.
                deepLink = it.button?.link
            }

        }
    }

    override fun getState(): ScreenUiState {
        return uiState
    }


    override fun setState(v: ScreenUiState) {
        // Any other ScreenUiState type throws ClassCastException.
        uiState = v as OrderClaimThankYouUIState
    }

    override fun withEvents(
        state: ScreenUiState,
        list: ArrayList<ScreenEvent>
    ): ScreenUiState {
        return (state as OrderClaimThankYouUIState).copy(
            events = list
        )
    }

    override fun withLoading(state: ScreenUiState, z: Boolean): ScreenUiState {
        return (state as OrderClaimThankYouUIState).copy(
            loading = z
        )
    }

    /**
     * Loading and error streams below all come from this same delegate, so they reflect requests
     * made through here.
     */
    override suspend fun <T> execute(
        dispatchError: Boolean,
        block: suspend () -> Resource<ApiResponse<T>?>
    ): T? {
        return delegate.execute(dispatchError, block)
    }

    override fun isLoadingFlow(): StateFlow<Boolean> {
        return delegate.loadingFlow
    }

    override fun getErrorLiveData(): LiveData<Exception?> {
        return delegate.errorLiveData
    }

    override fun getErrorFlow(): StateFlow<Exception?> {
        return delegate.errorFlow
    }

    override fun getIsLoadingLiveData(): LiveData<Boolean?> {
        return delegate.isLoadingLiveData
    }

}
