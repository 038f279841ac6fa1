/*
 * Builds a MenuEventHandler whose tracker, navigator and consent manager come from `unused()`, so
 * the chat click may only go through AccountSession and ZendeskService. The test then takes the
 * intent the click started and launches that activity. The activity must still be open after
 * setup.
 */
package app.compose.menu

import account.AccountSession
import android.accounts.AccountManager
import app.bridge3.CoroutineScopeHolder
import app.settings.LorlaVexSettingsImpl
import app.zendesk.ZendeskService
import conversation.kit.impl.LorlaVexFactory
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

/** The menu's chat entry opens the support chat's conversation screen on the app's chat kit. */
@RunWith(RobolectricTestRunner::class)
class MenuChatEntryTest {

    /**
     * Proxy of T that throws AssertionError on any call, naming the method; a collaborator the
     * tested path touches makes the test fail.
     */
    private inline fun <reified T : Any> unused(): T =
        T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("not expected: ${method.name}")
        })

    @Test
    fun chatEntryOpensTheConversationScreen() {
        val app = RuntimeEnvironment.getApplication()
        val zendesk = ZendeskService(LorlaVexFactory(app), LorlaVexSettingsImpl("chat-app-1", "chat-int-1", "http://127.0.0.1:1/"))
        val handler = MenuEventHandler(
            CoroutineScopeHolder(), unused(), unused(), unused(),
            AccountSession(AccountManager.get(app), "it.rallenex", null), zendesk
        )

        // The click gets the application as its context and null as its second argument.
        handler.handle(MenuEvent.OnChatClicked(app, null))

        // `nextStartedActivity` pops the oldest intent the application started and is null if none
        // was started, hence `component?`.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ConversationComposeActivity::class.java.name, intent.component?.className)
        // Launching the real activity with that exact intent checks that the intent carries what
        // the screen needs.
        val screen = Robolectric.buildActivity(ConversationComposeActivity::class.java, intent).setup().get()
        // The screen found the chat kit registered for the intent's channel (else it finishes at once).
        assertFalse(screen.isFinishing)
    }
}
