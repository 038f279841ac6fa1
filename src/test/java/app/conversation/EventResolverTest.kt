/*
 * Checks what EventResolver returns as ActionResult.Ends for four kinds of state action: a failed
 * user result, a signed-in user with a conversation, a missing user, and a first message. Stubs
 * stand in for its collaborators: the action processor always answers UserResult(null), and the
 * event repository returns one shared access level from fetchUser. Each test compares the result,
 * the new access level and the supplementary actions.
 */
package app.conversation

import app.message.Conversation
import app.message.ConversationStatus
import app.message.ConversationType
import app.message.User
import conversation.kit.impl.LorlaVexError
import conversation.kit.impl.Outcome
import kotlinx.coroutines.runBlocking
import messaging.ui.factories.LocaleProvider
import messaging.ui.factories.UtilsModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventResolverTest {

    /**
     * One anonymous instance; the signed-in test compares against it with equals, so it passes
     * only if the resolver takes the level that fetchUser returned.
     */
    private val access = object : AccessLevel {}

    private val resolver = EventResolver(
        object : ActionProcessor {
            override suspend fun process(action: Actions): ConversationStateAction =
                ConversationStateAction.UserResult(null)
        },
        object : EventRepository {
            override suspend fun fetchUser(user: User): AccessLevel = access
        },
        LocaleProvider(UtilsModule())
    )

    /**
     * Minimal conversation: its lists are empty and its optional fields are null.
     */
    private val conversation = Conversation(
        id = "c1", displayName = null, description = null, iconUrl = null,
        type = ConversationType.PERSONAL, isDefault = true, business = emptyList(),
        businessLastRead = null, lastUpdatedAt = null, myself = null, participants = emptyList(),
        messages = emptyList(), hasPrevious = false, status = ConversationStatus.ACTIVE,
        metadata = null, createdAt = null
    )

    /**
     * The signed-in test and the message test pass this user, whose only conversation is the one
     * above.
     */
    private val userWithConversation = User(id = "u1", externalId = "e1", conversations = listOf(conversation))

    @Test
    fun failedUserResultEndsWithTheFailureAlone() = runBlocking {
        val failure = Outcome.Failure(LorlaVexError.NoResult)
        // The cast throws ClassCastException for any other ActionResult kind, so the cast is
        // itself part of the check.
        val result = resolver.resolveResult(ConversationStateAction.ResultState(failure)) as ActionResult.Ends
        assertEquals(failure, result.result)
        assertNull(result.newAccessLevel)
        assertEquals(emptyList<ActionSupplier>(), result.supplementaryActions)
    }

    @Test
    fun signedInUserWithConversationsGetsDividerThenFirstPage() = runBlocking {
        val result = resolver.resolveResult(
            ConversationStateAction.ResultState(Outcome.Success(userWithConversation))
        ) as ActionResult.Ends
        assertEquals(access, result.newAccessLevel)
        // The order matters: Divider must come before Loading(0, false).
        assertEquals(listOf(ActionSupplier.Divider, ActionSupplier.Loading(0, false)), result.supplementaryActions)
    }

    @Test
    fun noUserEndsAtOnceWithoutAccessLevel() = runBlocking {
        val outcome = Outcome.Success("ok")
        // A null user with a successful outcome must end at once and pass the outcome through
        // unchanged.
        val result = resolver.resolveActions(ConversationStateAction.ActionsState(null, outcome)) as ActionResult.Ends
        assertNull(result.newAccessLevel)
        assertEquals(outcome, result.result)
        assertEquals(emptyList<ActionSupplier>(), result.supplementaryActions)
    }

    @Test
    fun firstMessageTextFollowsTheDivider() = runBlocking {
        val events = listOf<Actions>(Actions.Text("hello"))
        val result = resolver.resolveMessage(
            ConversationStateAction.MessageState(Outcome.Success(userWithConversation), "hello"),
            events
        ) as ActionResult.Ends
        // The given events must come back unchanged, and the text action follows the divider.
        assertEquals(events, result.events)
        assertEquals(listOf(ActionSupplier.Divider, ActionSupplier.Text("hello")), result.supplementaryActions)
    }
}
