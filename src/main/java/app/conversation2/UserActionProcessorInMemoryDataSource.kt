package app.conversation2

import app.message.Conversation
import app.message.Message
import app.message.RoutingStatus
import app.message.User
import java.time.LocalDateTime
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the signed-in user and the conversations loaded for it in memory. Every read and write
 * runs under one lock, so concurrent actions see whole updates only.
 */
class UserActionProcessorInMemoryDataSource {

    private val mutex = Mutex()

    private var user: User? = null

    /** Conversations by id, in the order they were first saved. */
    private val conversations = LinkedHashMap<String, Conversation>()

    private var reAuthenticateUser = false

    suspend fun getUser(): User? = mutex.withLock { user }

    suspend fun updateUser(user: User) {
        mutex.withLock { this.user = user }
    }

    suspend fun getConversation(conversationId: String): Conversation? =
        mutex.withLock { conversations[conversationId] }

    suspend fun getConversations(): List<Conversation> =
        mutex.withLock { conversations.values.toList() }

    /** Stores [conversation], replacing any earlier copy with the same id. */
    suspend fun saveConversation(conversation: Conversation) {
        mutex.withLock { conversations[conversation.id] = conversation }
    }

    suspend fun saveConversations(conversations: List<Conversation>) {
        mutex.withLock {
            conversations.forEach { this.conversations[it.id] = it }
        }
    }

    /** Forgets the stored conversation with [conversationId]; null when none was stored. */
    suspend fun removeConversation(conversationId: String): Conversation? =
        mutex.withLock { conversations.remove(conversationId) }

    /** Forgets every stored conversation; the user stays. */
    suspend fun clearConversations() {
        mutex.withLock { conversations.clear() }
    }

    suspend fun shouldReAuthenticateUser(): Boolean = mutex.withLock { reAuthenticateUser }

    suspend fun updateReAuthenticateUser(shouldReAuthenticate: Boolean) {
        mutex.withLock { reAuthenticateUser = shouldReAuthenticate }
    }

    /**
     * Replaces the messages of a stored conversation; a conversation that is not stored is left
     * alone and null is returned.
     */
    suspend fun updateConversationMessages(
        conversationId: String,
        messages: List<Message>,
        hasPrevious: Boolean
    ): Conversation? = update(conversationId) {
        it.copy(messages = messages, hasPrevious = hasPrevious)
    }

    suspend fun updateConversationMetadata(
        conversation: Conversation,
        metadata: Map<String, Any>
    ): Conversation? = update(conversation.id) { it.copy(metadata = metadata) }

    suspend fun updateConversationBusinessLastRead(
        conversationId: String,
        businessLastRead: LocalDateTime
    ): Conversation? = update(conversationId) { it.copy(businessLastRead = businessLastRead) }

    /**
     * Marks the conversation read up to [lastRead] for the participant with [participantId], and
     * for the user's own participant entry when that is the one.
     */
    suspend fun updateConversationParticipants(
        conversationId: String,
        participantId: String,
        lastRead: LocalDateTime
    ): Conversation? = update(conversationId) { conversation ->
        conversation.copy(
            participants = conversation.participants.map {
                if (it.id == participantId) it.markRead(lastRead) else it
            },
            myself = conversation.myself?.let {
                if (it.id == participantId) it.markRead(lastRead) else it
            }
        )
    }

    suspend fun updateConversationRoutingStatus(
        routingStatus: RoutingStatus,
        conversationId: String
    ): Conversation? = update(conversationId) { it.copy(routingStatus = routingStatus) }

    /**
     * Puts the message the server returned in place of the pending copy with [pendingMessageId];
     * when no pending copy is found the message is added at the end.
     */
    suspend fun replacePendingMessage(
        conversationId: String,
        pendingMessageId: String,
        message: Message
    ): Conversation? = update(conversationId) { conversation ->
        val index = conversation.messages.indexOfFirst { it.id == pendingMessageId }
        val messages = if (index >= 0) {
            conversation.messages.toMutableList().also { it[index] = message }
        } else {
            conversation.messages + message
        }
        conversation.copy(messages = messages)
    }

    private suspend fun update(
        conversationId: String,
        change: (Conversation) -> Conversation
    ): Conversation? = mutex.withLock {
        val updated = conversations[conversationId]?.let(change) ?: return@withLock null
        conversations[conversationId] = updated
        updated
    }
}
