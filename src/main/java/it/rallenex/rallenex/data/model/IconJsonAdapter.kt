/*
 * Reads and writes Icon as a JSON object with the keys icon and label, skipping any other key.
 * Both keys are required, so an explicit null throws as soon as it is read and a missing key
 * throws once the object ends.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [Icon].
 */
class IconJsonAdapter(moshi: Moshi) : JsonAdapter<Icon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "label")

  /**
   * A single String adapter serves both icon and label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "icon",
  )

  override fun fromJson(reader: JsonReader): Icon? {
    reader.beginObject()
    var icon: String? = null
    var label: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> icon = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("icon", "icon", reader)

        1 -> label = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("label", "label", reader)
      }
    }
    reader.endObject()
    val missingIcon = icon ?: throw Util.missingProperty("icon", "icon", reader)
    val missingLabel = label ?: throw Util.missingProperty("label", "label", reader)
    // Reached only when both keys held non-null strings; if a key repeats, its last value is used.
    return Icon(icon = missingIcon, label = missingLabel)
  }

  /**
   * Always writes icon before label, matching the options order.
   */
  override fun toJson(writer: JsonWriter, value: Icon?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Icon)"
}
