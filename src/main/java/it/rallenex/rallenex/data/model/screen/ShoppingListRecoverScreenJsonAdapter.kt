/*
 * Moshi adapter for ShoppingListRecoverScreen. fromJson reads one object, keeps button_add_to_cart
 * and drops any other name along with its value, and toJson writes only that field. The fixed
 * label the class passes to Screen is neither read from the JSON nor written to it.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShoppingListRecoverScreenJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingListRecoverScreen>() {

    /**
     * Index 0 in this list is button_add_to_cart; selectName returns -1 for every name not listed
     * here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button_add_to_cart")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "buttonAddToCart",
    )

    override fun fromJson(reader: JsonReader): ShoppingListRecoverScreen {
        var buttonAddToCart: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> buttonAddToCart = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent or null button text leaves the title unset.
        return ShoppingListRecoverScreen(buttonAddToCart = buttonAddToCart)
    }

    override fun toJson(writer: JsonWriter, value_: ShoppingListRecoverScreen?) {
        // The adapter rejects a null object; wrapping it in nullSafe makes Moshi write a JSON null
        // instead of reaching this line.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("button_add_to_cart")
        nullableStringAdapter.toJson(writer, value_.buttonAddToCart)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ShoppingListRecoverScreen").append(')')
    }
}
