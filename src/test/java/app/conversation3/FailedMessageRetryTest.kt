/*
 * Sends a message that fails, then taps its log entry to send it again. The Server throws
 * IOException on its first sendMessage call only and records every attempt. After the send, the
 * test finds the log entry tagged MessageLogEntry whose subtree holds the failed-message note, and
 * invokes that entry's OnClick. It then expects two attempts with the same text, the text still
 * shown, and the note gone from every node.
 */
package app.conversation3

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
import app.message.App
import app.message.ApplicationContext
import app.message.Config
import app.message.RestRetryPolicy
import app.settings.LorlaVexSettingsImpl
import channel.ChannelCredentials
import conversation.kit.impl.LorlaVexImpl
import faye.SunCoFayeClient
import it.rallenex.rallenex.R
import java.io.IOException
import login.LoginRequest
import org.junit.Assert.assertEquals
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
 * The support chat's "tap to retry": a message whose send failed says so under its bubble, and
 * tapping it sends it again; once the server takes it, the failure note goes.
 */
@RunWith(RobolectricTestRunner::class)
class FailedMessageRetryTest {

    /** A conversation server that is unreachable for the first send only. */
    private class Server : ConversationApi {
        val messages = mutableListOf(MessageDto(id = "msg-1", authorId = "biz-1", role = "business", received = 1000.0, text = "Welcome"))
        /**
         * Each text is appended before the failure check, so the failed first attempt is counted
         * too.
         */
        val attempts = mutableListOf<String>()

        private fun conversation() = ConversationDto(
            id = "conv-1", isDefault = true, lastUpdatedAt = 1000.0,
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
        override suspend fun sendMessage(token: String, appId: String, conversationId: String, sendMessageRequestDto: SendMessageRequestDto): SendMessageResponseDto {
            val text = (sendMessageRequestDto.message as SendMessageDto.Text).text
            attempts.add(text)
            // Only the first call on this server instance fails, because attempts.size is 1 only
            // then. On the second call size is 2, so the message is stored with id msg-2, since
            // messages held only the welcome.
            if (attempts.size == 1) throw IOException("unreachable")
            val dto = MessageDto(id = "msg-${messages.size + 1}", authorId = "appuser-1", role = "appUser", received = 2000.0, text = text)
            messages.add(dto)
            return SendMessageResponseDto(listOf(dto))
        }
        override suspend fun proactiveMessageReferral(token: String, appId: String, conversationId: String, request: ProactiveReferralRequestDto) = conversation()
        override suspend fun uploadFile(token: String, appId: String, conversationId: String, uploadFileDto: UploadFileDto): UploadFileResponseDto = throw UnsupportedOperationException()
    }

    private val server = Server()

    /**
     * Same lookup as in the other screen tests: the unmerged semantics tree under the first
     * Compose root, listed in depth-first order.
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
     * Unlike the flat scan at the end of the test, this gathers text from one node's whole
     * subtree, so it can tell what a single log entry contains.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun failedMessageIsSentAgainWhenTapped() {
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
        val activity = Robolectric.buildActivity(ConversationComposeActivity::class.java, intent).setup().get()
        settle()

        // Types the message through the composer's SetText action, and then taps the button tagged
        // with the send label.
        nodes(activity).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Dov'è il mio ordine?"))
        settle()
        val sendLabel = context.getString(R.string.zma_messages_composer_send_button_contentDescription)
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == sendLabel && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()

        // The failure note's own string resource, used both to find the failed entry and to check
        // later that the note is gone.
        val failedNote = context.getString(R.string.zma_message_failed_tap_to_retry)
        // first() throws NoSuchElementException if no entry shows the failure note, that is, if
        // the first send did not fail as set up.
        val entry = nodes(activity).first {
            it.config.getOrNull(SemanticsProperties.TestTag) == "MessageLogEntry" && failedNote in texts(it)
        }
        assertTrue("Dov'è il mio ordine?" in texts(entry))
        // Taps the entry itself; the !! throws if the entry has no click action.
        entry.config[SemanticsActions.OnClick].action!!.invoke()
        settle()

        // Two identical attempts show that the retry sent the original text again, without any new
        // typing.
        assertEquals(listOf("Dov'è il mio ordine?", "Dov'è il mio ordine?"), server.attempts)
        val shown = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue("Dov'è il mio ordine?" in shown)
        // The note must be absent from every node in the tree, not just from the entry found
        // earlier.
        assertFalse(failedNote in shown)
    }
}
