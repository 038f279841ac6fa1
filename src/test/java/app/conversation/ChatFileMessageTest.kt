/*
 * Checks that a file message posted on the business's side appears in the open chat under its file
 * name, and that tapping it starts a view of the file's address. The chat is opened from the help
 * page through ChatStart. The test waits for the app's realtime traffic before posting, then finds
 * the message's semantics node and invokes its click action. The started intent is read from the
 * application's Robolectric shadow. The companion starts the local backend once before the class
 * and stops it after.
 */
package app.conversation

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A file the business sends shows in the chat by its name, and a tap opens its address. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatFileMessageTest {

    @Test
    fun businessFileOpensWhenTapped() {
        val chat = ChatStart.openChat(ChatStart.helpPage())
        // Waits up to 5 seconds for at least three POST /faye calls in the backend log, so the
        // message is posted only once the app follows its realtime channel.
        ChatStart.frames(chat, 5) { Regex("POST /faye").findAll(ChatStart.backendLog()).count() >= 3 }
        val file = "https://cdn.example/docs/scontrino.pdf"
        val sent = """{"type":"file","media_url":"$file","media_type":"application/pdf","media_size":48213}"""
        // The test-only endpoint takes the id of the conversation the screen shows, so the message
        // lands in that conversation; 201 means it was created.
        assertEquals(201, ChatStart.post("_test/chat/conversations/${chat.conversationViewModel().shownConversationId()}/messages", sent))
        ChatStart.frames(chat) { "scontrino.pdf" in ChatStart.texts(chat) }

        // The click action may sit on the node holding the name or on one of its children, so both
        // are searched, the node first.
        val message = ChatStart.nodes(chat).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "scontrino.pdf" }
        }
        (listOf(message) + message.children).first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // With no activity started this is null, and both asserts below then fail on the null
        // action and address.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals(file, opened?.dataString)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = ChatStart.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.Backend.stop()
    }
}
