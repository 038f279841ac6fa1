/*
 * Builds an Intent that opens ConversationActivity, with the channel key stored as "channelKey="
 * plus its value in the CREDENTIALS extra.
 */
package app.conversation3

import android.content.Context
import android.content.Intent
import app.result.Credentials
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

class ConversationIntentBuilder(context: Context, credentials: Credentials, conversationId: String?) {
    val intent = Intent(context, ConversationActivity::class.java)

    init {

        val k1 = "channelKey="+credentials.channelKey
        intent.apply {
            this.credentials = k1
        }

        // A null id leaves CONVERSATION_ID unset.
        conversationId?.let {
            intent.putExtra("CONVERSATION_ID", it)
        }
    }
}
