/*
 * Runs the real conversation activity over FakeServer, an in-memory ConversationApi that kit()
 * wires through ConversationService, ConversationRepository, LorlaVexCore and LorlaVexImpl. The
 * kit is registered under the same integration id the intent carries, before the activity is
 * built. The tests read the screen from the Compose semantics tree that nodes() gathers. They act
 * only through semantics actions (SetText, OnClick) and call settle() between steps so that queued
 * work and frames can run. The server records each text it receives, so a test can check what
 * actually reached it.
 */
package app.conversation.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
import conversation.kit.impl.LorlaVexImpl
import faye.SunCoFayeClient
import it.rallenex.rallenex.R
import login.LoginRequest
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
import rest.model.CreateConversationRequest
import rest.model.MessageDto
import rest.model.MessageListResponseDto
import rest.model.ParticipantDto
import rest.model.ProactiveReferralRequestDto
import rest.model.SendMessageDto
import rest.model.SendMessageRequestDto
import rest.model.SendMessageResponseDto
import rest.model.UpdateConversationRequestDto
import rest.model.UploadFileDto
import rest.model.UploadFileResponseDto
import service.ConversationApi
import service.ConversationService
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

/**
 * The support chat's conversation screen as the app opens it (intent builder -> activity ->
 * ConversationScreen -> composer -> conversation kit), over an in-memory conversation server:
 * the business's welcome shows, and a typed message goes to the server and into the log.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationScreenTest {

    /**
     * Holds the shared state of a test: messages is the log that every read returns, and sent
     * lists each text that sendMessage received. JUnit makes a new test instance, and so a new
     * server, for each test.
     */
    private class FakeServer : ConversationApi {
        val messages = mutableListOf(MessageDto(id = "msg-1", authorId = "biz-1", role = "business", received = 1000.0, text = "Welcome"))
        val sent = mutableListOf<String>()

        /**
         * Builds a fresh ConversationDto on each call from a copy of messages. Later reads
         * therefore include new sends, while DTOs already returned stay unchanged. The app user is
         * both myself and the only participant.
         */
        private fun conversation() = ConversationDto(
            id = "conv-1", isDefault = true, lastUpdatedAt = 1000.0,
            myself = ParticipantDto("conv-1-u1", "appuser-1", unreadCount = 0),
            participants = listOf(ParticipantDto("conv-1-u1", "appuser-1", unreadCount = 0)),
            messages = messages.toList()
        )

        override suspend fun createConversation(token: String, appId: String, integrationId: String, createConversationRequest: CreateConversationRequest) = conversation()
        override suspend fun getAppUser(token: String, appId: String, integrationId: String) =
            AppUserResponseDto(id = "appuser-1", externalId = "ext-1", conversations = listOf(conversation()))
        /**
         * The login and upload flows throw. The tests never go through them, so any call to them
         * shows up as an exception.
         */
        override suspend fun loginAppUser(appId: String, token: String, loginRequest: LoginRequest): AppUserResponseDto = throw UnsupportedOperationException()
        override suspend fun getConversations(token: String, appId: String, externalId: String, limit: Int) =
            ConversationsResponseDto(listOf(conversation()), ConversationsPaginationDto(hasMore = false))
        override suspend fun getConversation(token: String, appId: String, conversationId: String) = conversation()
        override suspend fun updateConversation(token: String, appId: String, conversationId: String, updateConversationRequestDto: UpdateConversationRequestDto) = conversation()
        override suspend fun getMessages(token: String, appId: String, conversationId: String, requestTimestamp: Double) =
            MessageListResponseDto(messages.toList(), hasPrevious = false, hasNext = false)
        /**
         * Accepts only text messages, because the cast throws for any other kind. Example: with
         * only the welcome in the log, size is 1, so the first sent message gets id msg-2 and time
         * 2000.0, after the welcome's 1000.0.
         */
        override suspend fun sendMessage(token: String, appId: String, conversationId: String, sendMessageRequestDto: SendMessageRequestDto): SendMessageResponseDto {
            val text = (sendMessageRequestDto.message as SendMessageDto.Text).text
            sent.add(text)
            // Storing the message makes later getMessages and getConversation calls include it as
            // the app user's message.
            val dto = MessageDto(id = "msg-${messages.size + 1}", authorId = "appuser-1", role = "appUser", received = 2000.0, text = text)
            messages.add(dto)
            return SendMessageResponseDto(listOf(dto))
        }
        override suspend fun proactiveMessageReferral(token: String, appId: String, conversationId: String, request: ProactiveReferralRequestDto) = conversation()
        override suspend fun uploadFile(token: String, appId: String, conversationId: String, uploadFileDto: UploadFileDto): UploadFileResponseDto = throw UnsupportedOperationException()
    }

    private val server = FakeServer()

    /**
     * Builds a complete new stack on each call. ConversationService is given FakeServer as its
     * API, together with the settings' app and integration ids.
     */
    private fun kit(): LorlaVexImpl {
        val settings = LorlaVexSettingsImpl("chat-app-1", "chat-int-1", "http://127.0.0.1/")
        val config = Config(App("chat-app-1", "active", "Rallenex", true), settings.baseUrl, ApplicationContext(settings.baseUrl), RestRetryPolicy())
        val host = HostAppInfo("it.rallenex.rallenex", "", "Rallenex", "1.0", "Google", "Pixel", "Android", "15", "")
        val repository = ConversationRepository(
            settings, config, SunCoFayeClient(), ConversationService(server, settings.appId, settings.integrationId),
            ClientDtoProvider(host, "3.6.0")
        )
        return LorlaVexImpl(LorlaVexCore(config, repository), settings)
    }

    /**
     * Finds the first ViewRootForTest under the decor view, searching depth first. The !! throws
     * if no Compose root is attached yet. It then flattens the unmerged semantics tree with each
     * parent before its children, so text inside merged controls is still seen node by node.
     */
    private fun nodes(activity: ConversationComposeActivity): List<SemanticsNode> {
        fun root(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
                (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) }
            }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * A node can carry several Text entries; all of them are flattened into one list of strings.
     */
    private fun texts(activity: ConversationComposeActivity) =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Lets the kit's coroutines and the next frames run. */
    private fun settle() {
        // Each of the 20 rounds runs everything queued on the main looper, then sleeps 20 ms so
        // that work on other threads can post back. That adds up to at least 400 ms of sleep per
        // settle.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun typedMessageIsSentAndShownInTheLog() {
        val context = RuntimeEnvironment.getApplication()
        ConversationComposeActivity.register("chat-int-1", kit())
        val intent = ConversationComposeIntentBuilder(context, ChannelCredentials("chat-int-1"), null).intent
        // setup() takes the activity through create, start and resume, so the screen is composed
        // before settle() runs.
        val activity = Robolectric.buildActivity(ConversationComposeActivity::class.java, intent).setup().get()
        settle()
        assertTrue(texts(activity).contains("Welcome"))

        // The composer field is the first node that offers SetText.
        val field = nodes(activity).first { SemanticsActions.SetText in it.config }
        // SetText replaces the field's whole content with the given string.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Where is my order?"))
        settle()
        val sendLabel = context.getString(R.string.zma_messages_composer_send_button_contentDescription)
        // The send button is matched by a test tag equal to its content-description string.
        // Requiring OnClick as well skips any tagged node that cannot be clicked.
        val send = nodes(activity).first {
            it.config.getOrNull(SemanticsProperties.TestTag) == sendLabel && SemanticsActions.OnClick in it.config
        }
        send.config[SemanticsActions.OnClick].action!!.invoke()
        settle()

        // Exactly one text reached the server, with no duplicate send.
        assertEquals(listOf("Where is my order?"), server.sent)
        assertTrue(texts(activity).contains("Where is my order?"))
    }

    @Test
    fun blankTextCannotBeSent() {
        val context = RuntimeEnvironment.getApplication()
        ConversationComposeActivity.register("chat-int-1", kit())
        val intent = ConversationComposeIntentBuilder(context, ChannelCredentials("chat-int-1"), null).intent
        val activity = Robolectric.buildActivity(ConversationComposeActivity::class.java, intent).setup().get()
        settle()

        // Puts a whitespace-only text into the composer field.
        nodes(activity).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("   "))
        settle()
        val sendLabel = context.getString(R.string.zma_messages_composer_send_button_contentDescription)
        // Here the button is matched by its tag alone, and the test only checks its Disabled
        // property.
        val send = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == sendLabel }
        assertTrue(SemanticsProperties.Disabled in send.config)
        // The server's sent list stays empty: the blank text never reached the server.
        assertTrue(server.sent.isEmpty())
    }
}
