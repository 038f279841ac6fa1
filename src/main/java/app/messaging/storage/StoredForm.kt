package app.messaging.storage

import kotlinx.serialization.Serializable

/**
 * StoredForm is a data structure that contains the user interface data of a form that will need to
 * be persisted.
 *
 * @property formId The id of the form associated with this element.
 * @property fields A key value store of type (Int, String?), the key of the map will be the id
 * of a field and the value is the user inputted string for it.
 */
@Serializable
internal data class StoredForm(
	val formId: String,
	val fields: Map<Int, String?> = mutableMapOf()
) {
	/**
	 * Empty companion so extension functions can be attached to the type.
	 */
	companion object
}
