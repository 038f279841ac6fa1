/*
 * Event source for widget screens that pairs a shared flow of actions with direct handling.
 * Emission is launched on the delegate's scope, and events() hands the flow out only as a
 * read-only SharedFlow. Direct handling runs two independent checks in turn. An action that is
 * both a navigation or tracking action and a feature action therefore reaches both handlers.
 */
package app.architecture

import app.bridge3.CoroutineScopeHolder
import app.compose.menu.MenuEvent
import app.compose.menu.MenuEventHandler
import app.navigation2.AppNavigator
import app.product.compose.StoreUiAction
import app.product.compose.StoreUIActionsResolver
import analytics.EventTracker
import availability.ui.AvailabilityUIAction
import availability.ui.AvailabilityUIActionsResolver
import image.gallery.ui.ShowcaseAction
import image.gallery.ui.ShowcaseUIActionsResolver
import it.rallenex.rallenex.feature.widget.card.CardUIAction
import it.rallenex.rallenex.feature.widget.card.CardUIActionsResolver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Routes UI actions. register queues them on a shared flow. unregister handles navigation and
 * tracking itself, then hands feature actions to the matching resolver.
 */
class WidgetScreenViewModelActionDelegate internal constructor(
    private val delegateScope: CoroutineScopeHolder,
    private val navigationHandler: AppNavigator,
    private val trackingService: EventTracker,
    private val textRepository: AvailabilityUIActionsResolver,
    private val storeDelegate: StoreUIActionsResolver,
    private val cartDelegate: ShowcaseUIActionsResolver,
    private val deliveryDelegate: MenuEventHandler,
    private val cardDelegate: CardUIActionsResolver,
) : EventSource {

    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber has
     * taken the action, and an action sent while no one subscribes is lost.
     */
    private val actionFlow = MutableSharedFlow<UiAction>()

    override fun register(action: UiAction) {
        // Launched so register returns without waiting for subscribers.
        delegateScope.launch {
            actionFlow.emit(action)
        }
    }

    override fun unregister(action: UiAction) {

        when (action) {
            is OnLinkClick ->
                navigationHandler.navigateWithArgs(action.url)

            is OnIntentUri -> {
                navigationHandler.navigateWithArgs(null)
            }

            is NavigateToDestination -> {
                navigationHandler.navigateToRoute(action.destination)
            }

            is SendEvent -> {
                trackingService.logPromoClick("banner_clicked", action.data)
            }

            is SendEvents -> {
                trackingService.logTrackings(action.tracking)
            }

            is SendEventsIfNotConsumed -> {
                // Each tracking is logged at most once: isConsumed is set after logging, so later
                // actions carrying the same tracking skip it. A null list does nothing.
                action.tracking?.apply {
                    forEach { tracking ->
                        if (!tracking.isConsumed) {
                            trackingService.logTracking(tracking)
                            tracking.isConsumed = true
                        }
                    }
                }
            }

            else -> {}

        }


        // Checked separately from the first when; actions matching none of these types are ignored
        // here.
        when (action) {
            is AvailabilityUIAction -> textRepository.resolve(action)
            is StoreUiAction -> storeDelegate.resolve(action)
            is ShowcaseAction -> cartDelegate.resolve(action)
            is MenuEvent -> deliveryDelegate.handle(action)
            is CardUIAction -> cardDelegate.resolve(action)
        }

    }

    override fun events(): SharedFlow<UiAction> {
        return actionFlow
    }

}
