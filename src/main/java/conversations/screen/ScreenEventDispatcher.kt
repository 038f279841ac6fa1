/*
 * Zero-argument callback that sends ListItemEvent to the activity's list screen view model each
 * time it is invoked. It carries no item data.
 */
package conversations.screen

import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity

internal class ScreenEventDispatcher(
    private val activity: ConversationsListComposeActivity
) : () -> Unit {
    override fun invoke() {
        activity.conversationsListScreenViewModel
            .onEvent(
                ConversationsListEvent.ListItemEvent
            )
    }
}
