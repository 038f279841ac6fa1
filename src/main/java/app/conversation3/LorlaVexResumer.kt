/*
 * From a suspending method, calls resume on the repository's lorlaVex member and changes no other
 * state itself.
 */
package app.conversation3

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

internal class LorlaVexResumer(private val viewModel: ConversationScreenViewModel) {
    suspend fun resumeLorlaVexConnection() {
        viewModel.repository.lorlaVex.resume()
    }
}
