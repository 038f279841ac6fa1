/*
 * Maps Country to and from a JSON object with the keys code, flag_url and name. Reading loops over
 * the object's keys and stores each match in a nullable local, so that absent keys can be
 * detected. It then constructs Country after the object closes. Writing emits the three keys in
 * the same order as the options list.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryJsonAdapter(moshi: Moshi) : JsonAdapter<Country>() {

    /**
     * Names are matched by index, with code as 0, flag_url as 1 and name as 2, which is what the
     * when branches expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "flag_url",
        "name",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code",
    )

    override fun fromJson(reader: JsonReader): Country {
        // The locals start as null, so a value still null after the loop means its key never
        // appeared.
        var code: String? = null
        var flagUrl: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) throw Util.unexpectedNull("code", "code", reader)
                }

                1 -> {
                    flagUrl = stringAdapter.fromJson(reader)
                    // flag_url maps to flagUrl, so the error names the property and the JSON key
                    // separately.
                    if (flagUrl == null) throw Util.unexpectedNull("flagUrl", "flag_url", reader)
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // For input such as {"code":"IT","name":"Italy"}, the loop ends without flagUrl being set,
        // and the constructor call below throws for flag_url.
        reader.endObject()

        return Country(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            flagUrl = flagUrl ?: throw Util.missingProperty("flagUrl", "flag_url", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Country?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)

        writer.name("flag_url")
        stringAdapter.toJson(writer, value_.flagUrl)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Country").append(')')
    }
}
