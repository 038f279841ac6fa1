// Stand-in for the conversation screen's repository of the Zendesk messaging SDK (not served by any
// registry here): only the members called. It reaches the conversation kit and keeps the user's
// form input of [conversationId] in the messaging storage.
package zendesk.messaging.android.internal.conversationscreen

import app.galois.MessagingStorage
import app.messaging.storage.MessagingUIPersistence
import app.messaging.storage.StoredForm
import app.messaging.storage.updatePersistenceCoroutine
import conversation.kit.impl.LorlaVex
import zendesk.ui.android.conversation.form.DisplayedField

internal class ConversationScreenRepository(
    val lorlaVex: LorlaVex,
    private val storage: MessagingStorage,
    private val conversationId: String
) {
    /** Set while the server refuses the signed-in user. */
    @Volatile
    var userAccessRevoked: Boolean = false

    /** Stores [value] as the input of [field] in the form [formId]. */
    suspend fun updateStoredForm(field: DisplayedField, value: String, formId: String) {
        MessagingUIPersistence.updatePersistenceCoroutine(storage, conversationId) { persistence ->
            val form = persistence.forms[formId] ?: StoredForm(formId)
            persistence.copy(forms = persistence.forms + (formId to form.copy(fields = form.fields + (field.index to value))))
        }
    }
}
