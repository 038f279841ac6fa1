package it.rallenex.rallenex.data.model.plus

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi

import util.Util

class PlusChangePaymentMethodResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlusChangePaymentMethodResponse>() {
  private val options = JsonReader.Options.of("content")
  private val contentAdapter =
    moshi.adapter(PlusChangePaymentMethodContent::class.java, emptySet(), "content")
  override fun fromJson(reader: JsonReader): PlusChangePaymentMethodResponse {
    reader.b()
    var content: PlusChangePaymentMethodContent? = null
    while (reader.h()) {
      when (reader.a0(options)) {
        // A null content throws here; a missing one throws after the loop.
        0 -> content = contentAdapter.fromJson(reader)
          ?: throw Util.m("content", "content", reader)

        -1 -> {
          reader.e0()
          reader.g0()
        }
      }
    }
    reader.f()
    // If content never appeared, construction throws here.
    return PlusChangePaymentMethodResponse(
      content = content ?: throw Util.g(
        "content", "content",
        reader
      )
    )
  }
  override fun toJson(writer: JsonWriter, value: PlusChangePaymentMethodResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.i("content")
    contentAdapter.toJson(writer, value.content)
    writer.g()
  }
  /**
   * Capacity 53 is 21 + 31 + 1, the exact length of the text built here.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("PlusChangePaymentMethodResponse").append(')')
  }
}
