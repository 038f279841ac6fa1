/*
 * Reads and writes ReplacementsItemRequest as a JSON object with a required item_id string and an
 * optional source string. fromJson scans the keys once through the options table, skips unknown
 * ones and builds the request after endObject. toJson emits both keys, always in the same order.
 */
package it.rallenex.rallenex.data.model.replacements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReplacementsItemRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReplacementsItemRequest>() {
    private val options = JsonReader.Options.of(
        "item_id",
        "source",
    )

    private val replacementIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "replacementId")
    /**
     * Nullable String adapter, so both a JSON null and a missing source key leave source as null
     * without error.
     */
    private val sourceAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): ReplacementsItemRequest {
        var replacementId: String? = null
        var source: String? = null

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // Unlike source, item_id rejects an explicit JSON null immediately.
                        replacementId = replacementIdAdapter.fromJson(this) ?: throw Util.unexpectedNull("replacementId", "item_id", this)
                    }
                    1 -> {
                        source = sourceAdapter.fromJson(this)
                    }
                }
            }
            endObject()

            // An object without item_id, e.g. {"source": "x"}, fails here with a missing-property
            // error. A repeated item_id keeps its last value.
            return ReplacementsItemRequest(
                replacementId ?: throw Util.missingProperty("replacementId", "item_id", this),
                source,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReplacementsItemRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("item_id")
            replacementIdAdapter.toJson(this, value.replacementId)
            name("source")
            // A null source goes through the adapter as a JSON null; whether the source name then
            // appears in the output depends on the writer's serializeNulls setting.
            sourceAdapter.toJson(this, value.source)
            endObject()
        }
    }

    override fun toString(): String {
        return buildString(45) { append("GeneratedJsonAdapter(ReplacementsItemRequest)") }
    }
}
