/*
 * Holds a card token plus an optional setup intent id, which defaults to null when the JSON omits
 * it.
 */
package it.rallenex.rallenex.data.model.creditcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.ButtonHelpers

@JsonClass(generateAdapter = true)
data class CreditCardToken(
	@param:Json(name = "token") val token: String,
	@param:Json(name = "setup_intent_id") val setupIntentId: String? = null,
) : ButtonHelpers(0)
