/*
 * Reads and writes EnvironmentsData as a JSON object with two required Envs members, "yoda" and
 * "mace-windu". fromJson accepts them in any order and skips unknown keys. An explicit null throws
 * as soon as it is read, and a missing key throws after endObject. toJson writes both keys in that
 * fixed order.
 */
package it.rallenex.rallenex.data.model.environments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnvironmentsDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EnvironmentsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "yoda",
      "mace-windu",
  )

  /**
   * One adapter serves both members because they share the Envs type; the "yoda" label is only
   * passed to Moshi for the lookup.
   */
  private val envsAdapter: JsonAdapter<Envs> = moshi.adapter(Envs::class.java, emptySet(), "yoda")

  override fun fromJson(reader: JsonReader): EnvironmentsData {
    var yoda: Envs? = null
    var maceWindu: Envs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> yoda = envsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yoda", "yoda",
            reader)

        // The error reports the property name maceWindu and the JSON key mace-windu as separate
        // arguments.
        1 -> maceWindu = envsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maceWindu",
            "mace-windu", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EnvironmentsData(
        yoda = yoda ?: throw Util.missingProperty("yoda", "yoda", reader),
        maceWindu = maceWindu ?: throw Util.missingProperty("maceWindu", "mace-windu", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EnvironmentsData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("yoda")
    envsAdapter.toJson(writer, value.yoda)
    writer.name("mace-windu")
    envsAdapter.toJson(writer, value.maceWindu)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(EnvironmentsData)"
}
