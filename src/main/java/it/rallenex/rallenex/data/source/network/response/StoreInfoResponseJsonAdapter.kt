/*
 * Unwraps and rewraps the store_info_modal object for StoreInfoResponse. It reads that one key,
 * passes its body to the adapter that Moshi supplies for StoreInfoModal, and fails if the key is
 * missing or null. Other keys are skipped.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class StoreInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StoreInfoResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("store_info_modal")
    /**
     * Created with the property itself rather than in an init block; the adapter is resolved once
     * and reused for every read and write.
     */
    val modalAdapter: JsonAdapter<StoreInfoModal> = moshi.adapter(
        StoreInfoModal::class.java,
        emptySet(),
        "modal"
    )

    override fun fromJson(reader: JsonReader): StoreInfoResponse {
        reader.beginObject()
        var modal: StoreInfoModal? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null inner object fails straight away, before the rest of the outer object is
                // read.
                0 -> modal = (modalAdapter.fromJson(reader)
                    ?: throw unexpectedNull("modal", "store_info_modal", reader))
                -1 -> {
                    // Unrecognised top-level keys are consumed and discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs after endObject, so {} fails only once the whole object has been read.
        return if (modal != null) {
            StoreInfoResponse(modal)
        } else {
            throw missingProperty("modal", "store_info_modal", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StoreInfoResponse?) {
        // A null response cannot be written unless the adapter is wrapped with nullSafe.
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("store_info_modal")
        modalAdapter.toJson(writer, value.modal)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("StoreInfoResponse").append(')')
        return sb.toString()
    }
}
