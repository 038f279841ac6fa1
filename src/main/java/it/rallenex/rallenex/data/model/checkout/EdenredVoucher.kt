/*
 * Holds one Edenred voucher: a numeric value, a quantity and a maximum count, plus formatted
 * amount and total text, with every field optional.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EdenredVoucher(
    @Json(name = "value") val value: Double?,
    @Json(name = "amount") val amount: List<DynamicStringComponent>?,
    @Json(name = "quantity") val quantity: Int?,
    @Json(name = "maximum") val maximum: Int?,
    @Json(name = "total") val total: List<DynamicStringComponent>?
)
