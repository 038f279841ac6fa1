/*
 * An Alert is a title built from DynamicStringComponent parts plus one of two icon kinds, read
 * from fixed JSON strings.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.compose.AppIcon

@JsonClass(generateAdapter = true)
data class Alert(
    @Json(name = "title") val title: List<DynamicStringComponent>,
    @Json(name = "icon") val icon: AlertIcon
) {

    enum class AlertIcon {
        @Json(name = "alert-red") ALERT_RED,
        @Json(name = "user-verified") USER_VERIFIED;

        /**
         * Only ALERT_RED maps to an icon, and USER_VERIFIED yields null.
         */
        fun toDynamicIcon(): AppIcon? = when (this) {
            ALERT_RED -> AppIcon.ICO_ALERT
            else -> null
        }
    }
}
