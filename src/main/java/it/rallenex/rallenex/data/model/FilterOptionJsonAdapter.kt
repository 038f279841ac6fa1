/*
 * Converts a FilterOption to and from a JSON object with the keys label, value and checked.
 * fromJson collects each known key into a nullable local and skips unknown keys. It then builds
 * the FilterOption only if all three keys were present and non-null. toJson writes the three keys
 * in a fixed order. The string and boolean adapters and the key table are created once from the
 * Moshi instance and shared across calls.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FilterOptionJsonAdapter(moshi: Moshi) : JsonAdapter<FilterOption>() {
  override fun fromJson(reader: JsonReader): FilterOption {
    reader.beginObject()
    var label: String? = null
    var value_: String? = null
    var checked: Boolean? = null
    while (reader.hasNext()) {
      // Indexes 0 to 2 follow the order of the options table, and -1 marks an unknown key.
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("label", "label", reader)

        1 -> value_ = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("value__", "value", reader)

        2 -> checked = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("checked", "checked", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and missingProperty throws here.
    return FilterOption(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        checked = checked ?: throw Util.missingProperty("checked", "checked", reader)
    )
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: FilterOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("checked")
    booleanAdapter.toJson(writer, value_.checked)
    writer.endObject()
  }

  /**
   * The capacity 34 is 20 characters for "GeneratedJsonAdapter" plus 14 for "(FilterOption)".
   */
  public override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter").append('(').append("FilterOption").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("label", "value", "checked")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "checked")
}
