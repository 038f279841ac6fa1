/*
 * Converts InfoBanner to and from JSON using Moshi's streaming reader and writer. The constructor
 * asks the given Moshi once for an adapter per field, and fromJson and toJson then hand each value
 * to those adapters. Reading collects fields into local nullable variables and builds the object
 * only after the closing brace, so the key order in the input does not matter. Writing always
 * emits the four keys in one fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InfoBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoBanner>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * "text", 3 for "color", and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
            "link_more",
            "button_more",
            "color"
        )

    private val textAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter<List<DynamicStringComponent>>(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java,
            ),
            emptySet(),
            "text",
        )

    private val linkMoreAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "linkMore",
        )

    private val buttonMoreAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter<List<DynamicStringComponent>?>(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java,
            ),
            emptySet(),
            "buttonMore",
        )

    /**
     * Typed nullable so a JSON null can be read, but fromJson turns that null into an error
     * because color is required.
     */
    private val colorAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "color",
        )

    override fun fromJson(reader: JsonReader): InfoBanner {
        var text: List<DynamicStringComponent>? = null
        var linkMore: String? = null
        var buttonMore: List<DynamicStringComponent>? = null
        var color: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so the name must
                    // be skipped before its value; e.g. {"extra":1} skips both.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for text fails here with unexpectedNull; an absent text key
                // fails later as a missing property.
                0 -> text =
                    textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text",
                        "text",
                        reader,
                    )

                1 -> linkMore = linkMoreAdapter.fromJson(reader)
                // Optional fields accept null and stay null when their key is absent; a repeated
                // key simply overwrites the earlier value.
                2 -> buttonMore = buttonMoreAdapter.fromJson(reader)
                3 -> color =
                    colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "color",
                        "color",
                        reader,
                    )
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, so {"text":[],"link_more":null} throws
        // missingProperty for color.
        return InfoBanner(
            text =
                text ?: throw Util.missingProperty(
                    "text",
                    "text",
                    reader,
                ),
            linkMore = linkMore,
            buttonMore = buttonMore,
            color =
                color ?: throw Util.missingProperty(
                    "color",
                    "color",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: InfoBanner?,
    ) {
        // Callers that may hold a null banner must wrap this adapter with nullSafe(); this method
        // itself only writes objects.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(
            writer,
            value_.text,
        )
        // A null linkMore is still passed on; whether the key then appears with a null value
        // depends on the writer's serializeNulls setting.
        writer.name("link_more")
        linkMoreAdapter.toJson(
            writer,
            value_.linkMore,
        )
        writer.name("button_more")
        buttonMoreAdapter.toJson(
            writer,
            value_.buttonMore,
        )
        writer.name("color")
        colorAdapter.toJson(
            writer,
            value_.color,
        )
        writer.endObject()
    }

    /**
     * The capacity of 32 equals the result's length: 21 characters for the prefix, 10 for the name
     * and 1 for the bracket.
     */
    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("InfoBanner").append(')')
        }
}
