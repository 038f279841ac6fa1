/*
 * Top-level reply holding a required content object of type PlusChangePaymentMethodContent.
 */
package it.rallenex.rallenex.data.model.plus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlusChangePaymentMethodResponse(
  @Json(name = "content") val content: PlusChangePaymentMethodContent
)
