package app.zendesk

import android.content.Context
import android.content.Intent
import app.conversation3.ConversationComposeIntentBuilder
import app.settings.LorlaVexSettingsImpl
import channel.ChannelCredentials
import conversation.kit.impl.LorlaVex
import conversation.kit.impl.LorlaVexFactory
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

/**
 * The app's way into the support chat: the conversation kit for the conversation server in
 * [settings], built on first use.
 */
class ZendeskService(
    private val factory: LorlaVexFactory,
    private val settings: LorlaVexSettingsImpl
) {
    val lorlaVex: LorlaVex by lazy { factory.create(settings) }

    /** Opens the support chat's conversation screen on the user's newest conversation. */
    fun showMessaging(context: Context) {
        ConversationComposeActivity.register(settings.integrationId, lorlaVex)
        val intent = ConversationComposeIntentBuilder(context, ChannelCredentials(settings.integrationId), null).intent
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
