/*
 * Converts ClaimManagementDeleteScreen to and from a JSON object with three string keys. fromJson
 * accepts the keys in any order and keeps the last value when a key repeats. It builds the object
 * only after endObject, so every key must have been seen by then. toJson writes title, not_remove
 * and remove in that order.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClaimManagementDeleteScreenJsonAdapter(moshi: Moshi) : JsonAdapter<ClaimManagementDeleteScreen>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "not_remove",
        "remove",
    )

    /**
     * This one String adapter serves all three properties, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    override fun fromJson(reader: JsonReader): ClaimManagementDeleteScreen {
        var title: String? = null
        var notRemove: String? = null
        var remove: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's position in options, or -1 for a name not listed
            // there.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }

                1 -> {
                    notRemove = stringAdapter.fromJson(reader)
                    // The error passes both the Kotlin name notRemove and the JSON name
                    // not_remove, which differ only for this property.
                    if (notRemove == null) throw Util.unexpectedNull("notRemove", "not_remove", reader)
                }

                2 -> {
                    remove = stringAdapter.fromJson(reader)
                    if (remove == null) throw Util.unexpectedNull("remove", "remove", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed name and value together, so extra fields in the
                    // input are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ClaimManagementDeleteScreen(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            notRemove = notRemove ?: throw Util.missingProperty("notRemove", "not_remove", reader),
            remove = remove ?: throw Util.missingProperty("remove", "remove", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClaimManagementDeleteScreen?) {
        // Null has to be handled by a nullSafe wrapper around this adapter, not by this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("not_remove")
        stringAdapter.toJson(writer, value_.notRemove)

        writer.name("remove")
        stringAdapter.toJson(writer, value_.remove)

        writer.endObject()
    }

    /**
     * 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ClaimManagementDeleteScreen").append(')')
    }
}
