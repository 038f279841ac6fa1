/*
 * Holds one screen's content as read from JSON: a required list of body widgets, plus optional
 * header, sticky and footer widgets, a modal, information and tracking entries.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenData(
    @Json(name = "body") val body: List<Widget>,
    @Json(name = "header") val header: Header?,
    @Json(name = "sticky") val sticky: Widget?,
    @Json(name = "footer") val footer: Widget?,
    @Json(name = "modal") val modal: ModalLink?,
    @Json(name = "information") val information: Information?,
    @Json(name = "tracking") val tracking: List<Tracking>?
)
