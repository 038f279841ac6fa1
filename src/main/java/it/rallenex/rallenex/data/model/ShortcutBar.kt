/*
 * A widget that holds a required list of Shortcut entries and an optional go-to-top shortcut,
 * identified by widget_id and widget_type.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortcutBar(
    @Json(name = "widget_id")  override val widgetId: String,
    @Json(name = "widget_type")  override val widgetType: String,
    @Json(name = "go_to_top")  val goToTop: Shortcut?,
    @Json(name = "list")  val list: List<Shortcut>
): Widget()
