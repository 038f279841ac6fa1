/*
 * Holds the id of the chosen card, read from the required card_id key.
 */
package it.rallenex.rallenex.data.model.plus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlusCardSelection(
  @Json(name = "card_id") val cardId: String
)
