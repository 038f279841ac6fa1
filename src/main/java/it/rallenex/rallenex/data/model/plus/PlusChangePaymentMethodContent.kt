/*
 * Wraps the required payment_method object, held here as paymentMethodData.
 */
package it.rallenex.rallenex.data.model.plus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlusChangePaymentMethodContent(
  @Json(name = "payment_method") val paymentMethodData: PlusPaymentMethodData
)
