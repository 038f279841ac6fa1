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
internal class MenuEventHandler(
    delegateScope: CoroutineScopeHolder,
    val trackingService: EventTracker,
    val navigationHandler: AppNavigator,
    val consentService: ConsentManager,
    val session: AccountSession,
    val zendesk: ZendeskService,
)
