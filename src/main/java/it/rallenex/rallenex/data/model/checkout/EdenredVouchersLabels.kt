/*
 * Holds the labels for voucher amount, quantity and total as lists of DynamicStringComponent, plus
 * increase and decrease strings; every field is nullable, so a missing JSON key yields null.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DynamicStringComponent

@JsonClass(generateAdapter = true)
data class EdenredVouchersLabels(
    @Json(name = "voucher_amount") val amount: List<DynamicStringComponent>?,
    @Json(name = "quantity") val quantity: List<DynamicStringComponent>?,
    @Json(name = "total") val total: List<DynamicStringComponent>?,
    @Json(name = "increase") val increase: String?,
    @Json(name = "decrease") val decrease: String?
)
