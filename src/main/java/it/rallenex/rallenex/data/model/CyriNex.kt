/*
 * Describes one widget in the Widget hierarchy, read from snake_case JSON keys. It holds location
 * and store references, a label, a cancel button text, and the texts of a cancel confirmation
 * dialog.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CyriNex(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "location_id") val locationId: String,
    @Json(name = "store_id") val storeId: String,
    @Json(name = "background_color") val backgroundColor: String?,
    @Json(name = "label") val label: String,
    @Json(name = "button_cancel") val buttonCancel: String,
    @Json(name = "cancel_confirmation_title") val cancelConfirmationTitle: String,
    @Json(name = "cancel_confirmation_message") val cancelConfirmationMessage: String,
    @Json(name = "cancel_confirmation_button_positive") val cancelConfirmationButtonPositive: String,
    @Json(name = "cancel_confirmation_button_negative") val cancelConfirmationButtonNegative: String,
) : Widget()
