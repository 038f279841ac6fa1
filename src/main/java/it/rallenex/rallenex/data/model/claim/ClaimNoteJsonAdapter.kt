/*
 * Converts ClaimNote to and from a JSON object with the keys box, text, placeholder and limit. The
 * constructor asks Moshi once for a list adapter and a nullable string adapter, and fromJson and
 * toJson reuse them on every call; the three string fields share the one string adapter. Reading
 * fills four locals as keys arrive, in any order, and builds the note only after the object
 * closes, so an absent key leaves its field null. Writing emits all four names in a fixed order.
 */
package it.rallenex.rallenex.data.model.claim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import it.rallenex.rallenex.data.model.DynamicStringComponent

class ClaimNoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClaimNote>() {
    /**
     * The positions 0 to 3 in this list are the branch numbers used in fromJson, so reordering
     * these names would send values into the wrong fields.
     */
    private val options = JsonReader.Options.of("box", "text", "placeholder", "limit")
    /**
     * Types.newParameterizedType builds the full type List<DynamicStringComponent>, so each
     * element is read through that class's own adapter rather than as a raw list item.
     */
    private val nullableListOfDynamicStringComponentAdapter: JsonAdapter<List<DynamicStringComponent>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "box"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "text"
    )

    override fun fromJson(reader: JsonReader): ClaimNote {
        var box: List<DynamicStringComponent>? = null
        var text: String? = null
        var placeholder: String? = null
        var limit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice simply overwrites the earlier value, so the last
                // occurrence wins.
                0 -> box = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> placeholder = nullableStringAdapter.fromJson(reader)
                3 -> limit = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClaimNote(
            box = box,
            text = text,
            placeholder = placeholder,
            limit = limit
        )
    }

    override fun toJson(writer: JsonWriter, value: ClaimNote?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("box")
        nullableListOfDynamicStringComponentAdapter.toJson(writer, value.box)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("placeholder")
        nullableStringAdapter.toJson(writer, value.placeholder)
        writer.name("limit")
        nullableStringAdapter.toJson(writer, value.limit)
        writer.endObject()
    }

    /**
     * Capacity 31 is the exact length of the result: 21 characters for the prefix, 9 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ClaimNote").append(')')
    }
}
