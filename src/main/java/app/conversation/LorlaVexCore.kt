/*
 * Every request goes through dispatch, which turns process's value or exception into a result.
 * process picks a branch and, for most of them, first takes the session, which fails unless state
 * is authenticated. The helpers call the server through the session's repository and store the
 * answer in that user's storage. They then emit ConversationUpdated or similar events through
 * dispatchEvents. Each successful server call marks the connection CONNECTED_REALTIME, and
 * IOExceptions mark it DISCONNECTED. A status event is emitted only when the status actually
 * changes.
 */
package app.conversation

import app.conversation2.ConversationRepository
import app.conversation2.UserActionProcessorInMemoryDataSource
import app.message.ActivityData
import app.message.Config
import app.message.Conversation
import app.message.ConversationEventType
import app.message.ConversationType
import app.message.ConversationsPagination
import app.message.Credential
import app.message.Message
import app.message.MessageStatus
import app.message.User
import app.storage.Storage
import conversation.kit.impl.ConnectionStatus
import conversation.kit.impl.LorlaVexEvent
import conversation.kit.impl.LorlaVexEventListener
import conversation.kit.impl.LorlaVexResult
import faye.ActionDispatcher
import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import retrofit2.HttpException

/**
 * The conversation kit's store: holds whether a user is signed in, runs each [LorlaVexAction]
 * against the conversation server through [remote], keeps what the server answered in the
 * signed-in user's storage and reports every change to [listeners] and [flow]. The anonymous
 * user's session token is kept in [userStorage], so a later start of the app signs the same user
 * in again (with the user's conversations) instead of making a new one.
 */
internal class LorlaVexCore(
    val config: Config,
    private val remote: ConversationRepository,
    private val storageFactory: () -> UserActionProcessorInMemoryDataSource = { UserActionProcessorInMemoryDataSource() },
    private val clock: () -> LocalDateTime = { LocalDateTime.now(ZoneOffset.UTC) },
    private val userStorage: Storage? = null,
) {

    // Starts signed out. Each later state reuses the previous state's connection object, so the
    // link status survives signing in and out.
    @Volatile
    var state: LorlaVexState = LorlaVexUnauthenticated(LorlaVexConnection())
        private set

    // A copy-on-write list lets listeners be added or removed while dispatchEvents is iterating
    // over it.
    val listeners: MutableList<LorlaVexEventListener> = CopyOnWriteArrayList()

    // With no replay, an event emitted while nothing collects is not kept for later collectors.
    // Once 64 events wait for a slow collector, tryEmit drops the event for the flow only; the
    // listeners have already received it.
    private val events = MutableSharedFlow<LorlaVexEvent>(extraBufferCapacity = EVENT_BUFFER)

    val flow: SharedFlow<LorlaVexEvent> = events.asSharedFlow()

    /**
     * What arrives on the signed-in user's realtime channel: a message is added to its conversation,
     * an activity (the business typing) is reported to the listeners.
     */
    private val realtime = ActionDispatcher { action ->
        if (action is Actions.MessageReceivedAction) dispatch(LorlaVexAction.ReceiveMessage(action.message, action.conversationId))
        // Activities are only reported to listeners; nothing is stored for them.
        if (action is Actions.ActivityEventAction) dispatchEvents(listOf(LorlaVexEvent.MessageEvent(action.activityData)))
    }

    /** Hands [newEvents] to every listener, in order, and to the flow. */
    fun dispatchEvents(newEvents: List<LorlaVexEvent>) {
        // Each event reaches every listener, and then the flow, before the next event is handled.
        // The listeners run on the caller's thread.
        newEvents.forEach { event ->
            listeners.forEach { it.onEvent(event) }
            // tryEmit never suspends, so dispatchEvents can be called from non-suspending code
            // such as setConnection.
            events.tryEmit(event)
        }
    }

    /**
     * Runs [action]. Network and server failures come back as [LorlaVexResult.Failure]; a server
     * that no longer knows the signed-in user also ends the session.
     */
    suspend fun dispatch(action: LorlaVexAction): LorlaVexResult<Any> {
        return try {
            // Whatever process returns becomes the success payload. Its type depends on the
            // action, for example a User, a Conversation, a Message or Unit.
            LorlaVexResult.Success(process(action))
        } catch (e: HttpException) {
            // A 401 ends the session only while a user is signed in. The 401 that createUser gets
            // for a stored token is handled inside createUser, so it never reaches here.
            if (e.code() == HTTP_UNAUTHORIZED && state is LorlaVexAuthenticated) {
                // The token is forgotten so that the next CreateUser makes a new user instead of
                // trying the rejected token again.
                userStorage?.remove(KEY_SESSION_TOKEN)
                state = LorlaVexUnauthenticated(state.connection)
                dispatchEvents(listOf(LorlaVexEvent.ClosedByAgent))
            }
            LorlaVexResult.Failure(e)
        } catch (e: IOException) {
            // Any IO failure, from any action, marks the link DISCONNECTED.
            setConnection(ConnectionStatus.DISCONNECTED)
            LorlaVexResult.Failure(e)
        } catch (e: CancellationException) {
            // This catch must come before the generic Exception catch, because a
            // CancellationException is also an Exception. Rethrowing it lets coroutine
            // cancellation reach the caller instead of becoming a Failure.
            throw e
        } catch (e: Exception) {
            // Requests the kit cannot serve (no user, no such conversation, a message it cannot
            // send) and answers it cannot read.
            LorlaVexResult.Failure(e)
        }
    }

    private suspend fun process(action: LorlaVexAction): Any = when (action) {
        is LorlaVexAction.CreateUser -> createUser()
        // Logging out only clears the token and the session. It emits no event, unlike the 401
        // path, and keeps the connection object as it is.
        LorlaVexAction.Logout -> {
            userStorage?.remove(KEY_SESSION_TOKEN)
            state = LorlaVexUnauthenticated(state.connection)
            Unit
        }
        is LorlaVexAction.GetConversations -> getConversations(session(), action.page)
        is LorlaVexAction.GetConversation -> {
            val session = session()
            // A stored copy is returned without asking the server; only a conversation that is not
            // stored is fetched.
            session.repository.storage.getConversation(action.conversationId)
                ?: loadConversation(session, action.conversationId)
        }
        is LorlaVexAction.LoadConversation -> {
            val session = session()
            // An empty id picks by position, and a null position means 0. For example, id = 2
            // loads the third most recently updated conversation.
            val conversationId = action.conversationId.ifEmpty {
                conversationAt(session, action.id ?: 0).id
            }
            try {
                loadConversation(session, conversationId).also {
                    // Succeeded and Failed are emitted on top of the ConversationUpdated event
                    // that save emits.
                    dispatchEvents(listOf(LorlaVexEvent.Succeeded(it)))
                }
            } catch (e: Exception) {
                dispatchEvents(listOf(LorlaVexEvent.Failed(e)))
                // Rethrowing lets dispatch still handle the error, for example marking the link
                // DISCONNECTED on an IOException or ending the session on a 401.
                throw e
            }
        }
        is LorlaVexAction.Refresh -> {
            val session = session()
            loadConversation(session, conversationAt(session, action.id).id)
        }
        is LorlaVexAction.LoadPage -> loadPage(session(), action.conversationId, action.timestamp)
        is LorlaVexAction.SendMessage -> sendMessage(session(), action.message, action.conversationId)
        is LorlaVexAction.SendMetadata -> {
            val session = session()
            // Metadata always goes to the default conversation, and each field value is sent as
            // its toString.
            val conversation = defaultConversation(session)
            val updated = session.repository.remote.updateConversation(
                externalId = session.externalId,
                externalToken = session.signedToken,
                token = session.token,
                conversationId = conversation.id,
                conversationStartType = action.metadata.fields.mapValues { it.value.toString() },
                msgExternalId = session.userId
            )
            connected()
            save(session, updated)
        }
        is LorlaVexAction.MarkRead -> {
            val session = session()
            markRead(session, conversationAt(session, action.id))
        }
        is LorlaVexAction.RemoveConversation -> {
            val session = session()
            val conversation = action.id?.let { conversationAt(session, it) } ?: defaultConversation(session)
            // Removal is only local and the server is not told. The removed id is returned so the
            // caller knows which conversation went.
            session.repository.storage.removeConversation(conversation.id)
            conversation.id
        }
        LorlaVexAction.ResetConversation -> {
            val session = session()
            // The new conversation carries the session's properties set through SetUserProperty.
            // An empty property map is sent as null.
            val conversation = session.repository.remote.startConversation(
                token = session.token,
                type = ConversationType.PERSONAL,
                conversationStartId = null,
                conversationStartType = session.properties.toMap().ifEmpty { null },
                externalId = session.externalId,
                externalToken = session.signedToken,
                msgExternalId = session.userId
            )
            connected()
            save(session, conversation)
        }
        LorlaVexAction.ClearCache -> {
            session().repository.storage.clearConversations()
            Unit
        }
        is LorlaVexAction.SetUserProperty -> {
            val session = session()
            // Properties live only in the session until ResetConversation sends them. The return
            // value is a snapshot copy, not the live map.
            session.properties[action.key] = action.value
            session.properties.toMap()
        }
        is LorlaVexAction.RegisterPushToken -> {
            // The token is only kept in the session here; it is not sent in this step.
            session().pushToken = action.pushToken
            action.pushToken
        }
        is LorlaVexAction.ReceiveMessage -> receiveMessage(session(), action.message, action.conversationId)
        is LorlaVexAction.SendTypingEvent -> {
            val session = session()
            // The conversation id given with the action replaces whatever id the activity carried.
            val sent = sendActivity(session, action.activity.copy(conversationId = action.conversationId))
            // A conversation the server was told is read is read here too.
            if (sent.type == ConversationEventType.CONVERSATION_READ) {
                session.repository.storage.getConversation(action.conversationId)?.let { markRead(session, it) }
            }
            sent
        }
        is LorlaVexAction.SetTyping -> {
            val session = session()
            val type = if (action.isTyping) ConversationEventType.TYPING_START else ConversationEventType.TYPING_STOP
            sendActivity(session, ActivityData(type, conversationAt(session, action.id).id))
        }
        LorlaVexAction.Resume -> resume()
    }

    // There are three paths. A signed-in user is returned from storage. A stored token signs that
    // user in again. Otherwise a new anonymous user is created.
    private suspend fun createUser(): Any {
        val current = state
        if (current is LorlaVexAuthenticated) {
            // A user who is already signed in is returned without contacting the server.
            return current.session.repository.storage.getUser()
                ?: throw IllegalStateException("The signed-in user is not loaded")
        }
        (userStorage?.get(String::class.java, KEY_SESSION_TOKEN) as? String)?.let { stored ->
            try {
                // A return inside let returns from createUser itself, so the new-user path below
                // runs only when there is no stored token or the server rejected it.
                return signInAgain(current, stored)
            } catch (e: HttpException) {
                // A server that no longer knows the stored user gets a new one.
                if (e.code() != HTTP_UNAUTHORIZED && e.code() != HTTP_NOT_FOUND) throw e
                // Only 401 and 404 fall through to making a new user; any other HTTP error
                // propagates to dispatch.
                userStorage.remove(KEY_SESSION_TOKEN)
            }
        }
        // The server makes a new anonymous user for a token it does not know, and takes the
        // external id from the first conversation's request context.
        val token = UUID.randomUUID().toString()
        val externalId = UUID.randomUUID().toString()
        // The status is set before the first request, so listeners see CONNECTING_REALTIME until
        // the server answers.
        setConnection(ConnectionStatus.CONNECTING_REALTIME)
        val conversation = remote.startConversation(
            token = token,
            type = ConversationType.PERSONAL,
            conversationStartId = null,
            conversationStartType = null,
            externalId = externalId,
            externalToken = null,
            msgExternalId = externalId
        )
        val credential = Credential.SessionToken(token)
        val user = remote.fetchAppUser(token, credential)
        // Each signed-in user gets fresh storage from the factory, so one user's conversations
        // never appear in another user's storage.
        val storage = storageFactory()
        storage.updateUser(user)
        storage.saveConversations(user.conversations)
        // The started conversation is saved after the listed ones, so its own copy wins if the
        // list also contains it.
        storage.saveConversation(conversation)
        // The server's external id is preferred; the generated one is used only when the server
        // returns none.
        val session = LorlaVexSession(
            token = token,
            credential = credential,
            externalId = user.externalId ?: externalId,
            userId = user.id,
            repository = LorlaVexUserRepository(remote, storage)
        )
        // state must be authenticated before listen starts. Realtime messages dispatch
        // ReceiveMessage, which needs session() and would fail before this point.
        state = LorlaVexAuthenticated(current.connection, session)
        // The token is persisted only after every call above has succeeded, so a failed attempt
        // leaves nothing to sign in with later.
        userStorage?.put(KEY_SESSION_TOKEN, token, String::class.java)
        remote.listen(token, user.id, realtime)
        connected()
        // Only the newly started conversation is announced; the conversations listed for the user
        // are stored silently.
        dispatchEvents(listOf(LorlaVexEvent.ConversationUpdated(conversation)))
        return user
    }

    /** Signs the user of the stored session [token] in again, with the conversations the server lists. */
    private suspend fun signInAgain(current: LorlaVexState, token: String): User {
        setConnection(ConnectionStatus.CONNECTING_REALTIME)
        val credential = Credential.SessionToken(token)
        val user = remote.fetchAppUser(token, credential)
        val storage = storageFactory()
        storage.updateUser(user)
        storage.saveConversations(user.conversations)
        val session = LorlaVexSession(
            token = token,
            credential = credential,
            externalId = user.externalId.orEmpty(),
            userId = user.id,
            repository = LorlaVexUserRepository(remote, storage)
        )
        // Unlike createUser, this path neither writes the token again, since it is already stored,
        // nor announces any conversation.
        state = LorlaVexAuthenticated(current.connection, session)
        remote.listen(token, user.id, realtime)
        connected()
        return user
    }

    private suspend fun resume(): Any {
        // Resuming while signed out does nothing and returns Unit.
        val current = state as? LorlaVexAuthenticated ?: return Unit
        val session = current.session
        setConnection(ConnectionStatus.CONNECTING_REALTIME)
        // The existing storage is reused and merged through keepListed. listen is not called again
        // here.
        val user = remote.fetchAppUser(session.token, session.credential)
        session.repository.storage.updateUser(user)
        keepListed(session, user.conversations)
        connected()
        return user
    }

    // The limit grows with the page number. For example, page 2 asks for 10 × 3 = 30
    // conversations, and a negative page is treated as 0, which asks for 10.
    private suspend fun getConversations(session: LorlaVexSession, page: Int): ConversationsPagination {
        // The server pages by size only, so page n asks for the first (n + 1) pages at once.
        val limit = PAGE_SIZE * (page.coerceAtLeast(0) + 1)
        val pagination = session.repository.remote.fetchConversations(session.token, session.externalId, limit)
        connected()
        keepListed(session, pagination.conversations)
        return pagination
    }

    /**
     * Stores conversations as the server lists them (with their newest message only) without
     * losing the messages already loaded for them.
     */
    private suspend fun keepListed(session: LorlaVexSession, listed: List<Conversation>) {
        val storage = session.repository.storage
        // For example, stored messages [a, b] and a listed conversation whose newest message is c
        // are saved with [a, b, c]. If the listed copy only repeats b, the stored [a, b] stay as
        // they were.
        listed.forEach { conversation ->
            val stored = storage.getConversation(conversation.id)
            if (stored == null) {
                storage.saveConversation(conversation)
            } else {
                val known = stored.messages.map { it.id }.toSet()
                storage.saveConversation(
                    conversation.copy(
                        messages = stored.messages + conversation.messages.filterNot { it.id in known },
                        hasPrevious = stored.hasPrevious
                    )
                )
            }
        }
    }

    private suspend fun loadConversation(session: LorlaVexSession, conversationId: String): Conversation {
        // Unlike keepListed, save stores the server's copy as given, without merging it with what
        // was stored before.
        val conversation = session.repository.remote.fetchConversation(session.token, conversationId, session.userId)
        connected()
        return save(session, conversation)
    }

    private suspend fun loadPage(session: LorlaVexSession, conversationId: String, timestamp: Double): Conversation {
        val storage = session.repository.storage
        // If the conversation is not stored yet, it is loaded first, which also emits a
        // ConversationUpdated event for it.
        val stored = storage.getConversation(conversationId) ?: loadConversation(session, conversationId)
        val page = session.repository.remote.fetchMessages(session.token, conversationId, timestamp)
        connected()
        val known = stored.messages.map { it.id }.toSet()
        // The older page goes in front and its duplicates are dropped. For example, stored [m5,
        // m6] with page [m3, m4, m5] becomes [m3, m4, m5, m6].
        val messages = page.messages.filterNot { it.id in known } + stored.messages
        // A missing hasPrevious counts as false. When storage returns nothing, a copy built here
        // is reported and returned instead.
        val updated = storage.updateConversationMessages(conversationId, messages, page.hasPrevious ?: false)
            ?: stored.copy(messages = messages, hasPrevious = page.hasPrevious ?: false)
        dispatchEvents(listOf(LorlaVexEvent.ConversationUpdated(updated)))
        return updated
    }

    /**
     * Shows [message] as pending in its conversation, sends it, and puts the server's copy in its
     * place; a failed send leaves the message marked failed.
     */
    private suspend fun sendMessage(session: LorlaVexSession, message: Message, conversationId: String): Message {
        val storage = session.repository.storage
        // The stored conversation is needed only for its id; loading it ensures the conversation
        // exists locally before sending.
        val stored = storage.getConversation(conversationId) ?: loadConversation(session, conversationId)
        val pending = message.copy(status = MessageStatus.Sending)
        // The pending message is found by its own id. The events fire only when storage actually
        // changed a conversation.
        storage.replacePendingMessage(conversationId, pending.id, pending)?.let {
            dispatchEvents(listOf(LorlaVexEvent.ConversationUpdated(it)))
        }
        val sent = try {
            // The send time comes from clock, which is in UTC by default.
            session.repository.remote.sendMessage(
                token = session.token,
                conversationId = stored.id,
                date = clock(),
                isLocal = session.userId,
                msg = pending,
                senderId = session.externalId,
                externalUserId = session.externalId,
                externalToken = session.signedToken
            )
        } catch (e: Exception) {
            // The failed mark replaces the pending copy under the same id. The exception is
            // rethrown so that dispatch still returns a Failure.
            storage.replacePendingMessage(conversationId, pending.id, pending.copy(status = MessageStatus.Failed()))
                ?.let { dispatchEvents(listOf(LorlaVexEvent.ConversationUpdated(it))) }
            throw e
        }
        connected()
        // The server's copy takes the pending message's place, keyed by the pending id rather than
        // the id the server returned.
        storage.replacePendingMessage(conversationId, pending.id, sent)?.let {
            dispatchEvents(listOf(LorlaVexEvent.ConversationUpdated(it)))
        }
        return sent
    }

    /**
     * Adds [message], which arrived on the realtime channel, to its stored conversation (unless it
     * is there already); a conversation not stored yet is loaded with it.
     */
    private suspend fun receiveMessage(session: LorlaVexSession, message: Message, conversationId: String): Conversation {
        val storage = session.repository.storage
        // A conversation that is not stored yet is loaded from the server instead of having the
        // message added to it.
        val stored = storage.getConversation(conversationId) ?: return loadConversation(session, conversationId)
        // A message delivered twice, for example once here and once in a sent reply, is kept only
        // once, matched by its id.
        if (stored.messages.any { it.id == message.id }) return stored
        val updated = storage.updateConversationMessages(conversationId, stored.messages + message, stored.hasPrevious)
            ?: stored.copy(messages = stored.messages + message)
        dispatchEvents(listOf(LorlaVexEvent.ConversationUpdated(updated)))
        return updated
    }

    /** Tells the server, on the realtime channel, what the signed-in user does in a conversation. */
    private suspend fun sendActivity(session: LorlaVexSession, activity: ActivityData): ActivityData {
        session.repository.remote.sendActivityData(session.token, session.userId, activity)
        connected()
        return activity
    }

    private suspend fun markRead(session: LorlaVexSession, conversation: Conversation): Conversation {
        // Marking a conversation read needs the user's own participant entry, otherwise it throws.
        // dispatch turns that exception into a Failure.
        val myself = conversation.myself
            ?: throw IllegalStateException("The user takes no part in conversation ${conversation.id}")
        // The read time is the clock time. If storage changes nothing, the conversation is
        // reported unchanged.
        val read = session.repository.storage.updateConversationParticipants(conversation.id, myself.id, clock())
            ?: conversation
        dispatchEvents(listOf(LorlaVexEvent.ConversationRead(read.id, read)))
        return read
    }

    private suspend fun save(session: LorlaVexSession, conversation: Conversation): Conversation {
        session.repository.storage.saveConversation(conversation)
        dispatchEvents(listOf(LorlaVexEvent.ConversationUpdated(conversation)))
        return conversation
    }

    // Conversations are ordered newest first by lastUpdatedAt, and a missing time counts as 0.0,
    // which puts it last. Every position-based action uses this order.
    private suspend fun conversations(session: LorlaVexSession): List<Conversation> =
        session.repository.storage.getConversations().sortedByDescending { it.lastUpdatedAt ?: 0.0 }

    private suspend fun conversationAt(session: LorlaVexSession, index: Int): Conversation =
        conversations(session).getOrNull(index)
            ?: throw IllegalStateException("No conversation at position $index")

    private suspend fun defaultConversation(session: LorlaVexSession): Conversation {
        val all = conversations(session)
        // A conversation flagged as default wins; otherwise the newest one is used.
        return all.firstOrNull { it.isDefault } ?: all.firstOrNull()
            ?: throw IllegalStateException("The user has no conversation")
    }

    private fun session(): LorlaVexSession =
        (state as? LorlaVexAuthenticated)?.session ?: throw IllegalStateException("No user is signed in")

    private fun connected() = setConnection(ConnectionStatus.CONNECTED_REALTIME)

    private fun setConnection(status: ConnectionStatus) {
        // update returns true only when the status differs, so repeated calls to connected() emit
        // no duplicate events.
        if (state.connection.update(status)) {
            dispatchEvents(listOf(LorlaVexEvent.ConnectionChanged(status)))
        }
    }

    private companion object {
        /**
         * Used only by getConversations to work out how many conversations to ask for.
         */
        const val PAGE_SIZE = 10
        const val EVENT_BUFFER = 64
        const val HTTP_UNAUTHORIZED = 401
        const val HTTP_NOT_FOUND = 404
        /**
         * The key under which userStorage keeps the anonymous user's session token across app
         * starts.
         */
        const val KEY_SESSION_TOKEN = "session_token"
    }
}
