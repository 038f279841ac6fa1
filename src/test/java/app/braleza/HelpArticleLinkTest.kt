/*
 * Runs the real conversation screen against two local fakes: a loopback HttpServer as the help
 * center, which records every request, and Server, which stubs the conversation API with one
 * business message. openConversation wires settings, config and a repository over Server into the
 * kit, registers it under the integration id and launches the activity from the kit's own intent.
 * tapLinkIn finds the message in the Compose semantics tree and invokes its click action, and
 * settle pumps the main looper with short sleeps so work on other threads can post back. The help
 * center starts when the test instance is built, so origin is known before link texts are made,
 * and it is stopped after each test.
 */
package app.braleza

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.conversation.ClientDtoProvider
import app.conversation.HostAppInfo
import app.conversation.LorlaVexCore
import app.conversation2.ConversationRepository
import app.conversation3.ConversationComposeIntentBuilder
import app.message.App
import app.message.ApplicationContext
import app.message.Config
import app.message.RestRetryPolicy
import app.settings.LorlaVexSettingsImpl
import channel.ChannelCredentials
import com.sun.net.httpserver.HttpServer
import conversation.kit.impl.LorlaVexImpl
import faye.SunCoFayeClient
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import login.LoginRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import rest.model.CreateConversationRequest
import rest.model.MessageDto
import rest.model.MessageListResponseDto
import rest.model.ParticipantDto
import rest.model.ProactiveReferralRequestDto
import rest.model.SendMessageRequestDto
import rest.model.SendMessageResponseDto
import rest.model.UpdateConversationRequestDto
import rest.model.UploadFileDto
import rest.model.UploadFileResponseDto
import service.ConversationApi
import service.ConversationService
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

/**
 * A link in a support-chat message, tapped on the conversation screen: a help-center article link
 * opens the article viewer (HelpFragment) over the conversation with the article loaded from the
 * help center (and its view counted); any other link goes to the browser.
 */
@RunWith(RobolectricTestRunner::class)
class HelpArticleLinkTest {

    /**
     * Copy-on-write because the server's handler thread appends while the test thread reads.
     */
    private val requests = CopyOnWriteArrayList<String>()

    /** The help center: one article in Italian, with one attachment. */
    private val helpCenter: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every request is recorded as "METHOD path" before it is answered, including ones that
        // get 404.
        createContext("/") { exchange ->
            requests.add("${exchange.requestMethod} ${exchange.requestURI.path}")
            val body = when (exchange.requestURI.path) {
                "/api/v2/help_center/it/articles/360001.json" ->
                    """{"article":{"id":360001,"html_url":"$origin/hc/it/articles/360001","locale":"it","title":"Come apro un reclamo?","body":"<p>Apri l'ordine.</p>"}}"""
                "/api/v2/help_center/it/articles/360001/attachments.json" ->
                    """{"article_attachments":[{"id":900001,"size":48213,"file_name":"reclamo.png","content_type":"image/png","content_url":"https://cdn.example/hc/reclamo.png"}]}"""
                else -> null
            }
            // An unknown path gets no body at all.
            val bytes = body?.toByteArray() ?: ByteArray(0)
            exchange.responseHeaders.add("Content-Type", "application/json")
            // 200 for a served path, 204 for any other POST (such as the view counter) and 404
            // otherwise; a length of -1 tells HttpServer there is no body.
            exchange.sendResponseHeaders(if (body != null) 200 else if (exchange.requestMethod == "POST") 204 else 404, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        // Started in the initializer, so the port is bound before origin is first read.
        start()
    }
    /**
     * Port 0 above lets the system pick a free port; this reads the bound one, so article links
     * and html_url both point back at this server.
     */
    private val origin: String get() = "http://127.0.0.1:${helpCenter.address.port}"

    /**
     * Stops at once, without waiting for open exchanges; each test instance has its own server.
     */
    @After
    fun stop() = helpCenter.stop(0)

    /**
     * Every read answers with the same conversation, built afresh for each call.
     */
    private class Server(private val text: String) : ConversationApi {
        // The only message comes from the business role and carries [text], so the link under test
        // is the one the screen shows.
        private fun conversation() = ConversationDto(
            id = "conv-1", isDefault = true, lastUpdatedAt = 1000.0,
            myself = ParticipantDto("conv-1-u1", "appuser-1", unreadCount = 0),
            participants = listOf(ParticipantDto("conv-1-u1", "appuser-1", unreadCount = 0)),
            messages = listOf(MessageDto(id = "msg-1", authorId = "biz-1", role = "business", received = 1000.0, text = text))
        )

        override suspend fun createConversation(token: String, appId: String, integrationId: String, createConversationRequest: CreateConversationRequest) = conversation()
        override suspend fun getAppUser(token: String, appId: String, integrationId: String) =
            AppUserResponseDto(id = "appuser-1", externalId = "ext-1", conversations = listOf(conversation()))
        // Login, send and upload throw, so a test fails loudly if the screen ever reaches them.
        override suspend fun loginAppUser(appId: String, token: String, loginRequest: LoginRequest): AppUserResponseDto = throw UnsupportedOperationException()
        override suspend fun getConversations(token: String, appId: String, externalId: String, limit: Int) =
            ConversationsResponseDto(listOf(conversation()), ConversationsPaginationDto(hasMore = false))
        override suspend fun getConversation(token: String, appId: String, conversationId: String) = conversation()
        override suspend fun updateConversation(token: String, appId: String, conversationId: String, updateConversationRequestDto: UpdateConversationRequestDto) = conversation()
        override suspend fun getMessages(token: String, appId: String, conversationId: String, requestTimestamp: Double) =
            MessageListResponseDto(conversation().messages, hasPrevious = false, hasNext = false)
        override suspend fun sendMessage(token: String, appId: String, conversationId: String, sendMessageRequestDto: SendMessageRequestDto): SendMessageResponseDto = throw UnsupportedOperationException()
        override suspend fun proactiveMessageReferral(token: String, appId: String, conversationId: String, request: ProactiveReferralRequestDto) = conversation()
        override suspend fun uploadFile(token: String, appId: String, conversationId: String, uploadFileDto: UploadFileDto): UploadFileResponseDto = throw UnsupportedOperationException()
    }

    /** The conversation screen as the app opens it, on a conversation whose one message is [text]. */
    private fun openConversation(text: String): ConversationComposeActivity {
        val settings = LorlaVexSettingsImpl("chat-app-1", "chat-int-1", "http://127.0.0.1/")
        val config = Config(App("chat-app-1", "active", "Rallenex", true), settings.baseUrl, ApplicationContext(settings.baseUrl), RestRetryPolicy())
        val host = HostAppInfo("it.rallenex.rallenex", "", "Rallenex", "1.0", "Google", "Pixel", "Android", "15", "")
        val repository = ConversationRepository(
            settings, config, SunCoFayeClient(), ConversationService(Server(text), settings.appId, settings.integrationId),
            ClientDtoProvider(host, "3.6.0")
        )
        // Registered under the same integration id the intent's ChannelCredentials carry, so the
        // activity finds this kit and its repository.
        ConversationComposeActivity.register("chat-int-1", LorlaVexImpl(LorlaVexCore(config, repository), settings))
        val intent = ConversationComposeIntentBuilder(RuntimeEnvironment.getApplication(), ChannelCredentials("chat-int-1"), null).intent
        // setup() runs the activity through create, start and resume; settle then lets the
        // conversation load and draw.
        return Robolectric.buildActivity(ConversationComposeActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun nodes(activity: ConversationComposeActivity): List<SemanticsNode> {
        // Depth-first search for the first view hosting Compose, or null when there is none.
        fun root(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
                (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) }
            }
        // Flattens the tree depth-first, each node before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // The unmerged tree keeps text and clickable nodes separate; the !! fails when the window
        // holds no Compose root.
        return all(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** Taps the link of the message whose text contains [text]. */
    private fun tapLinkIn(activity: ConversationComposeActivity, text: String) {
        // The first node whose Text values contain the given text; first throws when none matches.
        val message = nodes(activity).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) }
        }
        // The click can sit on the message node itself or on a direct child; deeper nodes are not
        // searched.
        val link = (listOf(message) + message.children).first { SemanticsActions.OnClick in it.config }
        // Calls the semantics click action directly instead of sending a touch event.
        link.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /**
     * Text of every TextView, whether shown or not.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Skips any view whose isShown is false, along with its subtree, so a hidden article body is
     * not counted.
     */
    private fun shownTexts(view: View): List<String> =
        if (!view.isShown) emptyList()
        else if (view is ViewGroup) (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** Lets the kit's coroutines, the help center's answers and the next frames run. */
    private fun settle() {
        // About one second in all: each idle runs what has been posted, and each sleep gives the
        // kit's threads and the server time to post more.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    @Test
    fun articleLinkOpensTheArticleViewer() {
        // The stub answers only the plain id 360001, so a loaded title shows the viewer took the
        // id from before the slug.
        val link = "$origin/hc/it/articles/360001-Come-apro-un-reclamo"
        val activity = openConversation("Leggi qui: $link.")
        tapLinkIn(activity, link)

        // single() fails on zero viewers and on more than one.
        val viewer = activity.supportFragmentManager.fragments.filterIsInstance<HelpFragment>().single()
        val shown = texts(viewer.braleZa)
        assertTrue(shown.toString(), "Come apro un reclamo?" in shown)
        assertTrue(shown.any { it.contains("reclamo.png") })
        // The stub answers this POST with 204.
        assertTrue(requests.toString(), "POST /api/v2/help_center/it/articles/360001/stats/view.json" in requests)

        // Going back removes the viewer, while the conversation activity must stay open.
        viewer.handle(HelpAction.Back)
        settle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is HelpFragment })
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun missingArticleOpensTheViewerWithARetryButton() {
        // 360002 is not served, so the article request gets 404.
        val link = "$origin/hc/it/articles/360002-Articolo-rimosso"
        val activity = openConversation("Leggi qui: $link.")
        tapLinkIn(activity, link)

        val viewer = activity.supportFragmentManager.fragments.filterIsInstance<HelpFragment>().single()
        assertTrue(requests.toString(), "GET /api/v2/help_center/it/articles/360002.json" in requests)
        val shown = shownTexts(viewer.braleZa)
        // Shown texts only, so an article title left in a hidden view would not count.
        assertTrue(shown.toString(), "Retry" in shown && "Come apro un reclamo?" !in shown)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun otherLinkOpensTheBrowser() {
        val activity = openConversation("Orari: https://www.shop.example/orari")
        tapLinkIn(activity, "https://www.shop.example/orari")

        assertTrue(activity.supportFragmentManager.fragments.none { it is HelpFragment })
        // Robolectric records activities started from this one; the next one is the link's intent.
        val started: Intent? = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started?.action)
        assertEquals("https://www.shop.example/orari", started?.dataString)
        // The browser path makes no help-center request at all.
        assertNull(requests.firstOrNull())
    }
}
