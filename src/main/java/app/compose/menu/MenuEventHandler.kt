package app.compose.menu

import account.AccountSession
import analytics.EventTracker
import app.bridge3.CoroutineScopeHolder
import app.consent.ConsentManager
import app.navigation2.AppNavigator
import app.zendesk.ZendeskService

/**
 * delegateScope is not stored. The other collaborators are public vals so ActionRunner can read
 * them.
 */
class MenuEventHandler(
    delegateScope: CoroutineScopeHolder,
    val trackingService: EventTracker,
    val navigationHandler: AppNavigator,
    val consentService: ConsentManager,
    val session: AccountSession,
    val zendesk: ZendeskService,
) {
    /**
     * A menu click sends its tracking, then opens its link. The chat entry sends its tracking and
     * opens the support chat from the clicked item's context; the cookie-policy entry's consent
     * preference centre needs the host activity, which stays with the screen.
     */
    fun handle(event: MenuEvent) {
        when (event) {
            is MenuEvent.OnClick -> {
                event.tracking?.let { trackingService.logTrackings(it) }
                navigationHandler.navigateWithArgs(event.link)
            }
            is MenuEvent.OnChatClicked -> {
                event.tracking?.let { trackingService.logTrackings(it) }
                zendesk.showMessaging(event.context)
            }
            MenuEvent.OnCookiesPolicyClicked -> Unit
        }
    }
}
