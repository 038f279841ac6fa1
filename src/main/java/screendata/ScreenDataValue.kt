/*
 * Holds one loaded screen's data with its link, load status, locale and last update time.
 */
package screendata

import app.screendata.LoadStatus
import it.rallenex.rallenex.data.model.ScreenData
import org.threeten.bp.OffsetDateTime

data class ScreenDataValue(
    val link: String,
    val value: ScreenData,
    val status: LoadStatus,
    val locale: String,
    val lastUpdate: OffsetDateTime,
)
