package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Only id is read, and any other key is passed over.
 */
class ButtonResourceJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonResource>() {

    val options: JsonReader.Options = JsonReader.Options.a(
        "id",
    )
    val nullableStringAdapter: JsonAdapter<String?> = moshi.c(
        String::class.java,
        emptySet(),
        "id",
    )

    override fun fromJson(reader: JsonReader): ButtonResource {
        reader.b()
        var id: String? = null
        while (reader.h()) {
            when (reader.a0(options)) {
                -1 -> {
                    reader.e0()
                    reader.g0()
                }

                // A null id and an absent id are not distinguished.
                0 -> id = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.f()
        return ButtonResource(
            id = id,
        )
    }

    /**
     * A null ButtonResource throws, but a null id is still passed to the writer under the id key.
     */
    override fun toJson(writer: JsonWriter, value_: ButtonResource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.g()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButtonResource)"
}
