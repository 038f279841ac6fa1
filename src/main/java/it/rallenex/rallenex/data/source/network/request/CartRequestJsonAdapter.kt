/*
 * Reads and writes CartRequest JSON through a string adapter and a list adapter, recording in a
 * bit mask which of its two optional keys appeared. Full objects use the plain constructor.
 * Partial ones go through the reflected default-argument constructor cached in constructorRef.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unchecked_cast")
class CartRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CartRequest>() {
    @Volatile
    private var constructorRef: Constructor<CartRequest>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("replaceability", "items")

    /**
     * The list adapter parses each element with the adapter Moshi resolves for CartRequestItem, so
     * item rules such as a required id apply inside items.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "replaceability"); private val listAdapter =
        moshi.adapter<List<CartRequestItem>>(
            Types.newParameterizedType(
                List::class.java,
                CartRequestItem::class.java,
            ),
            emptySet(),
            "items",
        ); override fun fromJson(reader: JsonReader): CartRequest {
        reader.beginObject()
        var replaceability: String? = null
        var items: List<CartRequestItem>? = null
        // Each cleared bit marks an optional property that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    replaceability = stringAdapter.fromJson(reader)
                    // replaceability is bit 0 and items is bit 1, matching the constructor's
                    // parameter order.
                    mask = mask and 1.inv()
                }
                1 -> {
                    items = listAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were present, even if either held null.
        if (mask == -4) {
            return CartRequest(replaceability = replaceability, items = items)
        }
        // Missing properties take their declared defaults through the synthetic constructor
        val localConstructor = constructorRef ?: CartRequest::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Example: {"items":[]} leaves mask -3, so the still-set bit 0 makes replaceability take
        // its default null; the final null fills the marker parameter.
        return localConstructor.newInstance(replaceability, items, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CartRequest?) {
        // Null input is rejected; callers that write a nullable CartRequest need nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("replaceability")
        stringAdapter.toJson(writer, value.replaceability)
        writer.name("items")
        listAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(22 + "CartRequest".length) {
        append("GeneratedJsonAdapter(").append("CartRequest").append(')')
    }
}
