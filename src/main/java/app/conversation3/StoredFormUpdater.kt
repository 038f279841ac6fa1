/*
 * Holds one displayed field, its value and a field id. When updateListOfStoredForm runs in a
 * coroutine, it forwards all three unchanged to the repository's updateStoredForm.
 */
package app.conversation3

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.ui.android.conversation.form.DisplayedField

internal class StoredFormUpdater(
    private val viewModel: ConversationScreenViewModel,
    private val field: DisplayedField,
    private val value: String,
    private val fieldId: String
) {
    suspend fun updateListOfStoredForm() {
        viewModel.repository.updateStoredForm(field, value, fieldId)
    }

}
