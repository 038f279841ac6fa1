/*
 * Reads and writes ReferralForm as a JSON object whose only required key, description, holds a
 * list handled by Moshi's List<DynamicStringComponent> adapter. Other keys are skipped on read,
 * and a missing or null description throws.
 */
package it.rallenex.rallenex.data.model.profile

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReferralFormJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReferralForm>() {

    private val options: JsonReader.Options = JsonReader.Options.of("description")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi picks its list adapter for
     * DynamicStringComponent elements.
     */
    private val descriptionAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java
            ),
            emptySet(),
            "description"
        )

    /**
     * The capacity matches the label exactly: 20 + 1 + 12 + 1 = 34 characters.
     */
    override fun toString(): String = buildString(capacity = 34) {
        append("GeneratedJsonAdapter").append('(').append("ReferralForm").append(')')
    }

    override fun fromJson(reader: JsonReader): ReferralForm {
        var _description: List<DynamicStringComponent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted here. Only a JSON null value is rejected.
                    _description = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader,
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val description = _description ?: throw Util.missingProperty("description", "description", reader)
        return ReferralForm(
            description = description
        )
    }

    /**
     * A null input throws, so callers holding a nullable form need the nullSafe wrapper named in
     * the message.
     */
    override fun toJson(writer: JsonWriter, value_: ReferralForm?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
