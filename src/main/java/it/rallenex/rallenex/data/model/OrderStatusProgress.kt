/*
 * Holds one order-progress image, read from the JSON key "image".
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.compose.AppIcon

@JsonClass(generateAdapter = true)
data class OrderStatusProgress(
  @Json(name = "image") val image: AppIcon
)
