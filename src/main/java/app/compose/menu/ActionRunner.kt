/*
 * Runs one of several no-argument actions, chosen by the integer kind, against the stored target.
 * Each branch casts the target to the type its kind expects, so the kind and target must be paired
 * at construction or the cast throws ClassCastException.
 */
package app.compose.menu

import androidx.navigation.e_2
import analytics.EventTracker
import app.links.openLink
import it.rallenex.rallenex.feature.address.zenviren.ZenviRenFragment
import feature.cartempty.CartEmptyViewModel
import profile.page.PersonalAreaPageViewModel

// Lambda body shared by several call sites; [kind] selects which action runs on [target].
internal class ActionRunner(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kinds 0 to 3 are matched explicitly; any other value, negatives included, falls through
        // to the personal-area refresh.
        when (kind) {
            0 -> {
                val eventHandler: MenuEventHandler = target as MenuEventHandler
                val trackingService: EventTracker = eventHandler.trackingService
                // With no signed-in user, both id and email are null and are still passed to the
                // tracker.
                val userId: String? = eventHandler.session.getUser()?.userId
                val email: String? = eventHandler.session.getUser()?.email
                trackingService.logEventWithValue(userId, email)
            }
            1 -> {
                target as ZenviRenFragment
            }
            2 -> {
                val viewModel = target as CartEmptyViewModel
                val link = viewModel.cartEmpty.link
                // A missing link skips navigation without any other effect.
                if (link != null) {
                    viewModel.navigator.openLink(link)
                }
            }
            3 -> {
                (target as e_2).p()
            }
            else -> {
                (target as PersonalAreaPageViewModel).refreshIfNeeded()
            }
        }
    }
}
