/*
 * Converts EditOrderCheckoutSelection to and from a JSON object with two required string keys,
 * title and subtitle. One string adapter from Moshi serves both keys. fromJson collects them while
 * walking the object and builds the result only after the closing brace; toJson writes them back
 * in the same order.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EditOrderCheckoutSelectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<EditOrderCheckoutSelection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

  /**
   * Reused for subtitle as well, because both properties are non-null strings.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * For example, {"title":"A"} fails with missingProperty for subtitle once the object ends.
   * {"title":"A","subtitle":null} fails at the null with unexpectedNull. Extra keys are skipped,
   * and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): EditOrderCheckoutSelection {
    var title: String? = null
    var subtitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        1 -> subtitle = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
            "subtitle", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EditOrderCheckoutSelection(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EditOrderCheckoutSelection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    titleAdapter.toJson(writer, value.subtitle)
    writer.endObject()
  }

  /**
   * 48 is 21 prefix characters, 26 of the class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("EditOrderCheckoutSelection").append(')')
  }
}
