package app.conversation3

import conversation.kit.impl.ConnectionStatus
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.ui.android.common.connectionbanner.b_2

/**
 * Used to map all the Connection Banner state properties.
 */
internal class ConnectionBannerMapper(private val view: ConversationScreenView) : (b_2) -> b_2 {
    override fun invoke(state: b_2): b_2 {
        // Any status other than the three listed falls back to b_2.a_2.a_3.
        val bannerState =
            when (view.a.x.h) {
                ConnectionStatus.DISCONNECTED -> b_2.a_2.b_3
                ConnectionStatus.CONNECTING_REALTIME -> b_2.a_2.d_2
                ConnectionStatus.CONNECTED_REALTIME -> b_2.a_2.c_2
                else -> b_2.a_2.a_3
            }

        // Built entirely from view values, so nothing from the incoming state carries over.
        return b_2(
            bannerState,
            view.a.x.a.i,
            view.a.x.a.j,
            view.a.x.a.m,
        )
    }
}
