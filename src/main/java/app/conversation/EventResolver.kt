/*
 * Turns a previous conversation state into a finished ActionResult. Every method here returns
 * Ends, never Continues, and carries the state's own result forward. When a user is available,
 * each method fetches that user's access level from the repository and adds a Divider only when
 * the user already has conversations.
 */
package app.conversation

import messaging.ui.factories.LocaleProvider
import app.conversation.Actions
import conversation.kit.impl.Outcome

/**
 * Resolves conversation states into action results.
 */
internal class EventResolver(
    @Suppress("UNUSED_PARAMETER") processor: ActionProcessor,
    private val repository: EventRepository,
    private val localeProvider: LocaleProvider
) {

    /**
     * With no user, the result ends at once with no access level and no actions. Otherwise a
     * Message for the user comes first and the Divider follows, e.g. a user with two conversations
     * yields Message then Divider, and one with none yields just Message.
     */
    suspend fun resolveActions(previousState: ConversationStateAction.ActionsState): ActionResult {
        val supplementaryActions = mutableListOf<ActionSupplier>()

        val user = previousState.user ?: return ActionResult.Ends(
            supplementaryActions = supplementaryActions,
            result = previousState.result
        )

        val accessLevel = repository.fetchUser(user)
        supplementaryActions.add(ActionSupplier.Message(user))

        if (user.conversations.isNotEmpty()) {
            supplementaryActions.add(ActionSupplier.Divider)
        }
        return ActionResult.Ends(
            newAccessLevel = accessLevel,
            supplementaryActions = supplementaryActions,
            result = previousState.result
        )
    }

    /**
     * The given events pass through on both paths. A non-success result ends with no access level
     * or actions. On success the Divider comes before the optional Text, so a null text and no
     * conversations leave the list empty.
     */
    suspend fun resolveMessage(
        previousState: ConversationStateAction.MessageState,
        events: List<Actions>
    ): ActionResult {
        val supplementaryActions = mutableListOf<ActionSupplier>()
        val result = previousState.result
        if (result !is Outcome.Success) {
            return ActionResult.Ends(
                events = events,
                supplementaryActions = supplementaryActions,
                result = result
            )
        }
        val user = result.value

        val accessLevel = repository.fetchUser(user)
        if (user.conversations.isNotEmpty()) {
            supplementaryActions.add(ActionSupplier.Divider)
        }
        previousState.text?.let { supplementaryActions.add(ActionSupplier.Text(it)) }

        return ActionResult.Ends(
            newAccessLevel = accessLevel,
            events = events,
            supplementaryActions = supplementaryActions,
            result = previousState.result
        )
    }

    suspend fun resolveResult(
        previousState: ConversationStateAction.ResultState
    ): ActionResult {
        // A Failure ends with only its result, with no access level and no actions.
        val user = when (val result = previousState.result) {
            is Outcome.Failure -> return ActionResult.Ends(result = result)
            is Outcome.Success -> result.value
        }

        val accessLevel = repository.fetchUser(user)

        val supplementaryActions = mutableListOf<ActionSupplier>()
        if (user.conversations.isNotEmpty()) {
            supplementaryActions.add(ActionSupplier.Divider)
        }
        // Added on every success path, always last, after any Divider.
        supplementaryActions.add(ActionSupplier.Loading(0, false))

        return ActionResult.Ends(
            newAccessLevel = accessLevel,
            supplementaryActions = supplementaryActions,
            result = previousState.result
        )
    }
}
