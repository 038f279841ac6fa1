/*
 * Converts AddressButton to and from a JSON object with the keys button, icon and link, and all
 * three are required. fromJson reads each key through its matching child adapter into a nullable
 * local. It builds the object only after the closing brace. toJson writes the same three keys in a
 * fixed order. The child adapters are resolved once from the Moshi instance at construction and
 * reused on every call.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AddressButtonJsonAdapter(moshi: Moshi) : JsonAdapter<AddressButton>() {
  private val options: JsonReader.Options = JsonReader.Options.of("button", "icon", "link")
  private val buttonAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "button")
  private val iconAdapter: JsonAdapter<DynamicIcon> = moshi.adapter(DynamicIcon::class.java, emptySet(), "icon")
  private val linkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")
  override fun fromJson(reader: JsonReader): AddressButton {
    var button: List<DynamicStringComponent>? = null
    var icon: DynamicIcon? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 button, 1 icon, 2 link), or -1 for any
      // other key. If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once, while an absent key fails only after the
          // whole object has been read.
          button = buttonAdapter.fromJson(reader) ?: throw unexpectedNull("button", "button", reader)
        }
        1 -> {
          icon = iconAdapter.fromJson(reader) ?: throw unexpectedNull("icon", "icon", reader)
        }
        2 -> {
          link = linkAdapter.fromJson(reader) ?: throw unexpectedNull("link", "link", reader)
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddressButton(
        button = button ?: throw missingProperty("button", "button", reader),
        icon = icon ?: throw missingProperty("icon", "icon", reader),
        link = link ?: throw missingProperty("link", "link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddressButton?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("button")
    buttonAdapter.toJson(writer, value_.button)
    writer.name("icon")
    iconAdapter.toJson(writer, value_.icon)
    writer.name("link")
    linkAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  /**
   * The capacity of 35 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 13 for
   * "AddressButton" and 1 for ")".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(")
      append("AddressButton")
      append(')')
  }
}
