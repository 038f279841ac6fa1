/*
 * Reads and writes Asset objects as JSON objects with the keys url and type. fromJson walks the
 * object key by key and keeps each recognised value in a nullable local. It builds the Asset only
 * once the object closes. toJson writes the two keys back in a fixed order, and both directions
 * share the one String adapter taken from the Moshi instance passed in.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssetJsonAdapter(moshi: Moshi) : JsonAdapter<Asset>() {

    /**
     * Each name's position here is the branch number matched in fromJson, so reordering these
     * names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "type",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url",
    )

    override fun fromJson(reader: JsonReader): Asset {
        var url: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    // A JSON null for url fails here at once, while a missing url key only fails
                    // after the object has been closed.
                    if (url == null) throw Util.unexpectedNull("url", "url", reader)
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Asset(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Asset?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    /**
     * Capacity 27 is the exact length: 21 characters of prefix, 5 for Asset and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Asset").append(')')
    }
}
