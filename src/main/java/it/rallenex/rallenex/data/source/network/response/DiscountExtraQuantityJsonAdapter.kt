/*
 * Reads and writes DiscountExtraQuantity as a JSON object with a single "button" key, passing the
 * button value to the Moshi adapter for Button. Unknown keys are skipped, and a missing or null
 * button gives a null property rather than an error.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.Button

class DiscountExtraQuantityJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountExtraQuantity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("button")
    
    private val buttonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java, emptySet(), "button")
    override fun fromJson(reader: JsonReader): DiscountExtraQuantity {
        reader.beginObject()
        var button: Button? = null
        while (reader.hasNext()){
            when(reader.selectName(options)){
                -1 -> {
                    // An unmatched name is consumed together with its value, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    button = buttonAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return DiscountExtraQuantity(button = button)
    }

    /**
     * A null instance throws instead of producing JSON null. The "button" name is always written,
     * and the property goes to the delegate adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, quantity: DiscountExtraQuantity?) {
        if (quantity == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button")
        buttonAdapter.toJson(writer, quantity.button)

        writer.endObject()
    }

    override fun toString() = buildString(43) { append("GeneratedJsonAdapter(DiscountExtraQuantity)") }

}
