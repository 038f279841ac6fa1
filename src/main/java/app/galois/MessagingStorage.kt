package app.galois

import android.content.SharedPreferences
import app.messaging.storage.MessagingUIPersistence
import app.storage.StringConverter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps each conversation's messaging UI state (composer text, form answers) under its
 * conversation id, converted to text by [converter].
 */
internal class MessagingStorage(
    private val preferences: SharedPreferences,
    private val converter: StringConverter,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /** The stored state of the conversation, or a fresh one when nothing (readable) is stored. */
    suspend fun load(conversationId: String): MessagingUIPersistence = withContext(dispatcher) {
        preferences.getString(conversationId, null)
            ?.let { converter.deserialize(MessagingUIPersistence::class.java, it) as? MessagingUIPersistence }
            ?: MessagingUIPersistence(conversationId)
    }

    suspend fun save(persistence: MessagingUIPersistence) {
        withContext(dispatcher) {
            preferences.edit()
                .putString(persistence.conversationId, converter.serialize(MessagingUIPersistence::class.java, persistence))
                .apply()
        }
    }
}
