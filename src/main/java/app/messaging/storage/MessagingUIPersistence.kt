package app.messaging.storage

import kotlinx.serialization.Serializable

/**
 * MessagingUIPersistence is a data structure that contains the user interface data that will need
 * to be persisted.
 *
 * @property conversationId The id of the conversation used for storing this instance.
 * @property composerText The text the user is currently writing in the composer.
 * @property forms A collection of [StoredForm] used to represent all the forms we are persisting.
 * This includes all the forms that are displayed on screen and the ones that are included in
 * messages present in the list section of the user interface.
 *
 */
@Serializable
internal data class MessagingUIPersistence(
	val conversationId: String,
	val composerText: String = "",
	val forms: Map<String, StoredForm> = mutableMapOf()
) {
	/**
	 * This empty companion lets extensions such as updatePersistenceCoroutine be declared on the
	 * type itself.
	 */
	internal companion object
}
