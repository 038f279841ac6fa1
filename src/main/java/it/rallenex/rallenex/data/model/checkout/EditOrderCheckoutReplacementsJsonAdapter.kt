/*
 * Converts EditOrderCheckoutReplacements to and from JSON with Moshi. It hands the nested
 * "selection" object to the adapter that Moshi supplies for EditOrderCheckoutSelection. fromJson
 * reads keys until the object ends and only then checks that selection was present; toJson writes
 * that one key back.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EditOrderCheckoutReplacementsJsonAdapter(moshi: Moshi) :
    JsonAdapter<EditOrderCheckoutReplacements>() {
  private val options: JsonReader.Options = JsonReader.Options.of("selection")

  private val selectionAdapter: JsonAdapter<EditOrderCheckoutSelection> =
      moshi.adapter(EditOrderCheckoutSelection::class.java, emptySet(), "selection")

  /**
   * An explicit null for selection throws unexpectedNull right away, while an object lacking the
   * key throws missingProperty after endObject. Unknown keys are skipped, and a repeated selection
   * key keeps the last value.
   */
  override fun fromJson(reader: JsonReader): EditOrderCheckoutReplacements {
    var selection: EditOrderCheckoutSelection? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selection = selectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selection",
            "selection", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EditOrderCheckoutReplacements(
        selection = selection ?: throw Util.missingProperty("selection", "selection", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EditOrderCheckoutReplacements?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selection")
    selectionAdapter.toJson(writer, value.selection)
    writer.endObject()
  }

  /**
   * 51 equals 21 prefix characters, 29 of the class name and one closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("EditOrderCheckoutReplacements").append(')')
  }
}
