/*
 * Reads and writes EmptyRequest. fromJson accepts any JSON object and discards every entry in it,
 * and toJson always writes an empty object.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmptyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmptyRequest>() {
  /**
   * With no names listed, selectName returns -1 for every key, so every entry falls into the skip
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): EmptyRequest {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EmptyRequest()
  }

  override fun toJson(writer: JsonWriter, value: EmptyRequest?) {
    // A null value throws instead of producing JSON null, unless the adapter is wrapped in
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"EmptyRequest"})"
}
