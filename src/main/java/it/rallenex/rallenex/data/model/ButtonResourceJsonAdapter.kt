/*
 * Reads and writes ButtonResource as a JSON object with a single optional id key. Unknown keys are
 * skipped, and a missing id and a null id both yield a ButtonResource whose id is null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ButtonResourceJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonResource>() {

    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
    )
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    override fun fromJson(reader: JsonReader): ButtonResource {
        reader.beginObject()
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated id key overwrites the earlier value, so the last one wins.
                0 -> id = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ButtonResource(
            id = id,
        )
    }

    /**
     * Rejects a null ButtonResource itself; a null id is passed to the nullable adapter rather
     * than being skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: ButtonResource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButtonResource)"
}
