/*
 * Wraps a nullable list of EdenredVoucher under the JSON key vouchers.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EdenredVouchersPayload(
    @Json(name = "vouchers") val vouchers: List<EdenredVoucher>?
)
