/*
 * Describes what resolving an action produced: an optional new access level, events, and extra
 * actions to supply. Continues also names the next action to run, while Ends closes the flow with
 * a result that defaults to a NoResult failure when none is given.
 */
package app.conversation

import app.conversation.Actions
import conversation.kit.impl.LorlaVexError
import conversation.kit.impl.Outcome

/**
 * Represents the result of resolving an action.
 */
internal sealed class ActionResult(
    open val newAccessLevel: AccessLevel?,
    open val events: List<Actions>,
    open val supplementaryActions: List<ActionSupplier>
) {

    data class Continues(
        override val newAccessLevel: AccessLevel?,
        override val events: List<Actions>,
        override val supplementaryActions: List<ActionSupplier> = emptyList(),
        val followingAction: ActionSupplier
    ) : ActionResult(newAccessLevel, events, supplementaryActions)

    data class Ends(
        override val newAccessLevel: AccessLevel? = null,
        override val events: List<Actions> = emptyList(),
        override val supplementaryActions: List<ActionSupplier> = emptyList(),
        val result: Outcome<Any> = Outcome.Failure(LorlaVexError.NoResult)
    ) : ActionResult(newAccessLevel, events, supplementaryActions)
}
