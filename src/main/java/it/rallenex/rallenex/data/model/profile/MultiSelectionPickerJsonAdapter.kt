/*
 * Reads and writes MultiSelectionPicker as a JSON object with a placeholder string and an options
 * string array, both required. fromJson gathers values in any key order and skips unknown keys. It
 * throws unexpectedNull when either value is JSON null and missingProperty when either key never
 * appeared. toJson writes placeholder, then options.
 */
package it.rallenex.rallenex.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MultiSelectionPickerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultiSelectionPicker>() {
  /**
   * Index 0 is placeholder and 1 is options, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("placeholder", "options")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "placeholder")

  /**
   * Built from the parameterized type List<String>, so each array element is read as a String; an
   * empty array is accepted and gives an empty list.
   */
  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "options")

  override fun fromJson(reader: JsonReader): MultiSelectionPicker {
    var placeholder: String? = null
    // Named options_ so it does not shadow the options field that selectName needs.
    var options_: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; only the last placeholder or options seen is
      // kept.
      when (reader.selectName(options)) {
        0 -> {
            placeholder = stringAdapter.fromJson(reader)
            if (placeholder == null) {
              throw Util.unexpectedNull("placeholder", "placeholder", reader)
            }
          }
        1 -> {
            options_ = listAdapter.fromJson(reader)
            if (options_ == null) {
              throw Util.unexpectedNull("options_", "options", reader)
            }
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // Example: {"options":["a"]} reads options_ as ["a"] but leaves placeholder null, so
    // missingProperty is thrown here and the options_ check below never runs.
    if (placeholder == null) {
      throw Util.missingProperty("placeholder", "placeholder", reader)
    }
    if (options_ == null) {
      throw Util.missingProperty("options_", "options", reader)
    }
    return MultiSelectionPicker(
        placeholder = placeholder,
        options = options_
    )
  }

  override fun toJson(writer: JsonWriter, value_: MultiSelectionPicker?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("placeholder")
    stringAdapter.toJson(writer, value_.placeholder)
    writer.name("options")
    listAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  /**
   * GeneratedJsonAdapter(MultiSelectionPicker) is exactly 42 characters, matching the builder's
   * starting capacity.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MultiSelectionPicker").append(')') }
}
