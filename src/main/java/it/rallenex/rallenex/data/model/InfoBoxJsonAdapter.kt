/*
 * Reads and writes InfoBox objects with Moshi's streaming API, and all four fields are required.
 * The constructor resolves one adapter per field type from the given Moshi once; the two color
 * fields share a single adapter because they have the same type. fromJson gathers values into
 * nullable locals, then builds InfoBox after endObject and fails if any field is absent or null.
 * toJson writes the same four keys in the order listed in options.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InfoBoxJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoBox>() {
    /**
     * Indexes 0 to 3 map to the when branches in fromJson; reordering one without the other would
     * put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "border_type",
            "background_color",
            "border_color",
            "description",
        )

    /**
     * Maps "empty" and "rounded" onto BorderType and rejects any other string.
     */
    private val borderTypeAdapter: JsonAdapter<InfoBox.BorderType> =
        moshi.adapter<InfoBox.BorderType>(
            InfoBox.BorderType::class.java,
            emptySet(),
            "borderType",
        )

    // Shared by the background and border colors.
    private val colorAdapter: JsonAdapter<SectionColor> =
        moshi.adapter(
            SectionColor::class.java,
            emptySet(),
            "backgroundColor",
        )

    private val descriptionAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter<List<DynamicStringComponent>>(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java,
            ),
            emptySet(),
            "description",
        )

    override fun fromJson(reader: JsonReader): InfoBox {
        var borderType: InfoBox.BorderType? = null
        var backgroundColor: SectionColor? = null
        var borderColor: SectionColor? = null
        var description: List<DynamicStringComponent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For unknown keys, selectName does not consume the name, so skipName must
                    // come before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails at once, and the error names both the property and the
                // JSON key; a key that appears twice keeps its last value.
                0 -> borderType =
                    borderTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "borderType",
                        "border_type",
                        reader,
                    )

                1 -> backgroundColor =
                    colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundColor",
                        "background_color",
                        reader,
                    )

                // Uses the same adapter as background_color; only the property and key names in
                // the error message differ.
                2 -> borderColor =
                    colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "borderColor",
                        "border_color",
                        reader,
                    )

                3 -> description =
                    descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader,
                    )
            }
        }
        reader.endObject()
        // An absent key leaves its local null; named arguments are evaluated in order, so an
        // object with only border_type throws missingProperty for backgroundColor first.
        return InfoBox(
            borderType =
                borderType ?: throw Util.missingProperty(
                    "borderType",
                    "border_type",
                    reader,
                ),
            backgroundColor =
                backgroundColor ?: throw Util.missingProperty(
                    "backgroundColor",
                    "background_color",
                    reader,
                ),
            borderColor =
                borderColor ?: throw Util.missingProperty(
                    "borderColor",
                    "border_color",
                    reader,
                ),
            description =
                description ?: throw Util.missingProperty(
                    "description",
                    "description",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: InfoBox?,
    ) {
        // Callers that may hold a null InfoBox must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("border_type")
        borderTypeAdapter.toJson(
            writer,
            value_.borderType,
        )
        writer.name("background_color")
        colorAdapter.toJson(
            writer,
            value_.backgroundColor,
        )
        writer.name("border_color")
        // The same colorAdapter serializes both colors, so both come out in the same format.
        colorAdapter.toJson(
            writer,
            value_.borderColor,
        )
        writer.name("description")
        descriptionAdapter.toJson(
            writer,
            value_.description,
        )
        writer.endObject()
    }

    /**
     * The capacity of 29 is 21 prefix characters plus 7 for InfoBox plus 1 closing bracket.
     */
    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("InfoBox").append(')')
        }
}
