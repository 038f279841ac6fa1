/*
 * Converts EditOrderCheckoutPaymentMethodSelection to and from a JSON object with the keys
 * "title", "subtitle" and "name". fromJson gathers each known key into a local variable, skips
 * unknown keys, and builds the object only after the closing brace. toJson writes all three keys
 * in a fixed order, passing null values to the writer.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditOrderCheckoutPaymentMethodSelectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<EditOrderCheckoutPaymentMethodSelection>() {
  /**
   * The index of each name here must match the when branches in fromJson: 0 is title, 1 is
   * subtitle and 2 is name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "subtitle", "name")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * This adapter serves both subtitle and name, because both are nullable strings.
   */
  private val subtitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subtitle")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("EditOrderCheckoutPaymentMethodSelection")
          .append(')') }

  override fun fromJson(reader: JsonReader): EditOrderCheckoutPaymentMethodSelection {
    var title: String? = null
    var subtitle: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for title throws here at once, while a missing title key throws
        // only when the object is built below.
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> subtitle = subtitleAdapter.fromJson(reader)
        2 -> name = subtitleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EditOrderCheckoutPaymentMethodSelection(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: EditOrderCheckoutPaymentMethodSelection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value.subtitle)
    writer.name("name")
    subtitleAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
