/*
 * Holds a widget's ids, location and store ids, title, optional alert and info, a list of options
 * and a nullable selected option. Each @Json name gives the JSON key, and
 * CartReplaceabilityJsonAdapter decides which keys may be null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartReplaceability (
    @Json(name = "widget_id")
    override val widgetId: String,
    @Json(name = "widget_type")
    override val widgetType: String,
    @Json(name = "location_id")
    val locationId: String,
    @Json(name = "store_id")
    val storeId: String,
    @Json(name = "title")
    val title: List<DynamicStringComponent>,
    @Json(name = "alert")
    val alert: Alert?,
    @Json(name = "info")
    val info: CartReplaceabilityInfo?,
    @Json(name = "options")
    val options: List<ReplaceabilityOption>,
    @Json(name = "selected_option")
    val selectedOption: Int?
) : Widget()
