/*
 * Converts CartRecapBanner to and from JSON by hand. fromJson walks one JSON object and matches
 * each key by its index in options. It sends the value to a delegate adapter taken from the Moshi
 * instance, then builds the banner. toJson writes the four keys back in a fixed order. The
 * delegates are created once in the constructor and reused on every call.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CartRecapBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartRecapBanner>() {
    /**
     * selectName returns the position in this list, so title is 0, icon 1, message 2 and buttons
     * 3; this order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "message",
        "buttons")

    /**
     * Shared by title and icon; the last argument only names the property for error reporting.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val messageAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(), "message")

    private val buttonsAdapter: JsonAdapter<List<Button>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Button::class.java),
        emptySet(), "buttons")

    override fun fromJson(reader: JsonReader): CartRecapBanner {
        var title: String? = null
        var icon: String? = null
        // All locals start as null, so after the loop a null means the key was absent or, for
        // nullable fields, held an explicit JSON null.
        var message: List<DynamicStringComponent>? = null
        var buttons: List<Button>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, because each branch just reassigns its
            // variable.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> icon = stringAdapter.fromJson(reader)
                // An explicit null for message throws here; a missing message key is caught after
                // the loop by missingProperty instead.
                2 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                3 -> buttons = buttonsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CartRecapBanner(
            title = title,
            icon = icon,
            message = message ?: throw Util.missingProperty("message", "message", reader),
            buttons = buttons
        )
    }

    override fun toJson(writer: JsonWriter, value: CartRecapBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are written in declaration order; whether null title, icon or buttons
        // appear depends on the writer's serializeNulls setting.
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value.buttons)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 for the prefix, 15 for CartRecapBanner and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CartRecapBanner").append(')')
    }
}
