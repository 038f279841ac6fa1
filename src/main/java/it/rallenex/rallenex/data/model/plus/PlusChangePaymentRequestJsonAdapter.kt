package it.rallenex.rallenex.data.model.plus

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi

import util.Util

class PlusChangePaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PlusChangePaymentRequest>() {
  private val options = JsonReader.Options.of("stripe_card_id")
  private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "stripeCardId")
  override fun fromJson(reader: JsonReader): PlusChangePaymentRequest {
    reader.b()
    var stripeCardId: String? = null
    while (reader.h()) {
      when (reader.a0(options)) {
        // A JSON null for stripe_card_id throws here; a missing key throws after the loop.
        0 -> stripeCardId = stringAdapter.fromJson(reader) ?: throw Util.m(
          "stripeCardId", "stripe_card_id",
          reader
        )

        -1 -> {
          reader.e0()
          reader.g0()
        }
      }
    }
    reader.f()
    // A repeated stripe_card_id keeps the last value read.
    return PlusChangePaymentRequest(
      stripeCardId = stripeCardId ?: throw Util.g(
        "stripeCardId",
        "stripe_card_id", reader
      )
    )
  }
  override fun toJson(writer: JsonWriter, value: PlusChangePaymentRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.i("stripe_card_id")
    stringAdapter.toJson(writer, value.stripeCardId)
    writer.g()
  }
  /**
   * Capacity 46 is 21 + 24 + 1, the exact length of the text built here.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("PlusChangePaymentRequest").append(')')
  }
}
