/*
 * Puts a single facade in front of a core object, and most calls become an action passed to
 * core.dispatch, whose result is returned as is or cast to a typed result. getUser and
 * getConnectionState read core.state directly and branch on whether it is authenticated or
 * unauthenticated. Adding and removing listeners edits the core's listener collection without
 * going through dispatch. Only createUser takes the private mutex, so its dispatches run one at a
 * time while all other calls go straight through.
 */
package conversation.kit.impl

import app.conversation.LorlaVexAction
import app.conversation.LorlaVexAuthenticated
import app.conversation.LorlaVexCore
import app.conversation.LorlaVexUnauthenticated
import app.message.ActivityData
import app.message.Config
import app.message.Conversation
import app.message.ConversationsPagination
import app.message.Message
import app.message.Metadata
import app.message.User
import conversation.kit.impl.LorlaVexSettings
import app.settings.LorlaVexSettingsImpl
import conversations.kit.impl.ConversationKitResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Default implementation of [LorlaVex].
 *
 * Requests are turned into [LorlaVexAction]s and handed to [LorlaVexCore].
 */
class LorlaVexImpl internal constructor(
    private val core: LorlaVexCore,
    private val settings: LorlaVexSettingsImpl,
) : LorlaVex {

    /**
     * Taken only by createUser, so it keeps two createUser dispatches from interleaving but does
     * not order them against any other action.
     */
    private val mutex = Mutex()

    /**
     * Read once when the object is built, so getFlow keeps returning this same reference from then
     * on.
     */
    private val flow = core.flow

    override suspend fun sendMessage(message: Message, conversationId: String) =
        core.dispatch(LorlaVexAction.SendMessage(message, conversationId))

    override fun getConfig(): Config = core.config

    /**
     * The state is checked at call time, so this returns null until the core reaches the
     * authenticated state, and the user then comes from that session's storage.
     */
    override suspend fun getUser(): User? {
        val state = core.state
        return if (state is LorlaVexAuthenticated) {
            state.session.repository.storage.getUser()
        } else {
            null
        }
    }

    override fun getFlow() = flow

    override suspend fun logout() {
        core.dispatch(LorlaVexAction.Logout)
    }

    /**
     * The action takes the conversation id first and the numeric id second, which is the reverse
     * of this method's parameter order.
     */
    override suspend fun loadConversation(id: Int?, conversationId: String) =
        core.dispatch(LorlaVexAction.LoadConversation(conversationId, id))

    override suspend fun setUserProperty(key: String, value: String) =
        core.dispatch(LorlaVexAction.SetUserProperty(key, value))

    override fun getSettings(): LorlaVexSettings = settings

    override suspend fun removeConversation(id: Int?) =
        core.dispatch(LorlaVexAction.RemoveConversation(id))

    override suspend fun registerPushToken(pushToken: String) {
        core.dispatch(LorlaVexAction.RegisterPushToken(pushToken))
    }

    override suspend fun sendTypingEvent(activity: ActivityData, conversationId: String) {
        core.dispatch(LorlaVexAction.SendTypingEvent(activity, conversationId))
    }

    override fun removeListener(listener: LorlaVexEventListener) {
        // This removes every entry equal to the listener, so a listener that was added twice goes
        // away in a single call.
        core.listeners.removeAll { it == listener }
    }

    override suspend fun clearCache() {
        core.dispatch(LorlaVexAction.ClearCache)
    }

    override suspend fun getConversation(conversationId: String) =
        core.dispatch(LorlaVexAction.GetConversation(conversationId))

    /**
     * There is no else branch, so this when expression compiles only because the two state types
     * cover every case of core.state, and each case asks its own connection for the state.
     */
    override suspend fun getConnectionState() =
        when (val state = core.state) {
            is LorlaVexUnauthenticated -> state.connection.getState()
            is LorlaVexAuthenticated -> state.connection.getState()
        }

    override suspend fun sendMetadata(metadata: Metadata) {
        core.dispatch(LorlaVexAction.SendMetadata(metadata))
    }

    override fun addListener(listener: LorlaVexEventListener) {
        core.listeners.add(listener)
    }

    // User creation runs under the mutex so that calls don't overlap.
    override suspend fun createUser(id: Int?): LorlaVexResult<User> {
        return mutex.withLock {
            // Generics are erased, so at runtime this cast checks only LorlaVexResult, not
            // the User type argument.
            core.dispatch(LorlaVexAction.CreateUser(id)) as LorlaVexResult<User>
        }
    }

    override suspend fun loadPage(conversationId: String, timestamp: Double) =
        core.dispatch(LorlaVexAction.LoadPage(conversationId, timestamp))

    override suspend fun markRead(id: Int) =
        core.dispatch(LorlaVexAction.MarkRead(id))

    override suspend fun refresh(id: Int) {
        core.dispatch(LorlaVexAction.Refresh(id))
    }

    override suspend fun resetConversation() =
        core.dispatch(LorlaVexAction.ResetConversation)

    /**
     * The single event is wrapped in a one-element list because dispatchEvents takes a list, and
     * it is passed on without suspending.
     */
    override fun dispatchEvent(event: LorlaVexEvent.ForwardedEvent) {
        core.dispatchEvents(listOf(event))
    }

    override suspend fun setTyping(id: Int, isTyping: Boolean) =
        core.dispatch(LorlaVexAction.SetTyping(id, isTyping))

    /**
     * At runtime the cast checks only LorlaVexResult, so a payload that is not
     * ConversationsPagination fails later, when the caller reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun conversations(page: Int, refresh: Boolean) =
        core.dispatch(LorlaVexAction.GetConversations(page, refresh)) as LorlaVexResult<ConversationsPagination>

    override suspend fun resume() {
        core.dispatch(LorlaVexAction.Resume)
    }

    /**
     * This dispatches the same action as getConversation, maps Success to Found by casting the
     * payload to Conversation, which throws if it is something else, and maps any Failure to
     * NotFound, dropping its details.
     */
    override suspend fun findConversation(conversationId: String): ConversationKitResult<Conversation> =
        when (val result = core.dispatch(LorlaVexAction.GetConversation(conversationId))) {
            is LorlaVexResult.Success -> ConversationKitResult.Found(result.result as Conversation)
            is LorlaVexResult.Failure -> ConversationKitResult.NotFound
        }
}
