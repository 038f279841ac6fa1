/*
 * Describes one label decoded from JSON: name and link are required, the rest are nullable, and
 * style picks one of three lowercase JSON values.
 */
package it.rallenex.rallenex.data.model

import app.ui.theme.Color2 as SectionColor
import app.ui.compose.AppIcon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Label(
  @Json(name = "name")
  val name: List<DynamicStringComponent>,
  @Json(name = "link")
  val link: String,
  @Json(name = "style")
  val style: Style?,
  @Json(name = "show_dot")
  val showDot: Boolean?,
  @Json(name = "active")
  val active: Boolean?,
  @Json(name = "tracking")
  val tracking: List<Tracking>?,
  @Json(name = "image_id")
  val imageId: AppIcon?,
  @Json(name = "image_url")
  val imageUrl: String?,
  @Json(name = "background")
  val backgroundColor: SectionColor?,
) {

  enum class Style {
    @Json(name = "chips")
    CHIPS,

    @Json(name = "tabs")
    TABS,

    @Json(name = "pictures")
    PICTURES
  }
}
