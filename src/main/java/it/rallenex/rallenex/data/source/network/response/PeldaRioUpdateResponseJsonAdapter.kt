/*
 * Moshi adapter for PeldaRioUpdateResponse that reads and writes one required "brand_promo"
 * object. It maps string keys to BrandPromo values decoded by the adapter Moshi supplies for that
 * type. Other keys are skipped on read.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/** Generated JsonAdapter for [PeldaRioUpdateResponse]. */
class PeldaRioUpdateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PeldaRioUpdateResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "brand_promo")

  /**
   * Keys of the map come from the JSON object's property names and values from nested BrandPromo
   * objects; an empty object gives an empty map.
   */
  private val brandPromoAdapter: JsonAdapter<Map<String, BrandPromo>> =
      moshi.adapter(newParameterizedType(Map::class.java, String::class.java,
      BrandPromo::class.java), emptySet(), "brandPromo")

  override fun fromJson(reader: JsonReader): PeldaRioUpdateResponse {
    var brandPromo: Map<String, BrandPromo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "brand_promo" fails at once; an absent one passes the loop and fails at the
        // construction below.
        0 -> brandPromo = brandPromoAdapter.fromJson(reader)
              ?: throw unexpectedNull("brandPromo", "brand_promo", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PeldaRioUpdateResponse(
        brandPromo
          ?: throw missingProperty("brandPromo", "brand_promo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PeldaRioUpdateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand_promo")
    brandPromoAdapter.toJson(writer, value_.brandPromo)
    writer.endObject()
  }

  /**
   * The capacity is only an initial buffer size; the string grows to fit whatever is appended.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PeldaRioUpdateResponse")
      .append(')') }
}
