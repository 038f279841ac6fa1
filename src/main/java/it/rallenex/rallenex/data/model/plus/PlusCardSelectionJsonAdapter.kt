/*
 * Reads and writes PlusCardSelection as a one-key JSON object whose card_id maps to cardId.
 * fromJson skips every other key and fails if card_id is null or missing; toJson writes only that
 * key.
 */
package it.rallenex.rallenex.data.model.plus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PlusCardSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<PlusCardSelection>() {
  private val options = JsonReader.Options.of("card_id")
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "cardId")
  override fun fromJson(reader: JsonReader): PlusCardSelection {
    reader.beginObject()
    var cardId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A card_id given as null throws here, naming both the Kotlin property and the JSON key.
        0 -> cardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "card_id", reader)
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()
    // Reached after the whole object is consumed; an absent card_id throws a missing-property
    // error.
    return PlusCardSelection(cardId = cardId ?: throw Util.missingProperty("cardId", "card_id", reader))
  }
  override fun toJson(writer: JsonWriter, value: PlusCardSelection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_id")
    stringAdapter.toJson(writer, value.cardId)
    writer.endObject()
  }
  /**
   * Capacity 39 is 21 prefix characters, 17 for the class name and one for the parenthesis.
   */
  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("PlusCardSelection").append(')') }
}
