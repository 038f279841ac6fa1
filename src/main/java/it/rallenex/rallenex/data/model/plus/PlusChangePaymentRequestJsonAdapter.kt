/*
 * Serializes PlusChangePaymentRequest as a JSON object whose sole key is stripe_card_id, and
 * parses it back. The reader needs that key with a non-null string value and drops any other keys.
 */
package it.rallenex.rallenex.data.model.plus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PlusChangePaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PlusChangePaymentRequest>() {
  private val options = JsonReader.Options.of("stripe_card_id")
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "stripeCardId")
  override fun fromJson(reader: JsonReader): PlusChangePaymentRequest {
    reader.beginObject()
    var stripeCardId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once; the Kotlin name and the JSON key differ, and both go
        // into the error.
        0 -> stripeCardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "stripeCardId", "stripe_card_id",
          reader
        )

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key fails only after endObject, so any unknown keys have already been skipped.
    return PlusChangePaymentRequest(
      stripeCardId = stripeCardId ?: throw Util.missingProperty(
        "stripeCardId",
        "stripe_card_id", reader
      )
    )
  }
  /**
   * The value itself must be non-null; its one field is always written.
   */
  override fun toJson(writer: JsonWriter, value: PlusChangePaymentRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stripe_card_id")
    stringAdapter.toJson(writer, value.stripeCardId)
    writer.endObject()
  }
  /**
   * 46 = 21 + 24 + 1 characters.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("PlusChangePaymentRequest").append(')')
  }
}
