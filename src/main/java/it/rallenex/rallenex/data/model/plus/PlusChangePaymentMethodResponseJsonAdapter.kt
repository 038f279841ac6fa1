/*
 * Reads the outer reply object, handing its content value to the PlusChangePaymentMethodContent
 * adapter and ignoring any other key. Data passes down through this adapter, then the content
 * adapter, then the payment-method adapter, each unwrapping one level.
 */
package it.rallenex.rallenex.data.model.plus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PlusChangePaymentMethodResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlusChangePaymentMethodResponse>() {
  private val options = JsonReader.Options.of("content")
  private val contentAdapter =
    moshi.adapter<PlusChangePaymentMethodContent>(PlusChangePaymentMethodContent::class.java, emptySet(), "content")
  override fun fromJson(reader: JsonReader): PlusChangePaymentMethodResponse {
    reader.beginObject()
    var content: PlusChangePaymentMethodContent? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null content is rejected here, before the rest of the object is read.
        0 -> content = contentAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("content", "content", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no content key was seen at all, the error is raised only now, after endObject.
    return PlusChangePaymentMethodResponse(
      content = content ?: throw Util.missingProperty(
        "content", "content",
        reader
      )
    )
  }
  /**
   * Writing mirrors reading: one key, with its value written by the same content adapter.
   */
  override fun toJson(writer: JsonWriter, value: PlusChangePaymentMethodResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }
  /**
   * 53 = 21 + 31 + 1 characters.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("PlusChangePaymentMethodResponse").append(')')
  }
}
