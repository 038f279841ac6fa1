/*
 * Describes one saved card as read from JSON: only id is required, while label, brand_name,
 * button_delete and expiration are DynamicStringComponent lists and icon is a nullable string.
 */
package it.rallenex.rallenex.data.model.plus

import it.rallenex.rallenex.data.model.DynamicStringComponent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlusCardData(
  @Json(name = "id") val id: String,
  @Json(name = "label") val label: List<DynamicStringComponent>?,
  @Json(name = "brand_name") val brand: List<DynamicStringComponent>?,
  @Json(name = "icon") val icon: String?,
  @Json(name = "button_delete") val buttonDelete: List<DynamicStringComponent>?,
  @Json(name = "expiration") val expiration: List<DynamicStringComponent>?
)
