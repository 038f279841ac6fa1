/*
 * Holds one named screen with its content, version number, locale and last update time.
 */
package app.screen2

import it.rallenex.rallenex.data.model.screen.Screen
import org.threeten.bp.OffsetDateTime

data class ScreenValue(
    val name: String,
    val value: Screen,
    val version: Int,
    val locale: String,
    val lastUpdate: OffsetDateTime
)
