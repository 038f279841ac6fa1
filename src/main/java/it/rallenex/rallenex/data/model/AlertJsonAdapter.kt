/*
 * Reads and writes Alert as a JSON object whose title and icon keys are both required. fromJson
 * gathers each value into a nullable local and checks for absence only after endObject, so a
 * missing key is reported once the whole object has been consumed. toJson emits title and then
 * icon.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AlertJsonAdapter(moshi: Moshi) : JsonAdapter<Alert>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "icon")
  private val titleAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")
  private val iconAdapter: JsonAdapter<Alert.AlertIcon> = moshi.adapter(Alert.AlertIcon::class.java, emptySet(), "icon")
  override fun fromJson(reader: JsonReader): Alert {
    var title: List<DynamicStringComponent>? = null
    var icon: Alert.AlertIcon? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is title and 1 is icon. Any other key gives -1 and is skipped together with its
      // value, so nested content does not derail the loop.
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        }
        1 -> {
          icon = iconAdapter.fromJson(reader) ?: throw unexpectedNull("icon", "icon", reader)
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Alert(
        title = title ?: throw missingProperty("title", "title", reader),
        icon = icon ?: throw missingProperty("icon", "icon", reader)
    )
  }

  /**
   * A null Alert throws NullPointerException instead of being written as null. Wrapping the
   * adapter with nullSafe() lets it accept null.
   */
  override fun toJson(writer: JsonWriter, value_: Alert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("icon")
    iconAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  /**
   * 27 is 21 for "GeneratedJsonAdapter(" plus 5 for "Alert" plus 1 for ")".
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(")
      append("Alert")
      append(')')
  }
}
