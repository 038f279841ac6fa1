/*
 * Converts AddToCartState to and from JSON. fromJson reads keys into nullable locals, skipping
 * unknown ones, then requires disabled and builds the instance. toJson writes both keys in a fixed
 * order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddToCartStateJsonAdapter(moshi: Moshi) : JsonAdapter<AddToCartState>() {
    private val options: JsonReader.Options = JsonReader.Options.of("disabled", "redirect_link")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "disabled")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "redirectLink")

    override fun fromJson(reader: JsonReader): AddToCartState {
        var disabledArg: Boolean? = null
        var redirectLinkArg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> disabledArg = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disabled", "disabled", reader)
                // There is no null check here: an absent or null redirect_link both leave
                // redirectLink null. A null disabled throws in the case above.
                1 -> redirectLinkArg = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only disabled is required. For example, {"redirect_link":"x"} fails with a
        // missing-property error for disabled.
        return AddToCartState(
                disabled = disabledArg ?: throw Util.missingProperty("disabled", "disabled", reader),
                redirectLink = redirectLinkArg)
    }

    /**
     * @param value null is not supported.
     */
    override fun toJson(writer: JsonWriter, value: AddToCartState?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("disabled")
        this.booleanAdapter.toJson(writer, value.disabled)
        writer.name("redirect_link")
        // A null redirectLink reaches the writer as a null value. Whether the key is emitted
        // depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value.redirectLink)
        writer.endObject()
    }

    /**
     * 36 is the exact length of GeneratedJsonAdapter(AddToCartState): 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AddToCartState").append(')')
    }
}
