/*
 * Converts CartReplaceabilityInfo to and from a JSON object with the keys "expand", "title" and
 * "message". Keys are matched by their position in options, each value is decoded by a field
 * adapter, and the object is built only after endObject, once all three values are known. Any
 * other key is skipped. A JSON null or an absent key for any field throws instead of producing an
 * object.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartReplaceabilityInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartReplaceabilityInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("expand", "title", "message")
    /**
     * The primitive boolean type is used, but fromJson still returns a nullable Boolean, so the
     * elvis check below catches a JSON null.
     */
    private val expandAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "expand")
    /**
     * title and message share this one adapter because both have the same list type.
     */
    private val dynamicStringListAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(),
        "title"
    )

    override fun fromJson(reader: JsonReader): CartReplaceabilityInfo {
        // Each local stays null until its key is read, so after the loop a null means the key
        // never appeared.
        var expand: Boolean? = null
        var title: List<DynamicStringComponent>? = null
        var message: List<DynamicStringComponent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    expand = this.expandAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expand", "expand", reader)
                }
                1 -> {
                    title = this.dynamicStringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    message = this.dynamicStringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing only the first,
        // starting with "expand", is reported.
        return CartReplaceabilityInfo(
            expand ?: throw Util.missingProperty("expand", "expand", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, cartReplaceabilityInfo: CartReplaceabilityInfo?) {
        // Writing null throws instead of emitting JSON null, so wrap the adapter with nullSafe for
        // nullable values.
        val info = cartReplaceabilityInfo
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("expand")
        this.expandAdapter.toJson(writer, info.expand)
        writer.name("title")
        this.dynamicStringListAdapter.toJson(writer, info.title)
        writer.name("message")
        this.dynamicStringListAdapter.toJson(writer, info.message)
        writer.endObject()
    }

    /**
     * The capacity of 44 is 21 for "GeneratedJsonAdapter(", 22 for "CartReplaceabilityInfo" and 1
     * for ")".
     */
    override fun toString(): String =
        StringBuilder(44).append("GeneratedJsonAdapter(").append("CartReplaceabilityInfo").append(')').toString()
}
