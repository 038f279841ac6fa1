/*
 * Turns a tap on a configured button into exactly one outcome, chosen by what the current card
 * holds: a link, an alert, a modal, a logout route, a delete callback, an order edit, a claim
 * submission or a scroll to an anchor. The caller sets card, and where needed onDeleteCallback and
 * editOrderScope, before calling handleClick. Order edits and claim submissions run their network
 * call on the IO dispatcher inside editOrderScope. On success they log the returned trackings and
 * pass the returned next link to the navigator; on failure they show the error to the user.
 */
package app.button

import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository
import app.checkout.editOrderNetworkContinuation as editOrderNetwork
import app.claim2.submitClaim as submitClaimNetwork
import app.coroutine.IoDispatcher
import app.dynamictext.resourceApiCall
import app.screendata.logWithDefaults
import app.navigation2.AppNavigator
import app.navigation2.AppRoute
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.dynamictext.toErrorResponse
import app.privacy.gpp.GppStringHandler
import analytics.EventTracker
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.util.normalizeLink
import app.widget.WidgetListModal
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.model.ModalWithContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ButtonActionsViewModelDelegate(
    private val navigationHandler: AppNavigator,
    private val trackingService: EventTracker,
    private val sharedMessage: UiEvents,
    private val checkoutRepository: CheckoutMediatorRepository,
    private val gppHandler: GppStringHandler,
    private val widgetListViewHelper: ScreenEventBus,
    private val dispatcher: IoDispatcher
) {
    /**
     * Button whose tap is being handled; every branch of handleClick reads it, and while it is
     * null only the link argument can lead anywhere.
     */
    var card: Button? = null
    var onDeleteCallback: (() -> Unit)? = null
    /**
     * Scope for the order-edit and claim coroutines; while it is null, launch is skipped and those
     * two actions have no effect.
     */
    var editOrderScope: CoroutineScope? = null
    /**
     * Last claim submission, kept so further taps can be ignored while it is still active.
     */
    private var submitClaimJob: Job? = null

    /** Opens a link tapped inside a widget's text. */
    fun openLink(link: String) {
        navigationHandler.logWithDefaults(link)
    }

    /** Sends the trackings of the widget that was tapped. */
    fun logTrackings(trackings: List<it.rallenex.rallenex.data.model.Tracking>) {
        trackingService.logTrackings(trackings)
    }

    /**
     * Branches are tried in a fixed order and the first that applies wins, so a link beats an
     * alert, an alert beats a modal, and any modal beats every action.
     */
    fun handleClick(link: String?) {
        // Product impressions are logged on each tap whose card has tracking, whichever branch
        // follows.
        card?.tracking?.let { trackingService.logProductImpressions(it) }
        // The card's own link, once normalized, overrides the argument; if normalizeLink returns
        // null the argument is kept instead.
        var redirectionLink = link
        card?.link?.let { cardLink ->
            redirectionLink = cardLink.normalizeLink() ?: link
        }
        val destination = redirectionLink
        if (destination != null) {
            navigationHandler.logWithDefaults(destination)
        } else if (card?.modal != null) {
            sharedMessage.postAlert(card?.modal)
        } else if (card?.modalWithContent != null) {
            sharedMessage.postModal(WidgetListModal(card?.modalWithContent), "modal-with-content")
        } else if (card?.action == Button.ButtonAction.LOGOUT) {
            navigationHandler.navigateToRoute(
                AppRoute.LogoutRoute()
            )
        } else if (card?.action == Button.ButtonAction.DELETE) {
            onDeleteCallback?.invoke()
        } else if (listOf(
                Button.ButtonAction.EDIT_ORDER, Button.ButtonAction.EDIT_ORDER_FORCE
            ).contains(card?.action)
        ) {
            // Only order-info cards with a resource id start an edit; EDIT_ORDER_FORCE sets force
            // to true, plain EDIT_ORDER sets it to false.
            if (card?.resourceType == Card.ResourceType.ORDER_INFO) {
                card?.resource?.id?.let { orderId ->
                    val force = card?.action == Button.ButtonAction.EDIT_ORDER_FORCE
                    editOrderScope?.launch {
                        // The request runs on the IO dispatcher, and its result is handled back in
                        // editOrderScope's own context.
                        val response = withContext(dispatcher) {
                            resourceApiCall {
                                editOrderNetwork(
                                    checkoutRepository.checkoutNetworkSource,
                                    orderId,
                                    force
                                )
                            }
                        }
                        // Loading is ignored; on success each returned tracking is logged before
                        // the next link is passed on.
                        when (response) {
                            is Loading -> Unit
                            is Success -> {
                                val nextLinkResponse =
                                    response.data.data
                                nextLinkResponse.tracking?.forEach {
                                    trackingService.logTracking(
                                        it
                                    )
                                }
                                navigationHandler.logWithDefaults(
                                    nextLinkResponse.nextLink
                                )
                            }
                            is ErrorResource -> {
                                // The error body is read as a ModalWithContent and shown under the
                                // same modal-with-content tag that card modals use.
                                val errorResponse = response.toErrorResponse<ModalWithContent>()
                                val modalWithContent = errorResponse.information
                                sharedMessage.postModal(
                                    WidgetListModal(modalWithContent),
                                    "modal-with-content"
                                )
                            }
                        }
                    }
                }
            }
        } else if (card?.action == Button.ButtonAction.SUBMIT_CLAIM && card?.resourceType == Card.ResourceType.ORDER_CLAIM) {
            val orderId = card?.resource?.id
            // Ignore taps while a claim submission is still running.
            if (submitClaimJob?.isActive == true) return
            submitClaimJob = editOrderScope?.launch {
                // A missing order id ends the coroutine at once, so the stored Job finishes
                // immediately and the next tap is not blocked.
                val claimOrderId = orderId ?: return@launch
                val response = withContext(dispatcher) {
                    resourceApiCall {
                        submitClaimNetwork(
                            gppHandler,
                            claimOrderId
                        )
                    }
                }
                when (response) {
                    is Loading -> Unit
                    is Success -> {
                        val nextLinkResponse =
                            response.data.data
                        nextLinkResponse.tracking?.forEach {
                            trackingService.logTracking(
                                it
                            )
                        }
                        navigationHandler.logWithDefaults(
                            nextLinkResponse.nextLink
                        )
                    }
                    is ErrorResource -> {
                        // Only the error message is posted here, whereas a failed order edit shows
                        // a modal.
                        val error = response.error.message
                        UiEvents.postMessage(error)
                    }
                }
            }
        } else {
            // Fallback when nothing else matched: an empty anchor is skipped, so no scroll is
            // requested.
            card?.anchor?.let { anchor -> if (anchor.isNotEmpty()) widgetListViewHelper.scrollToWidget(anchor) }
        }
    }
}
