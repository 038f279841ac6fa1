/*
 * Turns the conversation screen's connection status into a connection banner state, paired with
 * the screen's background, text and secondary text colors. The incoming state is ignored, and the
 * result is built only from view.rendering.state.
 */
package app.conversation3

import conversation.kit.impl.ConnectionStatus
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.ui.android.common.connectionbanner.ConnectionBannerState

/**
 * Used to map all the Connection Banner state properties.
 */
internal class ConnectionBannerMapper(private val view: ConversationScreenView) : (ConnectionBannerState) -> ConnectionBannerState {
    override fun invoke(state: ConnectionBannerState): ConnectionBannerState {
        // Any status other than the three listed falls back to ConnectionBannerState.ConnectionState.UNKNOWN.
        val bannerState =
            when (view.rendering.state.connectionStatus) {
                // Only these three statuses map to a known banner state; for example,
                // CONNECTING_REALTIME shows as CONNECTING.
                ConnectionStatus.DISCONNECTED -> ConnectionBannerState.ConnectionState.DISCONNECTED
                ConnectionStatus.CONNECTING_REALTIME -> ConnectionBannerState.ConnectionState.CONNECTING
                ConnectionStatus.CONNECTED_REALTIME -> ConnectionBannerState.ConnectionState.CONNECTED
                else -> ConnectionBannerState.ConnectionState.UNKNOWN
            }

        // The status and the colors come from the same rendering state.
        return ConnectionBannerState(
            bannerState,
            view.rendering.state.colors.backgroundColor,
            view.rendering.state.colors.textColor,
            view.rendering.state.colors.secondaryTextColor,
        )
    }
}
