/*
 * Checks that, with multi-conversation settings on, the chat opens the conversations list, and
 * that its "Start a conversation" action creates a new conversation and opens it on the welcome.
 * The companion first posts the chat settings to the backend's test-only endpoint. The test stores
 * the seed user's session token and starts the chat from the help page. It follows each activity
 * the app starts by taking the intent from the application's shadow and building that activity
 * with Robolectric. The final checks tie the backend's create call to the conversation the new
 * screen shows.
 */
package app.conversation

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
 * With several conversations and new ones allowed by the chat's settings on the server, the
 * conversations list's "Start a conversation" starts one and opens it on the business's welcome.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatNewConversationTest {

    @Test
    fun startAConversationFromTheList() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the token is stored before the chat starts and the chat
        // signs in as the seed user who already has conv-1.
        app.getSharedPreferences("lorlavex_user_chat-app-1", Context.MODE_PRIVATE).edit().putString("session_token", "chat-token-501").commit()
        val entry = ChatStart.startChat(ChatStart.helpPage())
        var started: Intent? = null
        // The entry screen starts another activity; the loop keeps the first intent it sees and
        // stops waiting, for at most 5 seconds.
        ChatStart.frames(entry, 5) { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        val list = Robolectric.buildActivity(ConversationsListComposeActivity::class.java, started).setup().get()
        val label = "Start a conversation"
        ChatStart.frames(list) { label in ChatStart.texts(list) }

        // The clickable node is the parent of the label's text node, so the match goes through its
        // children.
        ChatStart.nodes(list).first { node ->
            SemanticsActions.OnClick in node.config && node.children.any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        var opened: Intent? = null
        ChatStart.frames(list, 5) { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        // The opened screen gets its conversation through the CONVERSATION_ID extra; an id other
        // than conv-1 shows that a new one was made.
        val id = opened?.getStringExtra("CONVERSATION_ID")
        assertNotEquals("conv-1", id)
        val chat = Robolectric.buildActivity(ConversationComposeActivity::class.java, opened).setup().get()
        ChatStart.frames(chat) { ChatStart.WELCOME in ChatStart.texts(chat) }

        assertTrue(ChatStart.backendLog(), "POST /v2/apps/chat-app-1/conversations" in ChatStart.backendLog())
        // The screen must show the very conversation the list opened, not the seed's earlier one.
        assertEquals(id, chat.conversationViewModel().shownConversationId())
        assertTrue(ChatStart.texts(chat).toString(), ChatStart.WELCOME in ChatStart.texts(chat))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            ChatStart.startBackend()
            // This turns on several conversations for the app and the user's right to create more
            // for the integration chat-int-1; 204 is the expected answer.
            val settings = """{"sunCoConfig":{"app":{"settings":{"isMultiConvoEnabled":true}},"integration":{"settings":{"canUserCreateMoreConversations":true}}}}"""
            assertEquals(204, ChatStart.post("_test/chat/settings/chat-int-1", settings))
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.Backend.stop()
    }
}
