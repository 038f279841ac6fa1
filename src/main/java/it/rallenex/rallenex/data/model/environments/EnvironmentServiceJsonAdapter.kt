/*
 * Maps EnvironmentService to and from a JSON object whose only recognised key is "mace-windu", a
 * hyphenated name that differs from the Kotlin property maceWindu. fromJson leaves the value null
 * when the key is absent or null and skips every other key. toJson always writes the hyphenated
 * name.
 */
package it.rallenex.rallenex.data.model.environments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EnvironmentServiceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EnvironmentService>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "mace-windu",
  )

  /**
   * Moshi receives the Kotlin property name here, while the JSON key "mace-windu" appears only in
   * options and toJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "maceWindu")

  override fun fromJson(reader: JsonReader): EnvironmentService {
    var maceWindu: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> maceWindu = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EnvironmentService(
        maceWindu = maceWindu
    )
  }

  override fun toJson(writer: JsonWriter, value: EnvironmentService?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mace-windu")
    nullableStringAdapter.toJson(writer, value.maceWindu)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(EnvironmentService)"
}
