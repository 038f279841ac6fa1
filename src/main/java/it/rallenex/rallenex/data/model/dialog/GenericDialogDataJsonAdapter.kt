/*
 * Reads and writes GenericDialogData as a JSON object with two required members,
 * genericAlertDialog and onConfirm. Each value goes through the adapter Moshi returns for its
 * type. fromJson collects values in nullable locals in any key order and builds the object only
 * after endObject, so an absent or explicit null member throws instead of producing a partial
 * object. toJson writes both names in a fixed order.
 */
package it.rallenex.rallenex.data.model.dialog

import app.architecture.UiAction
import app.search.GenericAlertDialogData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenericDialogDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GenericDialogData>() {
  /**
   * selectName returns the index into this list, so 0 means genericAlertDialog and 1 means
   * onConfirm; reordering the list changes which when branch runs.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "genericAlertDialog",
      "onConfirm",
  )

  private val genericAlertDialogAdapter: JsonAdapter<GenericAlertDialogData> =
      moshi.adapter(GenericAlertDialogData::class.java, emptySet(), "genericAlertDialog")

  private val onConfirmAdapter: JsonAdapter<UiAction> = moshi.adapter(UiAction::class.java,
      emptySet(), "onConfirm")

  override fun fromJson(reader: JsonReader): GenericDialogData {
    var genericAlertDialog: GenericAlertDialogData? = null
    var onConfirm: UiAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> genericAlertDialog = genericAlertDialogAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("genericAlertDialog", "genericAlertDialog", reader)

        1 -> onConfirm = onConfirmAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onConfirm",
            "onConfirm", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next key, so extra
          // members in the payload are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GenericDialogData(
        genericAlertDialog = genericAlertDialog
            ?: throw Util.missingProperty("genericAlertDialog", "genericAlertDialog", reader),
        onConfirm = onConfirm ?: throw Util.missingProperty("onConfirm", "onConfirm", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GenericDialogData?) {
    if (value == null) {
      // A null root value throws before anything is written unless the adapter is wrapped with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("genericAlertDialog")
    genericAlertDialogAdapter.toJson(writer, value.genericAlertDialog)
    writer.name("onConfirm")
    onConfirmAdapter.toJson(writer, value.onConfirm)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GenericDialogData)"
}
