package app.messaging.storage

import app.storage.StringConverter
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json

/**
 * String converter implementation that uses a Json instance to do the serialization.
 *
 * @property json The JSON instance that is used to serialize and deserialize entities
 */
internal class JsonConverter(val json: Json) : StringConverter {

	/**
	 * Any decoding failure, such as malformed or mismatched text, yields null instead of throwing.
	 */
	override fun deserialize(type: Class<*>, source: String): Any? =
		try {
			json.decodeFromString(json.serializersModule.serializer(type), source)
		} catch (e: Exception) {
			null
		}

	/**
	 * Unlike deserialize, encoding failures are not caught and reach the caller.
	 */
	override fun serialize(type: Class<*>, newValue: Any?): String =
		json.encodeToString(json.serializersModule.serializer(type).nullable, newValue)
}
