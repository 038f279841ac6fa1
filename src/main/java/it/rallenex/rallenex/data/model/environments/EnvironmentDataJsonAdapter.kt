/*
 * Converts EnvironmentData to and from a JSON object with the keys branch, name, template and
 * services. Every member is optional. fromJson starts each one at null, fills whichever keys
 * appear in any order, skips unknown keys with their values, and builds the object after
 * endObject, so an empty object {} gives all-null fields. One shared nullable String adapter
 * serves the three string keys, and services goes through the adapter Moshi resolves for
 * EnvironmentService.
 */
package it.rallenex.rallenex.data.model.environments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EnvironmentDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EnvironmentData>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "branch",
      "name",
      "template",
      "services",
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "branch")

  private val environmentServiceAdapter: JsonAdapter<EnvironmentService?> =
      moshi.adapter(EnvironmentService::class.java, emptySet(), "services")

  override fun fromJson(reader: JsonReader): EnvironmentData {
    var branch: String? = null
    var name: String? = null
    var template: String? = null
    var services: EnvironmentService? = null
    reader.beginObject()
    // If a key is repeated in the input, each later value overwrites the earlier one, so the last
    // occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> branch = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> template = nullableStringAdapter.fromJson(reader)
        3 -> services = environmentServiceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EnvironmentData(
        branch = branch,
        name = name,
        template = template,
        services = services
    )
  }

  override fun toJson(writer: JsonWriter, value: EnvironmentData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each of the four names is passed to the writer in a fixed order, and null values are handed
    // to the field adapters unchanged.
    writer.beginObject()
    writer.name("branch")
    nullableStringAdapter.toJson(writer, value.branch)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("template")
    nullableStringAdapter.toJson(writer, value.template)
    writer.name("services")
    environmentServiceAdapter.toJson(writer, value.services)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(EnvironmentData)"
}
