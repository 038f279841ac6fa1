/*
 * Reads and writes a SearchAddressScreen as a JSON object with four required string keys. fromJson
 * stores each key in a nullable local through one shared String adapter and skips unknown keys. It
 * rejects an explicit null at once and rejects an absent key after the object closes. toJson
 * writes the same four keys in order, so its output reads back through fromJson.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchAddressScreenJsonAdapter(moshi: Moshi) : JsonAdapter<SearchAddressScreen>() {
    /**
     * Index order here drives the when branches: "title" is 0 and "address_not_found_error" is 3.
     * Reordering these keys means renumbering the branches to match.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "button_confirm", "map_instructions", "address_not_found_error")
    /**
     * One String adapter serves all four fields. The name "title" only labels the lookup in Moshi
     * diagnostics.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): SearchAddressScreen {
        reader.beginObject()
        var title: String? = null
        var confirmButton: String? = null
        var mapInstructions: String? = null
        var addressNotFoundError: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // A JSON null is rejected immediately with unexpectedNull, not left to be
                    // reported later as missing.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    confirmButton = stringAdapter.fromJson(reader)
                    if (confirmButton == null) {
                        throw Util.unexpectedNull("confirmButton", "button_confirm", reader)
                    }
                }
                2 -> {
                    mapInstructions = stringAdapter.fromJson(reader)
                    if (mapInstructions == null) {
                        throw Util.unexpectedNull("mapInstructions", "map_instructions", reader)
                    }
                }
                3 -> {
                    addressNotFoundError = stringAdapter.fromJson(reader)
                    if (addressNotFoundError == null) {
                        throw Util.unexpectedNull("addressNotFoundError", "address_not_found_error", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The checks run in key order, and the first absent key throws. For example, if only
        // "title" is present, the error names confirmButton.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (confirmButton == null) {
            throw Util.missingProperty("confirmButton", "button_confirm", reader)
        }
        if (mapInstructions == null) {
            throw Util.missingProperty("mapInstructions", "map_instructions", reader)
        }
        // When the last field is present, all four are non-null through smart casts and the screen
        // is built. Otherwise, execution falls through to the throw for address_not_found_error.
        if (addressNotFoundError != null) {
            return SearchAddressScreen(title, confirmButton, mapInstructions, addressNotFoundError)
        }
        throw Util.missingProperty("addressNotFoundError", "address_not_found_error", reader)
    }

    /**
     * Writes all four keys in a fixed order. A null value throws unless the adapter is wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SearchAddressScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("button_confirm")
        this.stringAdapter.toJson(writer, value.confirmButton)
        writer.name("map_instructions")
        this.stringAdapter.toJson(writer, value.mapInstructions)
        writer.name("address_not_found_error")
        this.stringAdapter.toJson(writer, value.addressNotFoundError)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchAddressScreen)"
}
