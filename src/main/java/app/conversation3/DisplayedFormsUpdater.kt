/*
 * Looks up the displayed forms for one stored form id through viewModel.i and writes them into
 * viewModel.u's state.
 */
package app.conversation3

import kotlinx.coroutines.flow.update
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel

internal class DisplayedFormsUpdater(
    private val viewModel: ConversationScreenViewModel,
    private val storedFormId: String
) {
    suspend fun updateDisplayedFormsFromStorage() {
        val displayedFormsFromStorage = viewModel.i.getDisplayedForms(storedFormId)
        // update reapplies the copy if the state changes concurrently, and it replaces only
        // displayedForms.
        viewModel.u.update {
            it.copy(
                displayedForms = displayedFormsFromStorage,
            )
        }
    }

}
