package app.conversation3

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.ui.android.common.connectionbanner.a_2

/**
 * Mapping function to apply all callbacks and state properties for a rendering of the
 * connection banner and returns the new [a_2] in a proper way.
 */
internal class ConnectionBannerRenderer(
    private val view: ConversationScreenView,
) : (a_2) -> a_2 {
    override operator fun invoke(connectionBannerRendering: a_2): a_2 {
        val builder = a_2.a_3()
        builder.a_5 = connectionBannerRendering.a_5
        builder.b = connectionBannerRendering.c
        // Assigned after the copy above, so the view's value replaces the incoming one.
        builder.a_5 = view.a.g_4
        // The mapper runs on the copied value but builds its result from the view.
        builder.b = ConnectionBannerMapper(view)(builder.b)
        return a_2(builder)
    }
}
