/*
 * Converts Envs to and from a JSON object whose one required key, "envs", holds an object of
 * name-to-EnvironmentData entries. The map adapter comes from Moshi for the parameterized
 * Map<String, EnvironmentData> type, so each entry value is read and written as EnvironmentData. A
 * missing or null "envs" throws, while an empty object {} under that key yields an empty map.
 */
package it.rallenex.rallenex.data.model.environments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EnvsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Envs>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "envs",
  )

  /**
   * Types.newParameterizedType keeps the key and value types, which a plain Map::class.java lookup
   * would lose.
   */
  private val envsAdapter: JsonAdapter<Map<String, EnvironmentData>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      EnvironmentData::class.java), emptySet(), "envs")

  override fun fromJson(reader: JsonReader): Envs {
    var envs: Map<String, EnvironmentData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> envs = envsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("envs", "envs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Envs(
        envs = envs ?: throw Util.missingProperty("envs", "envs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Envs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("envs")
    envsAdapter.toJson(writer, value.envs)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Envs)"
}
