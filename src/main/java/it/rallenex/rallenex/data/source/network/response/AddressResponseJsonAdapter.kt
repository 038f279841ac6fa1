/*
 * Converts AddressResponse to and from JSON for Moshi. fromJson reads one object, keeps the
 * "results" list and skips every other key. toJson writes that single key back. The list itself is
 * handled by a nested adapter that the Moshi instance supplies at construction.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.address.MapsAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/** Generated JsonAdapter for [AddressResponse]. */
class AddressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddressResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "results")

  private val resultsAdapter: JsonAdapter<List<MapsAddress>> =
      moshi.adapter(newParameterizedType(List::class.java, MapsAddress::class.java), emptySet(),
      "results")

  override fun fromJson(reader: JsonReader): AddressResponse {
    // Stays null until the key is seen, which lets the end of the method tell a missing key from a
    // present one.
    var results: List<MapsAddress>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> results = resultsAdapter.fromJson(reader)
              ?: throw unexpectedNull("results", "results", reader)
        else -> {
          // selectName returned -1 without consuming the name, so both name and value are skipped;
          // for {"results":[],"status":"x"} only "status" is dropped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddressResponse(
        results
          ?: throw missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddressResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AddressResponse").append(')') }
}
