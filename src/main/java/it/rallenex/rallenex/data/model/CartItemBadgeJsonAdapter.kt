/*
 * Converts CartItemBadge to and from JSON with Moshi. fromJson reads "label" and "background" into
 * locals, skipping any other key. It then requires both to be present. toJson writes both keys
 * back under the same names.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [CartItemBadge] with Moshi.
 */
class CartItemBadgeJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CartItemBadge>() {
    /**
     * Index 0 is label and index 1 is background, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "background")

    private val labelAdapter: JsonAdapter<List<DynamicStringComponent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(), "label")

    private val backgroundAdapter: JsonAdapter<SectionColor> =
            moshi.adapter(SectionColor::class.java, emptySet(), "background")

    /**
     * The capacity of 35 is the length of "GeneratedJsonAdapter(CartItemBadge)": 21 characters
     * plus 13 plus 1.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("CartItemBadge").append(')')
        }

    /**
     * An explicit null for either key throws unexpectedNull while reading. A repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): CartItemBadge {
        var label: List<DynamicStringComponent>? = null
        var background: SectionColor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
                        reader)
                1 -> background = backgroundAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background",
                        "background", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws missingProperty for whichever of the two keys never appeared, checking label
        // first.
        return CartItemBadge(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            background = background ?: throw Util.missingProperty("background", "background", reader)
        )
    }

    /**
     * A null badge throws, so callers that may hold null need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: CartItemBadge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("background")
        backgroundAdapter.toJson(writer, value.background)
        writer.endObject()
    }
}
