package it.rallenex.rallenex.data.model.plus

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi

import util.Util

class PlusCardSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<PlusCardSelection>() {
  private val options = JsonReader.Options.of("card_id")
  private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "cardId")
  override fun fromJson(reader: JsonReader): PlusCardSelection {
    reader.b()
    var cardId: String? = null
    while (reader.h()) {
      when (reader.a0(options)) {
        // A JSON null for card_id throws here, separately from the missing-key check after the
        // loop.
        0 -> cardId = stringAdapter.fromJson(reader) ?: throw Util.m("cardId", "card_id", reader)
        -1 -> { reader.e0(); reader.g0() }
      }
    }
    reader.f()
    // An absent card_id throws; a repeated card_id keeps its last value.
    return PlusCardSelection(cardId = cardId ?: throw Util.g("cardId", "card_id", reader))
  }
  override fun toJson(writer: JsonWriter, value: PlusCardSelection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.i("card_id")
    stringAdapter.toJson(writer, value.cardId)
    writer.g()
  }
  /**
   * Capacity 39 is 21 + 17 + 1, the exact length of the text built here.
   */
  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("PlusCardSelection").append(')') }
}
