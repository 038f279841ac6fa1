package app.conversation3

import app.galois.MessagingStorage
import app.messaging.storage.MessagingUIPersistence
import app.messaging.storage.StoredForm
import app.messaging.storage.updatePersistenceCoroutine
import conversation.kit.impl.LorlaVex
import zendesk.ui.android.conversation.form.DisplayedField

/**
 * What the conversation screen of [conversationId] works with: the conversation kit, the kit's
 * connection and the user's input kept in the messaging storage (form answers, the composer's
 * draft).
 */
internal class ConversationRepository(
    val lorlaVex: LorlaVex,
    private val storage: MessagingStorage,
    val conversationId: String
) {
    val connection: KitConnection = KitConnection(lorlaVex)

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

    /** The composer's draft kept for conversation [id] ("" when none). */
    suspend fun composerText(id: String): String = storage.load(id).composerText

    /** Keeps [text] as the composer's draft of conversation [id]. */
    suspend fun updateComposerText(id: String, text: String) {
        MessagingUIPersistence.updatePersistenceCoroutine(storage, id) { it.copy(composerText = text) }
    }
}
