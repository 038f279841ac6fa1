/*
 * Checks that EventsBuilder, fed by StatusEventsInit over a ConversationState, turns a loaded
 * conversation into a single ConversationResult event and a failed load into a single Failure
 * event that carries the same error.
 */
package app.conversation

import app.message.Conversation
import app.message.ConversationStatus
import app.message.ConversationType
import conversation.kit.impl.LorlaVexError
import conversation.kit.impl.Outcome
import org.junit.Assert.assertEquals
import org.junit.Test

class StatusEventsInitTest {

    private val conversation = Conversation(
        id = "c1", displayName = "Support", description = null, iconUrl = null,
        type = ConversationType.PERSONAL, isDefault = true, business = emptyList(),
        businessLastRead = null, lastUpdatedAt = null, myself = null, participants = emptyList(),
        messages = emptyList(), hasPrevious = false, status = ConversationStatus.ACTIVE,
        metadata = null, createdAt = null
    )

    @Test
    fun loadedConversationBecomesAConversationResultEvent() {
        val state = ConversationStateAction.ConversationState(Outcome.Success(conversation))
        // The lists are compared with equals, so any extra event or any change of order fails the
        // test.
        assertEquals(listOf<Actions>(Actions.ConversationResult(conversation)), EventsBuilder(StatusEventsInit(state)).events)
    }

    @Test
    fun failedLoadBecomesAFailureEventWithItsError() {
        val state = ConversationStateAction.ConversationState(Outcome.Failure(LorlaVexError.NoResult))
        // Equality on the error value shows that the failure is passed on as it is and is not
        // mapped to some other error.
        assertEquals(listOf<Actions>(Actions.Failure(LorlaVexError.NoResult)), EventsBuilder(StatusEventsInit(state)).events)
    }
}
