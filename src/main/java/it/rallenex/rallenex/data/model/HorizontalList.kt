/*
 * Models a widget decoded from a JSON object whose required list holds child widgets; @Json maps
 * each snake_case key, brand_promo_progress goes to peldaRio, and only widgetId, widgetType and
 * list are non-nullable.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HorizontalList(
  @Json(name = "widget_id")
  override val widgetId: String,
  @Json(name = "widget_type")
  override val widgetType: String,
  @Json(name = "title")
  val title: List<DynamicStringComponent>?,
  @Json(name = "subtitle")
  val subtitle: List<DynamicStringComponent>?,
  @Json(name = "image")
  val image: String?,
  @Json(name = "image_color")
  val imageColor: String?,
  @Json(name = "list")
  val list: List<Widget>,
  @Json(name = "buttons")
  val buttons: List<Button>?,
  @Json(name = "brand_promo_progress")
  val peldaRio: PeldaRio?,
  @Json(name = "tracking")
  val tracking: List<Tracking>?,
  @Json(name = "see_all")
  val seeAll: Button?,
) : Widget() {

  /**
   * A bound reference is stored rather than a value, so each child reads uniqueId when it calls
   * it, not at construction.
   */
  init {
    // Each child resolves its parent's unique id through this list.
    list.forEach { it.parentUniqueId = ::uniqueId }
  }
}
