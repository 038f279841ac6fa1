/*
 * Maps VelraLixVerifyCodeRequest to a one-key JSON object holding code, and back. Parsing ignores
 * any other keys and rejects an explicit null code. It also rejects an object with no code key,
 * once the object has been fully read.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class VelraLixVerifyCodeRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<VelraLixVerifyCodeRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): VelraLixVerifyCodeRequest {
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for code and -1 for anything else, whose name and value are then
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    code = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "code", "code", reader
                    )
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so for example {"other": 1} is consumed fully and then
        // fails with missingProperty for code.
        return VelraLixVerifyCodeRequest(
            code = code ?: throw missingProperty("code", "code", reader)
        )
    }

    /**
     * Writes exactly one key; a null request throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: VelraLixVerifyCodeRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(VelraLixVerifyCodeRequest)")
        }
}
