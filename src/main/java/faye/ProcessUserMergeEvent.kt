/*
 * Passes a UserMerge event unchanged to the client's action dispatcher as a UserMergeAction.
 */
package faye

import app.conversation.Actions
import app.message.UserMerge

class ProcessUserMergeEvent(
    private val client: ApplicationComponent,
    private val event: UserMerge
) {
    suspend fun process() {
        client.actionDispatcher.execute(Actions.UserMergeAction(event))
    }
}
