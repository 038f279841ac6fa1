/*
 * A widget holding a list of accordion sections, decoded from JSON by a generated Moshi adapter,
 * with its id and type filling the Widget members.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Accordion(
    @Json(name = "widget_id")
    override val widgetId: String,
    @Json(name = "widget_type")
    override val widgetType: String,
    @Json(name = "list")
    val list: List<AccordionSection>,
) : Widget()
