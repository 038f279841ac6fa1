package app.conversation3

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.ui.android.common.connectionbanner.ConnectionBannerRendering

/**
 * Mapping function to apply all callbacks and state properties for a rendering of the
 * connection banner and returns the new [ConnectionBannerRendering] in a proper way.
 */
internal class ConnectionBannerRenderer(
    private val view: ConversationScreenView,
) : (ConnectionBannerRendering) -> ConnectionBannerRendering {
    override operator fun invoke(connectionBannerRendering: ConnectionBannerRendering): ConnectionBannerRendering {
        val builder = ConnectionBannerRendering.Builder()
        builder.onRetryClicked = connectionBannerRendering.onRetryClicked
        builder.state = connectionBannerRendering.state
        // Assigned after the copy above, so the view's value replaces the incoming one.
        builder.onRetryClicked = view.rendering.onRetryConnection
        // The mapper runs on the copied value but builds its result from the view.
        builder.state = ConnectionBannerMapper(view)(builder.state)
        return ConnectionBannerRendering(builder)
    }
}
