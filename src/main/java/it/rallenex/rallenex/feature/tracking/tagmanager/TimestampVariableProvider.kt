/*
 * Gives Tag Manager a custom variable: the current date-time with offset, formatted with the
 * database converter's formatter.
 */
package it.rallenex.rallenex.feature.tracking.tagmanager

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomVariableProvider
import it.rallenex.rallenex.data.source.database.converter.OffsetDateTimeConverter
import org.threeten.bp.OffsetDateTime

@Keep
class TimestampVariableProvider : CustomVariableProvider {
    /**
     * The argument map is ignored, and each call reads the clock again.
     */
    override fun getValue(map: Map<String, Any>): String =
        OffsetDateTime.now().format(OffsetDateTimeConverter.DATE_TIME_FORMATTER)
}
