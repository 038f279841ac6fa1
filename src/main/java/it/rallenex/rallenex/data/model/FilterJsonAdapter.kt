/*
 * Converts a Filter to and from a JSON object with the keys label, name, options and type.
 * fromJson accepts keys in any order. It sends label and name through one String adapter, options
 * through a List<FilterOption> adapter and type through the FilterType enum adapter, all resolved
 * once from the Moshi instance at construction. label, name and options must be present and
 * non-null, while type may be absent or null. toJson writes all four keys in a fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FilterJsonAdapter(moshi: Moshi) : JsonAdapter<Filter>() {
  override fun fromJson(reader: JsonReader): Filter {
    reader.beginObject()
    var label: String? = null
    var name: String? = null
    var options_: List<FilterOption>? = null
    var type: Filter.FilterType? = null
    while (reader.hasNext()) {
      // The options field is the key table; the parsed list is held in options_.
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("label", "label", reader)

        1 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)

        2 -> options_ = optionsListAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("options_", "options", reader)

        // There is no null check here, so an explicit null leaves type null, the same result as an
        // absent key.
        3 -> type = typeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only type escapes the missing-property check.
    return Filter(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        options = options_ ?: throw Util.missingProperty("options_", "options", reader),
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: Filter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("options")
    optionsListAdapter.toJson(writer, value_.options)
    writer.name("type")
    // A null type is still handed to typeAdapter under the "type" key rather than the key being
    // left out.
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The capacity 28 is 20 characters for "GeneratedJsonAdapter" plus 8 for "(Filter)".
   */
  public override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter").append('(').append("Filter").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("label", "name", "options",
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "label")

  /**
   * newParameterizedType builds the List<FilterOption> type, so Moshi resolves the element adapter
   * for the list.
   */
  private val optionsListAdapter: JsonAdapter<List<FilterOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FilterOption::class.java),
      emptySet(), "options")

  private val typeAdapter: JsonAdapter<Filter.FilterType?> =
      moshi.adapter(Filter.FilterType::class.java, emptySet(), "type")
}
