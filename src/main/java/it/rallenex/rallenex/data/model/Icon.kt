/*
 * Holds an icon string and a label string, both required in JSON.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Icon(
  @Json(name = "icon")
  val icon: String,
  @Json(name = "label")
  val label: String,
)
