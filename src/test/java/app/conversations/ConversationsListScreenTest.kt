/*
 * Runs the real kit, a LorlaVexImpl over LorlaVexCore and ConversationRepository, against a
 * ConversationApi built as a dynamic proxy. It starts the Compose list activity under Robolectric
 * and reads what the activity shows from the Compose semantics tree. kit() builds that stack and
 * keeps the core, which the update test needs to push events. open() registers the kit under the
 * integration id, starts the activity and settles. The onePerPage flag must be set before open()
 * to switch the server to paging.
 */
package app.conversations

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.settings.LorlaVexSettingsImpl
import app.conversation.ClientDtoProvider
import app.conversation.HostAppInfo
import app.conversation.LorlaVexCore
import app.conversation2.ConversationRepository
import app.message.App
import app.message.ApplicationContext
import app.message.Config
import app.message.RestRetryPolicy
import conversation.kit.impl.LorlaVexEvent
import conversation.kit.impl.LorlaVexImpl
import conversations.kit.impl.ConversationKitResult
import app.message.MessageContent
import kotlinx.coroutines.runBlocking
import faye.SunCoFayeClient
import service.ConversationService
import java.lang.reflect.Proxy
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rest.model.AppUserResponseDto
import rest.model.ConversationDto
import rest.model.ConversationsPaginationDto
import rest.model.ConversationsResponseDto
import rest.model.MessageDto
import rest.model.MessageListResponseDto
import rest.model.ParticipantDto
import service.ConversationApi
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity

/**
 * The support chat's conversations list over an in-memory conversation server: the user's
 * conversations are listed with their newest message, and a tapped one opens in the conversation screen.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationsListScreenTest {

    /**
     * Each conversation has one business message whose received time equals lastUpdatedAt, and no
     * unread messages.
     */
    private fun conversation(id: String, name: String, text: String, at: Double) = ConversationDto(
        id = id, displayName = name, lastUpdatedAt = at,
        myself = ParticipantDto("$id-u1", "appuser-1", unreadCount = 0),
        messages = listOf(MessageDto(id = "$id-m", authorId = "biz-1", role = "business", received = at, text = text))
    )

    /**
     * conv-2 is newer (2000 against 1000), so it is listed first.
     */
    private val conversations = listOf(
        conversation("conv-1", "Order 1042", "Your order is on its way", 1000.0),
        conversation("conv-2", "Refund", "The refund is done", 2000.0)
    )

    /** When set, the server lists one conversation per page (pages of 10 asked for). */
    private var onePerPage = false

    /** Answers the kit's reads; any other call fails the test. */
    private val server = Proxy.newProxyInstance(ConversationApi::class.java.classLoader, arrayOf(ConversationApi::class.java)) { _, method, args ->
        when (method.name) {
            "getAppUser" -> AppUserResponseDto(id = "appuser-1", externalId = "ext-1", conversations = conversations)
            "createConversation" -> conversations.first()
            "getConversations" -> if (onePerPage && args[3] as Int <= 10) {
                // With paging on, a request whose fourth argument is 10 or less gets only conv-1
                // with hasMore true; any other request gets both with hasMore false.
                ConversationsResponseDto(conversations.take(1), ConversationsPaginationDto(hasMore = true))
            } else {
                ConversationsResponseDto(conversations, ConversationsPaginationDto(hasMore = false))
            }
            "getConversation" -> conversations.first { it.id == args[2] }
            "getMessages" -> MessageListResponseDto(emptyList(), hasPrevious = false, hasNext = false)
            else -> throw AssertionError("not expected: ${method.name}")
        }
    } as ConversationApi

    /**
     * Set by kit(), so it can only be read after kit() has run.
     */
    private lateinit var core: LorlaVexCore

    private fun kit(): LorlaVexImpl {
        val settings = LorlaVexSettingsImpl("chat-app-1", "chat-int-1", "http://127.0.0.1/")
        val config = Config(App("chat-app-1", "active", "Rallenex", true), settings.baseUrl, ApplicationContext(settings.baseUrl), RestRetryPolicy())
        val host = HostAppInfo("it.rallenex.rallenex", "", "Rallenex", "1.0", "Google", "Pixel", "Android", "15", "")
        // The repository reads through a ConversationService over the proxy server, with the same
        // app and integration ids as the settings.
        val repository = ConversationRepository(
            settings, config, SunCoFayeClient(), ConversationService(server, settings.appId, settings.integrationId),
            ClientDtoProvider(host, "3.6.0")
        )
        core = LorlaVexCore(config, repository)
        return LorlaVexImpl(core, settings)
    }

    /**
     * Searches the view tree depth-first for the Compose root, then flattens the unmerged
     * semantics tree parent first. Each text is its own node, and a row's texts are children of
     * its clickable node.
     */
    private fun nodes(activity: ConversationsListComposeActivity): List<SemanticsNode> {
        fun root(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
                (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) }
            }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // The !! fails the test if the window holds no Compose root.
        return all(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Idles the main looper 20 times with a 20 ms sleep between runs, about 400 ms in all, which
     * gives work on other threads time to post to the main thread.
     */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /**
     * Every Text value in tree order, with several per node when a node carries more than one.
     */
    private fun texts(activity: ConversationsListComposeActivity) =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun open(kit: LorlaVexImpl): ConversationsListComposeActivity {
        ConversationComposeActivity.register("chat-int-1", kit)
        val intent = ConversationsListComposeActivity.intent(RuntimeEnvironment.getApplication(), "chat-int-1")
            .putExtra(ConversationsListComposeActivity.TITLE, "Support")
        // setup() takes the activity through create, start and resume before settling.
        return Robolectric.buildActivity(ConversationsListComposeActivity::class.java, intent).setup().get().also { settle() }
    }

    @Test
    fun listsTheConversationsAndOpensTheTappedOne() {
        val app = RuntimeEnvironment.getApplication()
        val activity = open(kit())

        // Each row: title, last message and the day it last changed.
        val day = { seconds: Long -> DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault()).format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault())) }
        // "Support" is the title from the TITLE extra. Then conv-2 comes before conv-1, each as
        // name, last message and day, with day() formatting epoch seconds in the default locale
        // and zone.
        assertEquals(listOf("Support", "Refund", "The refund is done", day(2000), "Order 1042", "Your order is on its way", day(1000)), texts(activity))

        // Finds the clickable node that has a direct child showing "Order 1042", which is conv-1's
        // row.
        val row = nodes(activity).first { node ->
            SemanticsActions.OnClick in node.config &&
                node.children.any { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Order 1042" } }
        }
        // Runs the row's click action straight from semantics; the !! fails the test if the action
        // is null.
        row.config[SemanticsActions.OnClick].action!!.invoke()

        // The intent the tap started, as recorded by the application's shadow.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ConversationComposeActivity::class.java.name, opened.component?.className)
        assertEquals("conv-1", opened.getStringExtra("CONVERSATION_ID"))
    }

    @Test
    fun aConversationUpdatedByTheKitMovesUpWithItsNewMessage() {
        val kit = kit()
        val activity = open(kit)
        // findConversation is suspending, and the cast fails the test unless conv-1 is found.
        val order = (runBlocking { kit.findConversation("conv-1") } as ConversationKitResult.Found).value
        val reply = order.messages.last().copy(id = "conv-1-m2", content = MessageContent.TextContent("Delivered today"))

        // At 3000, conv-1 becomes newer than conv-2's 2000, so the list should move it first and
        // show the reply.
        core.dispatchEvents(listOf(LorlaVexEvent.ConversationUpdated(order.copy(messages = order.messages + reply, lastUpdatedAt = 3000.0))))
        settle()

        assertTrue(texts(activity).contains("Delivered today"))
        assertEquals(listOf("conv-1", "conv-2"), activity.conversationsListScreenViewModel.state.value.conversationsList.map { it.id })
    }

    @Test
    fun reachingTheEndOfTheListLoadsTheNextPage() {
        // Set before open() so the first request gets only conv-1 with hasMore true.
        onePerPage = true
        val activity = open(kit())
        val list = activity.conversationsListScreenViewModel.state.value

        // Both conversations, newest first, with hasMore false, mean that a later request had a
        // fourth argument above 10 and got the full list.
        assertEquals(listOf("conv-2", "conv-1"), list.conversationsList.map { it.id })
        assertEquals(false, list.hasMore)
    }
}
