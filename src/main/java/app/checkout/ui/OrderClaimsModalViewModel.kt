package app.checkout.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.dynamictext.buildAnnotatedString
import app.dynamictext.resourceApiCall
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.model.claim.ClaimIssue

/**
 * ViewModel for the issues modal of an order claim.
 *
 * On init it fetches the claim issues of the order and maps them onto the modal UI state
 * (header, title and issues).
 */
class OrderClaimsModalViewModel(
    private val apiService: SmApiService,
    savedStateHandle: SavedStateHandle,
    private val delegate: NetworkStatusDelegate,
    val navigationHandler: AppNavigator,
) : MutableStateViewModel<OrderClaimsModalUIState>(networkDelegate = delegate), RecaptchaRunner by delegate {

    private val orderId: String = savedStateHandle["orderId"] ?: ""
    private val orderDetailId: String = savedStateHandle["orderDetailId"] ?: ""

    /**
     * neverEqualPolicy makes every assignment notify observers, even when the new state equals the
     * previous one.
     */
    override var state: OrderClaimsModalUIState by
        mutableStateOf(value = OrderClaimsModalUIState(), policy = neverEqualPolicy())

    init {
        // Failed requests come back as error events (the screen shows them and closes).
        initNetworkDelegate()
        // The fetch starts when the view model is created; nothing else in this class triggers it.
        getIssues()
    }

    /**
     * A tapped issue closes the modal and opens the issue's link; an issue without a link does
     * nothing.
     */
    fun onIssueClicked(issue: ClaimIssue) {
        val link = issue.link ?: return
        navigationHandler.navigate(null, null)
        navigationHandler.navigateWithArgs(link)
    }

    /**
     * Fetches the claim issues and puts them into the UI state.
     */
    private fun getIssues() {
        viewModelScope.launch {
            val response = execute(true) {
                resourceApiCall { apiService.getOrderClaimIssues(orderId, orderDetailId) }
            }
            // A null response leaves header, title and issues at their previous values.
            if (response != null) {
                state = state.copy(
                    header = response.header,
                    title = response.title?.buildAnnotatedString(),
                    issues = response.issues,
                )
            }
        }
    }

    /**
     * Base view model overrides
     **/
    override fun OrderClaimsModalUIState.withEvents(events: ArrayList<ScreenEvent>) = copy(events = events)

    /**
     * Returns a copy, so the base class can set the loading flag without mutating the current
     * state.
     */
    override fun OrderClaimsModalUIState.withLoading(loading: Boolean) = copy(loading = loading)
}
