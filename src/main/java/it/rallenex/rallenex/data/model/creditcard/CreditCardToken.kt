package it.rallenex.rallenex.data.model.creditcard

import common.BaseModel
import q9.Json
import q9.JsonClass

/**
 * Only setup_intent_id has a default, so JSON without it still parses.
 */
@JsonClass(generateAdapter = true)
data class CreditCardToken(
	@param:Json(name = "token") val token: String,
	@param:Json(name = "setup_intent_id") val setupIntentId: String? = null,
) : BaseModel(0)
