package app.conversation

import android.view.View
import android.view.ViewGroup
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import typingindicator.TypingIndicatorView

/**
 * The business's typing from the start: with the chat open (from the help page), the business
 * starting to type in the conversation (an activity event on the user's realtime channel) shows the
 * typing indicator under the messages; stopping hides it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ChatTypingTest {

    @Test
    fun businessTypingShowsTheIndicator() {
        val chat = ChatStart.openChat(ChatStart.helpPage())
        ChatStart.frames(chat, 5) { Regex("POST /faye").findAll(ChatStart.backendLog()).count() >= 3 }
        fun typing() = indicator(chat.window.decorView)

        assertEquals(204, ChatStart.post("_test/chat/conversations/${chat.conversationViewModel().shownConversationId()}/activity", """{"type":"typing:start"}"""))
        ChatStart.frames(chat) { typing() }
        assertTrue(typing())

        assertEquals(204, ChatStart.post("_test/chat/conversations/${chat.conversationViewModel().shownConversationId()}/activity", """{"type":"typing:stop"}"""))
        ChatStart.frames(chat) { !typing() }
        assertFalse(typing())
    }

    /** Whether a typing indicator is shown in [view]'s tree. */
    private fun indicator(view: View): Boolean =
        (view is TypingIndicatorView && view.isShown) ||
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).any { indicator(g.getChildAt(it)) } } ?: false)

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = ChatStart.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.Backend.stop()
    }
}
