package it.rallenex.rallenex.data.model.plus

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi

import util.Util

class PlusChangePaymentMethodContentJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlusChangePaymentMethodContent>() {
  private val options = JsonReader.Options.of("payment_method")
  private val paymentMethodDataAdapter =
    moshi.adapter(PlusPaymentMethodData::class.java, emptySet(), "paymentMethodData")
  override fun fromJson(reader: JsonReader): PlusChangePaymentMethodContent {
    reader.b()
    var paymentMethodData: PlusPaymentMethodData? = null
    while (reader.h()) {
      when (reader.a0(options)) {
        // A null payment_method throws here; an absent one throws after the loop instead.
        0 -> paymentMethodData = paymentMethodDataAdapter.fromJson(reader)
          ?: throw Util.m("paymentMethodData", "payment_method", reader)

        -1 -> {
          reader.e0()
          reader.g0()
        }
      }
    }
    reader.f()
    // Reaching this point without payment_method throws rather than building a partial object.
    return PlusChangePaymentMethodContent(
      paymentMethodData = paymentMethodData ?: throw Util.g(
        "paymentMethodData", "payment_method",
        reader
      )
    )
  }
  override fun toJson(writer: JsonWriter, value: PlusChangePaymentMethodContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.i("payment_method")
    paymentMethodDataAdapter.toJson(writer, value.paymentMethodData)
    writer.g()
  }
  /**
   * Capacity 52 is 21 + 30 + 1, the exact length of the text built here.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("PlusChangePaymentMethodContent").append(')')
  }
}
