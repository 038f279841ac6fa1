/*
 * Moshi adapter for ProductScreen. fromJson walks one JSON object, keeps only cart_delete_success
 * and skips every other name with its value, and toJson writes back that single field. The label
 * that ProductScreen passes to Screen is neither read nor written here.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductScreenJsonAdapter(moshi: Moshi) : JsonAdapter<ProductScreen>() {

    /**
     * selectName matches the next name against this list and returns its index: 0 for
     * cart_delete_success, -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cart_delete_success")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cartDeleteSuccess",
    )

    override fun fromJson(reader: JsonReader): ProductScreen {
        var cartDeleteSuccess: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value overwrites the earlier one, and a JSON
                // null reads as null.
                0 -> cartDeleteSuccess = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent or null message leaves nothing to show.
        return ProductScreen(cartDeleteSuccess = cartDeleteSuccess)
    }

    override fun toJson(writer: JsonWriter, value_: ProductScreen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cart_delete_success")
        nullableStringAdapter.toJson(writer, value_.cartDeleteSuccess)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ProductScreen").append(')')
    }
}
