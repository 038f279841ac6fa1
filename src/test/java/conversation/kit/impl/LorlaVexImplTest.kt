/*
 * Tests the conversation kit built as kit, core, ConversationRepository and then service, over an
 * in-memory ConversationApi whose state the tests change. Each test instance has one server and
 * one kit with no stored user, and every kit event is collected. Other kits can be built over the
 * same server to model later app starts through a shared Preferences map, or a Faye client whose
 * HTTP calls are answered in process. Tests call createUser before any user request, then check
 * the kit's results, its stored conversation, its connection state and the server's records.
 */
package conversation.kit.impl

import app.conversation.ClientDtoProvider
import app.conversation.HostAppInfo
import app.conversation.LorlaVexCore
import app.conversation2.ConversationRepository
import app.message.App
import app.message.ApplicationContext
import app.message.Author
import app.message.Config
import app.message.Conversation
import app.message.Message
import app.message.MessageContent
import app.message.MessageStatus
import app.message.RestRetryPolicy
import app.settings.LorlaVexSettingsImpl
import app.storage.Storage
import faye.SunCoFayeClient
import fayeclient.FayeClient
import java.io.IOException
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import login.LoginRequest
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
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
import retrofit2.HttpException
import retrofit2.Response
import service.ConversationApi
import service.ConversationService

/**
 * The conversation kit as the app builds it (kit -> core -> ConversationRepository -> service),
 * over an in-memory conversation server that answers like the backend stand-in.
 */
class LorlaVexImplTest {

    /** One user, one conversation with the business's welcome message. */
    private class FakeServer : ConversationApi {
        /**
         * Starts with the business's welcome message. sendMessage appends to this list, so later
         * snapshots include sent messages.
         */
        val messages = mutableListOf(MessageDto(id = "msg-1", authorId = "biz-1", role = "business", received = 1000.0, text = "Welcome"))
        /**
         * The limit of each getConversations call, in order.
         */
        var limits = mutableListOf<Int>()
        /**
         * When set, sendMessage throws this instead of storing the message.
         */
        var failSend: Exception? = null
        /**
         * When true, getConversations fails with an HTTP 401.
         */
        var unauthorized = false

        /**
         * Builds conv-1 from the current messages, with an unread count of 1. toList copies the
         * list, so later sends do not change a snapshot already returned.
         */
        private fun conversation() = ConversationDto(
            id = "conv-1", isDefault = true, lastUpdatedAt = 1000.0,
            myself = ParticipantDto("conv-1-u1", "appuser-1", unreadCount = 1),
            participants = listOf(ParticipantDto("conv-1-u1", "appuser-1", unreadCount = 1)),
            messages = messages.toList()
        )

        private fun check() {
            if (unauthorized) throw HttpException(Response.error<Any>(401, "{}".toResponseBody()))
        }

        /**
         * created holds one token per createConversation call. A token in forgotten makes
         * getAppUser fail with a 401.
         */
        val created = mutableListOf<String>()
        val forgotten = mutableSetOf<String>()

        override suspend fun createConversation(token: String, appId: String, integrationId: String, createConversationRequest: CreateConversationRequest) =
            conversation().also { created.add(token) }
        override suspend fun getAppUser(token: String, appId: String, integrationId: String) =
            if (token in forgotten) throw HttpException(Response.error<Any>(401, "{}".toResponseBody()))
            else AppUserResponseDto(id = "appuser-1", externalId = "ext-1", conversations = listOf(conversation()))
        /**
         * Any kit path that logs in this way fails with UnsupportedOperationException.
         */
        override suspend fun loginAppUser(appId: String, token: String, loginRequest: LoginRequest): AppUserResponseDto = throw UnsupportedOperationException()
        override suspend fun getConversations(token: String, appId: String, externalId: String, limit: Int): ConversationsResponseDto {
            check()
            limits.add(limit)
            // Like the server, a list carries only each conversation's newest message.
            return ConversationsResponseDto(listOf(conversation().copy(messages = messages.takeLast(1))), ConversationsPaginationDto(hasMore = false))
        }
        override suspend fun getConversation(token: String, appId: String, conversationId: String) = conversation()
        override suspend fun updateConversation(token: String, appId: String, conversationId: String, updateConversationRequestDto: UpdateConversationRequestDto) = conversation()
        /**
         * Ignores the timestamp and returns an older msg-0 followed by the first stored message,
         * with hasPrevious true.
         */
        override suspend fun getMessages(token: String, appId: String, conversationId: String, requestTimestamp: Double) =
            MessageListResponseDto(
                listOf(MessageDto(id = "msg-0", authorId = "appuser-1", role = "appUser", received = 500.0, text = "Older"), messages.first()),
                hasPrevious = true, hasNext = true
            )
        override suspend fun sendMessage(token: String, appId: String, conversationId: String, sendMessageRequestDto: SendMessageRequestDto): SendMessageResponseDto {
            failSend?.let { throw it }
            // Only text messages are handled. Any other message type fails the cast.
            val text = (sendMessageRequestDto.message as SendMessageDto.Text).text
            // The id follows the list size. With only the welcome stored, size 1 gives "msg-2".
            val sent = MessageDto(id = "msg-${messages.size + 1}", authorId = "appuser-1", role = "appUser", received = 2000.0, text = text)
            messages.add(sent)
            return SendMessageResponseDto(listOf(sent))
        }
        override suspend fun proactiveMessageReferral(token: String, appId: String, conversationId: String, request: ProactiveReferralRequestDto) = conversation()
        override suspend fun uploadFile(token: String, appId: String, conversationId: String, uploadFileDto: UploadFileDto): UploadFileResponseDto = throw UnsupportedOperationException()
    }

    /**
     * JUnit builds a new test instance for each test, so every test starts with a fresh server.
     */
    private val server = FakeServer()
    private val events = mutableListOf<LorlaVexEvent>()

    private val kit: LorlaVex = kitOn(null).also { it.addListener { event -> events.add(event) } }

    /** A kit as one start of the app builds it, keeping its user in [userStorage]. */
    private fun kitOn(userStorage: Storage?, faye: SunCoFayeClient = SunCoFayeClient()): LorlaVex = run {
        val settings = LorlaVexSettingsImpl("chat-app-1", "chat-int-1", "http://127.0.0.1/")
        val config = Config(App("chat-app-1", "active", "Rallenex", true), settings.baseUrl, ApplicationContext(settings.baseUrl), RestRetryPolicy())
        val host = HostAppInfo("it.rallenex.rallenex", "", "Rallenex", "1.0", "Google", "Pixel", "Android", "15", "")
        val repository = ConversationRepository(
            settings, config, faye, ConversationService(server, settings.appId, settings.integrationId),
            ClientDtoProvider(host, "3.6.0")
        )
        LorlaVexImpl(LorlaVexCore(config, repository, userStorage = userStorage), settings)
    }

    /** The app's preferences, for two starts of the app. */
    private class Preferences : Storage {
        /**
         * Kits built on the same Preferences read and write one map, which models a user kept
         * across app starts.
         */
        val values = mutableMapOf<String, Any?>()
        override fun <T> put(key: String, value: T, type: Class<T>) { values[key] = value }
        override fun get(type: Class<*>, key: String): Any? = values[key]
        override fun remove(key: String) { values.remove(key) }
        override fun clear() = values.clear()
    }

    /**
     * A locally authored message in the Sending state, before the server has assigned it an id.
     */
    private fun text(id: String, text: String) = Message(
        id = id, author = Author(userId = "local"), status = MessageStatus.Sending,
        created = LocalDateTime.of(2026, 1, 1, 10, 0), content = MessageContent.TextContent(text)
    )

    @Test
    fun createUserSignsInAndConnects() = runBlocking {
        val user = (kit.createUser(null) as LorlaVexResult.Success).result
        assertEquals("appuser-1", user.id)
        assertEquals(user, kit.getUser())
        assertEquals(ConnectionStatus.CONNECTED_REALTIME, kit.getConnectionState())
        // Signing in makes the kit emit at least one ConversationUpdated event.
        assertTrue(events.any { it is LorlaVexEvent.ConversationUpdated })
    }

    @Test
    fun userRequestsBeforeSignInFailWithoutAskingTheServer() = runBlocking {
        val result = kit.conversations(0, false)
        assertTrue((result as LorlaVexResult.Failure).throwable is IllegalStateException)
        // An empty limits list means getConversations was never called.
        assertTrue(server.limits.isEmpty())
    }

    @Test
    fun sentMessageIsReplacedByTheServersCopy() = runBlocking {
        kit.createUser(null)
        val sent = (kit.sendMessage(text("local-1", "Where is my order?"), "conv-1") as LorlaVexResult.Success).result as Message
        assertEquals("msg-2", sent.id)
        val stored = (kit.getConversation("conv-1") as LorlaVexResult.Success).result as Conversation
        assertEquals(listOf("msg-1", "msg-2"), stored.messages.map { it.id })
        // The stored copy now carries the server's id and the Sent(0) status.
        assertEquals(MessageStatus.Sent(0), stored.messages.last().status)
    }

    @Test
    fun listingKeepsTheMessagesAlreadyLoaded() = runBlocking {
        kit.createUser(null)
        kit.sendMessage(text("local-1", "Hello"), "conv-1")
        // The listing carries only msg-2, the newest message, yet msg-1 must survive in the stored
        // conversation.
        kit.conversations(0, true)
        val stored = (kit.getConversation("conv-1") as LorlaVexResult.Success).result as Conversation
        assertEquals(listOf("msg-1", "msg-2"), stored.messages.map { it.id })
    }

    @Test
    fun failedSendLeavesTheMessageMarkedFailed() = runBlocking {
        kit.createUser(null)
        server.failSend = IOException("offline")
        assertTrue(kit.sendMessage(text("local-1", "Hello"), "conv-1") is LorlaVexResult.Failure)
        val stored = (kit.getConversation("conv-1") as LorlaVexResult.Success).result as Conversation
        assertEquals(MessageStatus.Failed(), stored.messages.single { it.id == "local-1" }.status)
        // A failed send also leaves the kit disconnected.
        assertEquals(ConnectionStatus.DISCONNECTED, kit.getConnectionState())
    }

    @Test
    fun refusedSessionSignsTheUserOut() = runBlocking {
        kit.createUser(null)
        server.unauthorized = true
        assertTrue(kit.conversations(0, false) is LorlaVexResult.Failure)
        assertNull(kit.getUser())
        // A 401 signs the user out and emits ClosedByAgent.
        assertTrue(events.contains(LorlaVexEvent.ClosedByAgent))
    }

    @Test
    fun pageNAsksForTheFirstNPlusOnePages() = runBlocking {
        kit.createUser(null)
        kit.conversations(2, false)
        // Page 2 asks for a limit of 30, which is (2 + 1) pages of 10.
        assertEquals(listOf(30), server.limits)
    }

    @Test
    fun markReadClearsTheUsersUnreadCount() = runBlocking {
        kit.createUser(null)
        // Index 0 refers to the first listed conversation.
        val read = (kit.markRead(0) as LorlaVexResult.Success).result as Conversation
        assertEquals(0, read.myself?.unreadCount)
        assertTrue(events.any { it is LorlaVexEvent.ConversationRead })
    }

    @Test
    fun olderPageIsPutBeforeTheStoredMessagesWithoutDuplicates() = runBlocking {
        kit.createUser(null)
        val paged = (kit.loadPage("conv-1", 1000.0) as LorlaVexResult.Success).result as Conversation
        // getMessages returns msg-0 and msg-1. msg-1 is already stored and appears once, after the
        // older msg-0.
        assertEquals(listOf("msg-0", "msg-1"), paged.messages.map { it.id })
        assertTrue(paged.hasPrevious)
    }

    /**
     * The realtime channel of an in-memory Faye server: records what the kit sends in [sent]; the
     * first poll brings [pushed], later polls are refused (the kit's following of its channel ends).
     */
    private fun faye(sent: MutableList<JSONObject>, pushed: List<JSONObject> = emptyList()): SunCoFayeClient {
        // Every Faye request is answered in process. Only the first message of each request's JSON
        // array body is read.
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            val message = JSONArray(Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()).getJSONObject(0)
            val poll = message.getString("channel") == "/meta/connect"
            val answer = JSONArray().put(
                JSONObject().put("channel", message.getString("channel")).put("clientId", "c1")
                    .put("successful", !poll || sent.none { it.getString("channel") == "/meta/connect" })
            )
            // The pushed messages are appended to every poll's answer.
            if (poll) pushed.forEach { answer.put(it) }
            sent.add(message)
            okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer.toString().toResponseBody()).build()
        }.build()
        return SunCoFayeClient(FayeClient("http://127.0.0.1/faye", http))
    }

    @Test
    fun typingInAListedConversationIsPublishedOnTheUsersRealtimeChannel() = runBlocking {
        // A thread-safe list, since both the interceptor and the test touch it.
        val sent = CopyOnWriteArrayList<JSONObject>()
        val kit = kitOn(null, faye(sent))
        kit.createUser(null)

        assertTrue(kit.setTyping(0, true) is LorlaVexResult.Success)
        // The publish is the only recorded message that carries "data".
        val published = sent.single { it.has("data") }
        val data = published.getJSONObject("data")
        assertEquals("/sdk/apps/chat-app-1/appusers/appuser-1", published.getString("channel"))
        assertEquals("conv-1" to "typing:start", data.getString("conversationId") to data.getJSONObject("activity").getString("type"))
    }

    @Test
    fun aPushedMessageIsAddedOnceToItsConversation() = runBlocking {
        // Builds a push on the user's channel carrying one message event for conv-1.
        fun pushed(id: String) = JSONObject().put("channel", "/sdk/apps/chat-app-1/appusers/appuser-1").put(
            "data", JSONObject().put("events", JSONArray().put(
                JSONObject().put("type", "message").put("conversation", JSONObject().put("_id", "conv-1")).put("message", JSONObject(
                    Json.encodeToString(MessageDto.serializer(), MessageDto(id = id, authorId = "biz-1", role = "business", received = 3000.0, text = "Answer"))
                ))
            ))
        )
        // msg-1 matches the welcome that is already stored, while msg-7 is new.
        val kit = kitOn(null, faye(CopyOnWriteArrayList(), listOf(pushed("msg-1"), pushed("msg-7"))))
        kit.createUser(null)
        suspend fun stored() = ((kit.getConversation("conv-1") as LorlaVexResult.Success).result as Conversation).messages.map { it.id }
        // Polls the stored conversation every 20 ms for up to 5 s until msg-7 arrives.
        val deadline = System.currentTimeMillis() + 5_000
        while ("msg-7" !in stored() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // The known message (the welcome) stays once; the new answer follows it.
        assertEquals(listOf("msg-1", "msg-7"), stored())
    }

    @Test
    fun aLaterStartSignsTheSameUserInAgain() = runBlocking {
        val preferences = Preferences()
        // This first kit stores its user in preferences, and the later kit reads it back.
        kitOn(preferences).createUser(null)
        val later = kitOn(preferences)
        val user = (later.createUser(null) as LorlaVexResult.Success).result
        assertEquals("appuser-1", user.id)
        // No second user (no new conversation) was made.
        assertEquals(1, server.created.size)
        assertTrue(later.loadConversation(null, "") is LorlaVexResult.Success)
    }

    @Test
    fun aStoredUserTheServerForgotIsReplacedByANewOne() = runBlocking {
        val preferences = Preferences()
        kitOn(preferences).createUser(null)
        // Makes the server reject the token of the only user created so far.
        server.forgotten.add(server.created.single())
        assertTrue(kitOn(preferences).createUser(null) is LorlaVexResult.Success)
        // The second kit had to create a new user, which means a second createConversation call.
        assertEquals(2, server.created.size)
    }
}
