/*
 * Loads the thank-you content for one order during construction and turns it into annotated text
 * on the Compose-observed state. It also keeps the returned button link so onButtonClicked can
 * navigate to it.
 */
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
import app.screendata.logWithDefaults

class OrderClaimThankYouViewModel(
    private val dispatcher: GppStringHandler,
    savedStateHandle: SavedStateHandle,
    private val delegate: NetworkStatusDelegate,
    private val navigationHandler: AppNavigator,
    private val firebase: AnalyticsStore
): MutableStateViewModel<OrderClaimThankYouUIState>(networkDelegate = delegate), RecaptchaRunner by delegate {

    private var deepLink: String? = null
    /**
     * A missing orderId argument becomes an empty string, and the request is still made with it.
     */
    private val orderId = savedStateHandle.get<String>("orderId") ?: ""
    override var state: OrderClaimThankYouUIState by mutableStateOf(OrderClaimThankYouUIState())

    init {
        initNetworkDelegate()

        viewModelScope.launch {
            val data = execute(true) {
                resourceApiCall { getOrderClaimThankYou(dispatcher, orderId) }
            }
            // A null result leaves the default empty texts in place and no link stored.
            data?.let{
                // copy keeps loading and events unchanged. header falls back to EMPTY because it
                // is non-null, while the other texts may stay null.
                state = state.copy(
                    header = it.header.title?.buildAnnotatedString() ?: EmptyValues.EMPTY,
                    title = it.title?.toAnnotatedText(),
                    body = it.body?.toAnnotatedText(),
                    buttonText = it.button?.button?.buildAnnotatedString()
                )
                // The link is set only after the load returns, so clicks before that are ignored.
                deepLink = it.button?.link
            }

        }
    }

    /**
     * The button opens the link the thank-you page came with; without one it does nothing.
     */
    fun onButtonClicked() {
        deepLink?.let { navigationHandler.logWithDefaults(it) }
    }

    /**
     * These overrides let state updates change events or loading through copy without touching the
     * loaded texts.
     */
    override fun OrderClaimThankYouUIState.withEvents(events: ArrayList<ScreenEvent>): OrderClaimThankYouUIState =
        copy(events = events)

    override fun OrderClaimThankYouUIState.withLoading(loading: Boolean): OrderClaimThankYouUIState =
        copy(loading = loading)
}
