/*
 * Converts InfoAlert to and from JSON with Moshi, handing each field to an adapter that is fetched
 * from the Moshi instance once, at construction. fromJson walks the object's keys, matches them
 * against a fixed options list by index, and collects the values into local variables before it
 * builds the alert, so keys may appear in any order. Four fields are required, and the other three
 * may be null or absent. toJson writes all seven keys in a fixed order under the same names.
 */
package it.rallenex.rallenex.data.model.alert

import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class InfoAlertJsonAdapter(moshi: Moshi) : JsonAdapter<InfoAlert>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the when branches
   * in fromJson: 0 is title, 6 is close_button, and -1 is any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "style", "message",
      "button_text", "button_text_cancel", "button_confirm_link", "close_button")

  /**
   * One adapter serves title, message and button_text, because the three share the same list type.
   */
  private val listOfDynamicStringComponentAdapter:
      JsonAdapter<List<DynamicStringComponent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "title")

  private val alertStyleAdapter: JsonAdapter<InfoAlert.AlertStyle> =
      moshi.adapter(InfoAlert.AlertStyle::class.java, emptySet(), "style")

  private val nullableListOfDynamicStringComponentAdapter:
      JsonAdapter<List<DynamicStringComponent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "buttonTextCancel")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "buttonConfirmLink")

  private val nullableButtonAdapter: JsonAdapter<Button?> = moshi.adapter(Button::class.java,
      emptySet(), "buttonClose")

  /**
   * 31 is the exact length of "GeneratedJsonAdapter(InfoAlert)", which is 21 + 9 + 1 characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("InfoAlert").append(')') }

  override fun fromJson(reader: JsonReader): InfoAlert {
    var title: List<DynamicStringComponent>? = null
    var style: InfoAlert.AlertStyle? = null
    var message: List<DynamicStringComponent>? = null
    var buttonText: List<DynamicStringComponent>? = null
    var buttonTextCancel: List<DynamicStringComponent>? = null
    var buttonConfirmLink: String? = null
    var buttonClose: Button? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears more than once, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while a key
        // that never appears fails later with missingProperty.
        0 -> title =
            listOfDynamicStringComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        1 -> style = alertStyleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("style", "style", reader)
        2 -> message =
            listOfDynamicStringComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        3 -> buttonText =
            listOfDynamicStringComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText",
            "button_text", reader)
        // For the optional fields, a JSON null and a missing key both leave the value null, so the
        // two cases cannot be told apart afterwards.
        4 -> buttonTextCancel = nullableListOfDynamicStringComponentAdapter.fromJson(reader)
        5 -> buttonConfirmLink = nullableStringAdapter.fromJson(reader)
        6 -> buttonClose = nullableButtonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks the required fields only after the whole object has been read, so the error names the
    // first missing one in the order title, style, message, buttonText.
    return InfoAlert(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        style = style ?: throw Util.missingProperty("style", "style", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        buttonText = buttonText ?: throw Util.missingProperty("buttonText", "button_text", reader),
        buttonTextCancel = buttonTextCancel,
        buttonConfirmLink = buttonConfirmLink,
        buttonClose = buttonClose
    )
  }

  /**
   * Writes keys in declaration order, whatever order the input JSON used, so a round trip may
   * reorder keys and drops any unknown keys that fromJson skipped.
   */
  override fun toJson(writer: JsonWriter, value_: InfoAlert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    listOfDynamicStringComponentAdapter.toJson(writer, value_.title)
    writer.name("style")
    alertStyleAdapter.toJson(writer, value_.style)
    writer.name("message")
    listOfDynamicStringComponentAdapter.toJson(writer, value_.message)
    writer.name("button_text")
    listOfDynamicStringComponentAdapter.toJson(writer, value_.buttonText)
    writer.name("button_text_cancel")
    nullableListOfDynamicStringComponentAdapter.toJson(writer, value_.buttonTextCancel)
    writer.name("button_confirm_link")
    nullableStringAdapter.toJson(writer, value_.buttonConfirmLink)
    writer.name("close_button")
    nullableButtonAdapter.toJson(writer, value_.buttonClose)
    writer.endObject()
  }
}
