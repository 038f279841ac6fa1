/*
 * Maps PlusChangePaymentMethodContent to and from a JSON object with one required payment_method
 * key. The nested object is parsed and written by the PlusPaymentMethodData adapter that Moshi
 * supplies. This class only unwraps and rewraps that value and skips unknown keys.
 */
package it.rallenex.rallenex.data.model.plus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PlusChangePaymentMethodContentJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlusChangePaymentMethodContent>() {
  private val options = JsonReader.Options.of("payment_method")
  private val paymentMethodDataAdapter =
    moshi.adapter<PlusPaymentMethodData>(PlusPaymentMethodData::class.java, emptySet(), "paymentMethodData")
  override fun fromJson(reader: JsonReader): PlusChangePaymentMethodContent {
    reader.beginObject()
    var paymentMethodData: PlusPaymentMethodData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null from the nested adapter means the JSON value was null, which is rejected because
        // the property is non-null.
        0 -> paymentMethodData = paymentMethodDataAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("paymentMethodData", "payment_method", reader)

        -1 -> {
          // Unknown keys are consumed name and value together, so the next hasNext check lands on
          // the following key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A payment_method key that is absent entirely gives a missing-property error here instead.
    return PlusChangePaymentMethodContent(
      paymentMethodData = paymentMethodData ?: throw Util.missingProperty(
        "paymentMethodData", "payment_method",
        reader
      )
    )
  }
  override fun toJson(writer: JsonWriter, value: PlusChangePaymentMethodContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method")
    paymentMethodDataAdapter.toJson(writer, value.paymentMethodData)
    writer.endObject()
  }
  /**
   * 52 = 21 prefix characters + 30 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("PlusChangePaymentMethodContent").append(')')
  }
}
