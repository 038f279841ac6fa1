/*
 * Builds the Intent that opens ConversationComposeActivity, carrying the channel key and, when one
 * is given, the conversation id.
 */
package app.conversation3

import android.content.Context
import android.content.Intent
import channel.ChannelCredentials
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

internal class ConversationComposeIntentBuilder constructor(
    context: Context,
    channelCredentials: ChannelCredentials,
    conversationId: String?,
) {

    val intent: Intent =
        Intent(
            context,
            ConversationComposeActivity::class.java,
        )

    init {
        val channelKey = "channelKey=${channelCredentials.channelKey}"
        // The key travels as the text channelKey=<key> in intent.credentials.
        intent.credentials = channelKey

        // A null conversationId adds no CONVERSATION_ID extra.
        conversationId?.let {
            intent.putExtra("CONVERSATION_ID", it)
        }
    }
}
