// Stand-in for the conversations list view model of the Zendesk messaging SDK (not served by any
// registry here): only the members called. Events are dropped.
package zendesk.messaging.android.internal.conversationslistscreen

import conversations.screen.ConversationsListEvent

class ConversationsListScreenViewModel {
    fun onEvent(event: ConversationsListEvent) {
    }
}
