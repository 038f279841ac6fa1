package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Title and link are required and non-null. Subtitle, endpoint and tracking may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class Showcase(
    @Json(name = "widget_id")  override val widgetId: String,
    @Json(name = "widget_type")  override val widgetType: String,
    @Json(name = "title")  val title: List<DynamicStringComponent>, // attributi json per la configurazione dinamica del titolo del widget
    @Json(name = "subtitle")  val subtitle: List<DynamicStringComponent>?, // attributi json per la configurazione dinamica del sottotitolo
    @Json(name = "link")  val link: String, // url di navigazione
    @Json(name = "endpoint")  val endpoint: String?,
    @Json(name = "tracking")  val tracking: List<Tracking>? // object response tracking
): Widget()
