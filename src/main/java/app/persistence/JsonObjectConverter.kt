/*
 * Converts objects to and from JSON with the given Json instance, looking up a serializer at
 * runtime from the Java class.
 */
package app.persistence

import app.storage.ObjectConverter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal class JsonObjectConverter(val json: Json) : ObjectConverter {

    /**
     * The serializer lookup sits inside the try, so a class without a serializer also yields null.
     */
    override fun <T : Any?> fromJson(type: Class<T>, source: String): T? {
        return try {
            val serializer = json.decodeFromString(json.serializersModule.serializer(type), source)
            @Suppress("UNCHECKED_CAST")
            serializer as? T
        } catch (e: Exception) {
            // Data that can't be decoded is treated as absent
            null
        }
    }

    /**
     * Unlike fromJson, this method lets errors reach the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> toJson(
        type: Class<T>,
        modalData: Any?,
    ): String {
        val encoded  = json.encodeToString(
            json.serializersModule.serializer(
                type
            ) as KSerializer<Any?>,
            modalData,
        )
        return encoded
    }

}
