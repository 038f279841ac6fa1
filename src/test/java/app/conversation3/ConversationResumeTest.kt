/*
 * Shows the conversation screen, moves the activity through pause and stop, and then adds a
 * business message directly to the server's list. The new message is present only in what later
 * reads of this server return. The test first checks that the message stays hidden while the
 * screen is away, then brings the activity back with start and resume. Once the screen is back,
 * the message must appear. The wiring matches the other screen tests but is built inline in the
 * test.
 */
package app.conversation3

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.conversation.ClientDtoProvider
import app.conversation.HostAppInfo
import app.conversation.LorlaVexCore
import app.conversation2.ConversationRepository
import app.message.App
import app.message.ApplicationContext
import app.message.Config
import app.message.RestRetryPolicy
import app.settings.LorlaVexSettingsImpl
import channel.ChannelCredentials
import conversation.kit.impl.LorlaVexImpl
import faye.SunCoFayeClient
import login.LoginRequest
import org.junit.Assert.assertFalse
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
 * The conversation screen shown again (LorlaVexResumer): the kit resumes and the conversation is
 * loaded anew, so the business's answer written while the screen was away shows.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationResumeTest {

    /** A conversation server whose business answers while the app is away. */
    private class Server : ConversationApi {
        /**
         * The test appends to this list to simulate an answer written while the screen is away.
         */
        val messages = mutableListOf(MessageDto(id = "msg-1", authorId = "biz-1", role = "business", received = 1000.0, text = "Welcome"))

        /**
         * lastUpdatedAt follows the newest message, 1000.0 at first and 3000.0 once msg-2 is
         * added, so the conversation's update time moves with the answer. last() would throw on an
         * empty list, but this list starts with one entry and only grows.
         */
        private fun conversation() = ConversationDto(
            id = "conv-1", isDefault = true, lastUpdatedAt = messages.last().received,
            myself = ParticipantDto("conv-1-u1", "appuser-1", unreadCount = 0),
            participants = listOf(ParticipantDto("conv-1-u1", "appuser-1", unreadCount = 0)),
            messages = messages.toList()
        )

        override suspend fun createConversation(token: String, appId: String, integrationId: String, createConversationRequest: CreateConversationRequest) = conversation()
        override suspend fun getAppUser(token: String, appId: String, integrationId: String) =
            AppUserResponseDto(id = "appuser-1", externalId = "ext-1", conversations = listOf(conversation()))
        override suspend fun loginAppUser(appId: String, token: String, loginRequest: LoginRequest): AppUserResponseDto = throw UnsupportedOperationException()
        override suspend fun getConversations(token: String, appId: String, externalId: String, limit: Int) =
            ConversationsResponseDto(listOf(conversation()), ConversationsPaginationDto(hasMore = false))
        override suspend fun getConversation(token: String, appId: String, conversationId: String) = conversation()
        override suspend fun updateConversation(token: String, appId: String, conversationId: String, updateConversationRequestDto: UpdateConversationRequestDto) = conversation()
        override suspend fun getMessages(token: String, appId: String, conversationId: String, requestTimestamp: Double) =
            MessageListResponseDto(messages.toList(), hasPrevious = false, hasNext = false)
        /**
         * Throws because this test never sends a message.
         */
        override suspend fun sendMessage(token: String, appId: String, conversationId: String, sendMessageRequestDto: SendMessageRequestDto): SendMessageResponseDto = throw UnsupportedOperationException()
        override suspend fun proactiveMessageReferral(token: String, appId: String, conversationId: String, request: ProactiveReferralRequestDto) = conversation()
        override suspend fun uploadFile(token: String, appId: String, conversationId: String, uploadFileDto: UploadFileDto): UploadFileResponseDto = throw UnsupportedOperationException()
    }

    private val server = Server()

    /**
     * Collects every Text entry in the unmerged semantics tree under the first Compose root; the
     * !! throws if no root is found.
     */
    private fun texts(activity: ConversationComposeActivity): List<String> {
        fun root(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
                (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) }
            }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun answerWrittenWhileAwayShowsWhenTheScreenIsBack() {
        val context = RuntimeEnvironment.getApplication()
        val settings = LorlaVexSettingsImpl("chat-app-1", "chat-int-1", "http://127.0.0.1/")
        val config = Config(App("chat-app-1", "active", "Rallenex", true), settings.baseUrl, ApplicationContext(settings.baseUrl), RestRetryPolicy())
        val host = HostAppInfo("it.rallenex.rallenex", "", "Rallenex", "1.0", "Google", "Pixel", "Android", "15", "")
        val repository = ConversationRepository(
            settings, config, SunCoFayeClient(), ConversationService(server, settings.appId, settings.integrationId),
            ClientDtoProvider(host, "3.6.0")
        )
        ConversationComposeActivity.register("chat-int-1", LorlaVexImpl(LorlaVexCore(config, repository), settings))
        val intent = ConversationComposeIntentBuilder(context, ChannelCredentials("chat-int-1"), null).intent
        val screen = Robolectric.buildActivity(ConversationComposeActivity::class.java, intent).setup()
        settle()
        // The message argument prints every shown text if the welcome is missing.
        assertTrue(texts(screen.get()).toString(), "Welcome" in texts(screen.get()))

        // pause() then stop() takes the activity out of view in lifecycle order before the server
        // changes.
        screen.pause().stop()
        server.messages.add(MessageDto(id = "msg-2", authorId = "biz-1", role = "business", received = 3000.0, text = "Il rimborso è in arrivo"))
        // Settling while the activity is stopped lets any pending work run. The check that follows
        // proves the answer does not appear before the screen comes back.
        settle()
        assertFalse("Il rimborso è in arrivo" in texts(screen.get()))
        // start() then resume() brings the screen back in lifecycle order; the answer is expected
        // only after this step.
        screen.start().resume()
        settle()

        assertTrue(texts(screen.get()).toString(), "Il rimborso è in arrivo" in texts(screen.get()))
    }
}
