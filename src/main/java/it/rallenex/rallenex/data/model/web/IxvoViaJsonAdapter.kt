/*
 * Converts IxvoVia to and from a JSON object with four optional string keys. fromJson starts each
 * field as null, fills it when its key appears, skips unknown keys and never fails when a key is
 * absent. toJson writes all four names in a fixed order.
 */
package it.rallenex.rallenex.data.model.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IxvoViaJsonAdapter(moshi: Moshi) : JsonAdapter<IxvoVia>() {
    /**
     * The position in this list is the index selectName returns, so it must match the branches in
     * fromJson.
     */
    private val options = JsonReader.Options.of(
        "locationId",
        "storeId",
        "userSession",
        "token",
    )

    /**
     * One String adapter serves all four fields.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "locationId")

    override fun fromJson(reader: JsonReader): IxvoVia {
        var locationId: String? = null
        var storeId: String? = null
        var userSession: String? = null
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value: {"storeId":"a","storeId":"b"} yields storeId
            // b.
            when (reader.selectName(options)) {
                0 -> locationId = stringAdapter.fromJson(reader)
                1 -> storeId = stringAdapter.fromJson(reader)
                2 -> userSession = stringAdapter.fromJson(reader)
                3 -> token = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return IxvoVia(
            locationId = locationId,
            storeId = storeId,
            userSession = userSession,
            token = token,
        )
    }

    override fun toJson(writer: JsonWriter, value: IxvoVia?) {
        // A null IxvoVia cannot be written directly, so the adapter has to be wrapped with
        // nullSafe() instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("locationId")
        stringAdapter.toJson(writer, value.locationId)
        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)
        writer.name("userSession")
        stringAdapter.toJson(writer, value.userSession)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("IxvoVia").append(')')
    }
}
