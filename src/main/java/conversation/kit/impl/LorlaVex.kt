package conversation.kit.impl

import app.message.ActivityData
import app.message.Config
import app.message.Conversation
import app.message.ConversationsPagination
import app.message.Message
import app.message.Metadata
import app.message.User
import conversations.kit.impl.ConversationKitResult
import kotlinx.coroutines.flow.Flow

/**
 * The conversation kit: signs a user in to the conversation server, loads and sends the user's
 * conversations and reports what changes to its listeners. Conversations named by an Int are
 * picked by their position in the user's conversation list, newest first.
 */
interface LorlaVex {
    suspend fun sendMessage(message: Message, conversationId: String): LorlaVexResult<Any>

    fun getConfig(): Config

    suspend fun getUser(): User?

    fun getFlow(): Flow<LorlaVexEvent>

    suspend fun logout()

    suspend fun loadConversation(id: Int?, conversationId: String): LorlaVexResult<Any>

    suspend fun setUserProperty(key: String, value: String): LorlaVexResult<Any>

    fun getSettings(): LorlaVexSettings

    suspend fun removeConversation(id: Int?): LorlaVexResult<Any>

    suspend fun registerPushToken(pushToken: String)

    suspend fun sendTypingEvent(activity: ActivityData, conversationId: String)

    fun removeListener(listener: LorlaVexEventListener)

    suspend fun clearCache()

    suspend fun getConversation(conversationId: String): LorlaVexResult<Any>

    suspend fun getConnectionState(): ConnectionStatus

    suspend fun sendMetadata(metadata: Metadata)

    fun addListener(listener: LorlaVexEventListener)

    suspend fun createUser(id: Int?): LorlaVexResult<User>

    suspend fun loadPage(conversationId: String, timestamp: Double): LorlaVexResult<Any>

    suspend fun markRead(id: Int): LorlaVexResult<Any>

    suspend fun refresh(id: Int)

    suspend fun resetConversation(): LorlaVexResult<Any>

    fun dispatchEvent(event: LorlaVexEvent.ForwardedEvent)

    suspend fun setTyping(id: Int, isTyping: Boolean): LorlaVexResult<Any>

    /** Page [page] (from 0) of the user's conversations, with whether more follow. */
    suspend fun conversations(page: Int, refresh: Boolean): LorlaVexResult<ConversationsPagination>

    /** Reconnects the signed-in user after the app comes back. */
    suspend fun resume()

    /** The conversation with [conversationId], as stored or from the server; NotFound when neither has it. */
    suspend fun findConversation(conversationId: String): ConversationKitResult<Conversation>
}
