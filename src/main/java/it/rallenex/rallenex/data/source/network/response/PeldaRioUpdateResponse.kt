/*
 * Moshi model holding a required map of BrandPromo entries keyed by string under "brand_promo".
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeldaRioUpdateResponse(
    @Json(name = "brand_promo") val brandPromo: Map<String, BrandPromo>
)
