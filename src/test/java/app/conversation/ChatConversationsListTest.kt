package app.conversation

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import it.rallenex.rallenex.R
import it.rallenex.rallenex.start.StartScreenTest
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity

/**
 * With several conversations allowed by the chat's settings on the server, the help page's chat
 * button opens the conversations list of the returning user (seed's appuser-1), and a tapped
 * conversation (its row shows the conversation's avatar and when it last changed) opens with its
 * history; the list's top bar shows the brand's title and its back button leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatConversationsListTest {

    @Test
    fun listOpensAndAConversationFromIt() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("lorlavex_user_chat-app-1", Context.MODE_PRIVATE).edit().putString("session_token", "chat-token-501").commit()

        val entry = ChatStart.startChat(ChatStart.helpPage())
        var started: Intent? = null
        ChatStart.frames(entry, 5) { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(ConversationsListComposeActivity::class.java.name, started?.component?.className)
        val list = Robolectric.buildActivity(ConversationsListComposeActivity::class.java, started).setup().get()
        ChatStart.frames(list) { "Assistenza Rallenex" in ChatStart.texts(list) }
        // The top bar: the brand's messaging title and description (seed's nativeMessaging).
        assertTrue(ChatStart.texts(list).toString(), ChatStart.texts(list).containsAll(listOf("Assistenza", "Siamo qui per aiutarti")))

        val row = ChatStart.nodes(list).first { node ->
            SemanticsActions.OnClick in node.config &&
                node.children.any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Assistenza Rallenex" } }
        }
        // The row shows the conversation's avatar and the day it last changed (the seed's conv-1, last year or before).
        assertTrue(row.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(list.getString(R.string.avatar)) })
        val day = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault()).format(Instant.ofEpochSecond(1765440120).atZone(ZoneId.systemDefault()))
        assertTrue(ChatStart.texts(list).toString(), day in ChatStart.texts(list))
        row.config[SemanticsActions.OnClick].action!!.invoke()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("conv-1", opened?.getStringExtra("CONVERSATION_ID"))
        val chat = Robolectric.buildActivity(ConversationComposeActivity::class.java, opened).setup().get()
        val earlier = "Ci dispiace! Puoi aprire un reclamo dalla pagina dell'ordine."
        ChatStart.frames(chat) { earlier in ChatStart.texts(chat) }
        assertTrue(ChatStart.texts(chat).toString(), earlier in ChatStart.texts(chat))

        // The top bar's back button leaves the list.
        val back = list.getString(R.string.screen_readers_back)
        ChatStart.nodes(list).first { node ->
            SemanticsActions.OnClick in node.config &&
                node.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(back) }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(list.isFinishing)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            ChatStart.startBackend()
            // The chat's settings on the server allow several conversations.
            assertEquals(204, ChatStart.post("_test/chat/settings/chat-int-1", """{"sunCoConfig":{"app":{"settings":{"isMultiConvoEnabled":true}}}}"""))
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.Backend.stop()
    }
}
