/*
 * Converts CacheSessionWithExpiry to and from a JSON object with the keys duration_minutes and
 * screens. Values are gathered in nullable locals while the object is scanned, so key order is
 * free and unknown keys are skipped. The object is built only after both keys have been seen with
 * non-null values.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.model.Endpoint

class CacheSessionWithExpiryJsonAdapter(moshi: Moshi) : JsonAdapter<CacheSessionWithExpiry>() {
    val options: JsonReader.Options = JsonReader.Options.of("duration_minutes", "screens")
    val durationMinutesAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "durationMinutes")
    /**
     * The adapter is built with a parameterised List<Endpoint> type, so Moshi converts each
     * element with the Endpoint adapter.
     */
    val screensAdapter: JsonAdapter<List<Endpoint>> = moshi.adapter<List<Endpoint>>(Types.newParameterizedType(List::class.java, Endpoint::class.java), emptySet(), "screens")

    override fun fromJson(reader: JsonReader): CacheSessionWithExpiry {
        reader.beginObject()
        var durationMinutes: Long? = null
        var screens: List<Endpoint>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If duration_minutes appears twice, the second value replaces the first. The same
                // holds for screens.
                0 -> durationMinutes = durationMinutesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("durationMinutes", "duration_minutes", reader)
                1 -> screens = screensAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("screens", "screens", reader)
            }
        }
        reader.endObject()
        return CacheSessionWithExpiry(
            durationMinutes = durationMinutes ?: throw Util.missingProperty("durationMinutes", "duration_minutes", reader),
            screens = screens ?: throw Util.missingProperty("screens", "screens", reader)
        )
    }

    /**
     * Writing mirrors reading: duration_minutes first, then screens, under the same names that the
     * options list uses.
     */
    override fun toJson(writer: JsonWriter, value_: CacheSessionWithExpiry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("duration_minutes")
        durationMinutesAdapter.toJson(writer, value_.durationMinutes)
        writer.name("screens")
        screensAdapter.toJson(writer, value_.screens)
        writer.endObject()
    }

    /**
     * 44 is a 21-character prefix plus a 22-character class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CacheSessionWithExpiry").append(')') }
}
