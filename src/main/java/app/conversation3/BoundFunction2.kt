package app.conversation3

import events.SelectionEvent
import handlers.Dispatcher
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.r_2

public class BoundFunction2(
    private val captured: Any?,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {
    // Kind 0 builds an r_2 for the store; every other kind dispatches a selection event for the captured list.
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Casts throw ClassCastException on a wrong type; p2 may be null.
        0 -> r_2(p2 as String?, captured as ConversationScreenCoordinator, p1 as ConversationScreenViewModel)
        else -> {
            // Here captured must be a List and p2 an Int or null.
            Dispatcher.dispatch(SelectionEvent(p2 as Int?, captured as List<*>))
            Unit
        }
    }
}
