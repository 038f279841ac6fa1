/*
 * Groups Edenred vouchers: an optional maximum count, optional labels and an optional list of
 * EdenredVoucher entries.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EdenredVouchers(
    @Json(name = "maximum_vouchers") val maximumVouchers: Int?,

    @Json(name = "labels") val labels: EdenredVouchersLabels?,

    @Json(name = "vouchers") val vouchers: List<EdenredVoucher>?
)
