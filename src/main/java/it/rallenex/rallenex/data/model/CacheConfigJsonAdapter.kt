/*
 * Converts CacheConfig to and from a JSON object with the keys level, force_update and
 * duration_hours. fromJson scans the object once and puts each recognised value into a nullable
 * local, so the keys may come in any order. The object is built only after endObject. toJson
 * writes the three keys back in a fixed order through the same per-property adapters, which are
 * created once in the constructor.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CacheConfigJsonAdapter(moshi: Moshi) : JsonAdapter<CacheConfig>() {
    /**
     * The positions here are the numbers that selectName returns below: 0 for level, 1 for
     * force_update and 2 for duration_hours.
     */
    val options: JsonReader.Options = JsonReader.Options.of("level", "force_update", "duration_hours")
    val levelAdapter: JsonAdapter<CacheConfig.CacheLevel> = moshi.adapter<CacheConfig.CacheLevel>(CacheConfig.CacheLevel::class.java, emptySet(), "level")
    val forceUpdateAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "forceUpdate")
    val durationMinutesAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "durationMinutes")

    override fun fromJson(reader: JsonReader): CacheConfig {
        reader.beginObject()
        var level: CacheConfig.CacheLevel? = null
        var forceUpdate: Boolean? = null
        var durationMinutes: Long? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and leaves its name unread, so both the name and the value
            // must be skipped. A key that appears twice overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> level = levelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("level", "level", reader)
                1 -> forceUpdate = forceUpdateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("forceUpdate", "force_update", reader)
                2 -> durationMinutes = durationMinutesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("durationMinutes", "duration_hours", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws via missingProperty, so all
        // three keys are required.
        return CacheConfig(
            level = level ?: throw Util.missingProperty("level", "level", reader),
            forceUpdate = forceUpdate ?: throw Util.missingProperty("forceUpdate", "force_update", reader),
            durationMinutes = durationMinutes ?: throw Util.missingProperty("durationMinutes", "duration_hours", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CacheConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("level")
        levelAdapter.toJson(writer, value_.level)
        writer.name("force_update")
        forceUpdateAdapter.toJson(writer, value_.forceUpdate)
        writer.name("duration_hours")
        durationMinutesAdapter.toJson(writer, value_.durationMinutes)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact length of the result: 21 characters of prefix, 11 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CacheConfig").append(')') }
}
