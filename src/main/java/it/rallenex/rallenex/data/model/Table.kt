/*
 * Describes a table widget by its widget id and type plus lists of columns and rows, each mapped
 * to a snake_case JSON key.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Table(
    @Json(name = "widget_id")
    override val widgetId: String,
    @Json(name = "widget_type")
    override val widgetType: String,
    @Json(name = "columns")
    val columns: List<BelraRixColumn>,
    @Json(name = "rows")
    val rows: List<BelraRixRow>,
) : Widget()
