/*
 * Drives the claim notes modal by loading the claim's notes content for the order and detail ids
 * in the saved state, then mapping the response into OrderClaimNotesModalUIState. The same load
 * also stores a starting cart quantity and the header's back link in fields outside the Compose
 * state. User actions go to small action classes that receive this view model. Submitting posts
 * the reason from the navigation arguments, the current quantity and the notes text; on success it
 * logs the result, forwards tracking, navigates and requests a refresh. RecaptchaRunner is
 * implemented by delegating to networkStatusDelegate.
 */
package app.claim

import analytics.EventTracker
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.claim2.getOrderClaimNotes
import app.claim2.saveOrderClaimNotes
import app.dynamictext.buildAnnotatedString
import app.dynamictext.read
import app.dynamictext.resourceApiCall
import app.dynamictext.toAnnotatedText
import app.helpers.EmptyValues
import app.logging.AnalyticsStore
import app.navigation2.AppNavigator
import app.privacy.gpp.GppStringHandler
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.claim.SaveClaimNotesRequest
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import kotlinx.coroutines.launch

class OrderClaimNotesModalViewModel(
    private val gppHandler: GppStringHandler,
    savedStateHandle: SavedStateHandle,
    private val networkStatusDelegate: NetworkStatusDelegate,
    private val trackingService: EventTracker,
    val navigationHandler: AppNavigator,
    private val firebaseLogger: AnalyticsStore,
) : MutableStateViewModel<OrderClaimNotesModalUIState>(networkDelegate = networkStatusDelegate),
    RecaptchaRunner by networkStatusDelegate {

    /**
     * Backed by mutableStateOf, so composables reading state recompose whenever a new copy is
     * assigned.
     */
    override var state: OrderClaimNotesModalUIState by mutableStateOf(OrderClaimNotesModalUIState())

    /**
     * Navigation arguments restored from the saved state; their navArgs.args map feeds both the
     * load request and the reason sent on save.
     */
    private val args: CommonArgs = savedStateHandle.read()
    /**
     * Missing keys fall back to an empty string rather than failing, and that empty id is then
     * passed to both API calls.
     */
    private val orderId: String = savedStateHandle["orderId"] ?: ""
    private val orderDetailId: String = savedStateHandle["orderDetailId"] ?: ""

    /**
     * Quantity sent with the notes; stays null if the load response has no quantity block, and the
     * save request then carries null.
     */
    internal var cartQuantity: Double? = null


    /**
     * Holds the loaded header's back link; null until a load response arrives.
     */
    internal var lastSavedReason: String? = null

    /**
     * Starts the network delegate, then loads the content once per view model instance; the also
     * block runs only when execute returns a non-null response.
     */
    init {
        initNetworkDelegate()
        viewModelScope.launch {
            execute {
                resourceApiCall {
                    getOrderClaimNotes(gppHandler, orderId, orderDetailId, args.navArgs.args)
                }
            }?.also { response ->
                updateState {
                    // Absent parts map to null titles, an empty notes text and placeholder, and
                    // EmptyValues.EMPTY for the button.
                    copy(
                        header = response.header,
                        quantityTitle = response.quantity?.title?.toAnnotatedText(),
                        quantitySubtitle = response.quantity?.subtitle?.toAnnotatedText(),
                        notesTitle = response.note?.box?.buildAnnotatedString(),
                        notes = response.note?.text ?: "",
                        placeholder = response.note?.placeholder ?: "",
                        submitButton = response.submitButton?.button?.buildAnnotatedString() ?: EmptyValues.EMPTY,
                        addToCart = response.quantity?.addToCart
                    )
                }
                // Starting quantity is the larger of the cart quantity and the minimum, each
                // defaulting to 0.0: a cart quantity of 1.0 with a minimum of 2.0 gives 2.0, and a
                // quantity block without addToCart gives 0.0.
                response.quantity?.let { quantity ->
                    cartQuantity =
                        Math.max(
                            quantity.addToCart?.cartQuantity ?: 0.0,
                            quantity.addToCart?.minimum ?: 0.0
                        )
                }
                lastSavedReason = response.header.backLink
                response.submitButton?.link
            }
        }
    }

    /**
     * Hooks the base class uses to fold events and the loading flag into a new state copy.
     */
    override fun OrderClaimNotesModalUIState.withEvents(events: ArrayList<ScreenEvent>): OrderClaimNotesModalUIState =
        copy(events = events)

    override fun OrderClaimNotesModalUIState.withLoading(loading: Boolean): OrderClaimNotesModalUIState =
        copy(loading = loading)

    internal fun saveNotes() {
        viewModelScope.launch {
            // Reason is read from the navigation args map; a missing entry becomes an empty
            // string.
            val reason = (args.navArgs.args)["reason"] as String? ?: ""
            // The request captures the notes and quantity as they are when the coroutine starts.
            val request = SaveClaimNotesRequest(reason, cartQuantity, state.notes)
            execute {
                firebaseLogger.log("CLAIM_BUG: Submitting notes for product $orderDetailId")
                resourceApiCall {
                    saveOrderClaimNotes(
                        holder = gppHandler,
                        orderId = orderId,
                        claimId = orderDetailId,
                        request = request
                    )
                }
            }?.let { response ->
                firebaseLogger.log("CLAIM_BUG: Success submitting notes for product $orderDetailId")
                // Logged with the detail id as the map key.
                firebaseLogger.logParams(mapOf(orderDetailId to "claim submit success"))
                // Each tracking entry in the response is forwarded; a null list sends nothing.
                response.tracking?.forEach { trackingService.logTracking(it) }
                // Runs only on success: navigates with both arguments null, then requests a UI
                // refresh.
                navigationHandler.navigate(null, null)
                UiEvents.requestRefresh()
            }
        }
    }

    /** The back arrow: closes the modal and opens the header's back link, if any (ClaimSubmitAction). */
    fun onBackClicked() = ClaimSubmitAction(this).invoke()

    /** The quantity stepper's new quantity, sent with the notes (ClaimAmountUpdater). */
    fun onAddToCartChanged(quantity: Double) = ClaimAmountUpdater(this).invoke(quantity)

    /** The notes box's text (ClaimNoteUpdater). */
    fun onNotesChanged(notes: String) = ClaimNoteUpdater(this).invoke(notes)

    /** The submit button: saves the notes (ClaimLoadAction). */
    fun onSubmitClicked() = ClaimLoadAction(this).invoke()
}
