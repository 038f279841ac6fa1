/*
 * Describes a widget carrying a required URL, two optional flags and a nullable skeleton type.
 * instantResolve defaults to null and debug defaults to false.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Promise(
  @Json(name = "widget_id") override val widgetId: String,
  @Json(name = "widget_type") override val widgetType: String,
  @Json(name = "url") val url: String,
  @Json(name = "instant_resolve") val instantResolve: Boolean? = null,
  @Json(name = "debug") val debug: Boolean? = false,
  @Json(name = "skeleton_type") val skeletonType: SkeletonType?
) : Widget() {
  enum class SkeletonType {
    @Json(name = "unknown") UNKNOWN,
    @Json(name = "product-list") PRODUCT_LIST,
    @Json(name = "slider") SLIDER;
  }
}
