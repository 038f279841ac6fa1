package app.messaging.storage

import app.galois.MessagingStorage

/**
 * Loads the current [MessagingUIPersistence] from [storage], applies [updater] to build a new
 * state and persists the result.
 */
internal suspend fun MessagingUIPersistence.Companion.updatePersistenceCoroutine(
	storage: MessagingStorage,
	conversationId: String,
	updater: (MessagingUIPersistence) -> MessagingUIPersistence
) {
	val persistence = storage.load(conversationId)
	// Whatever the updater returns is saved, even if it returns its input unchanged.
	val updated = updater(persistence)
	storage.save(updated)
}
