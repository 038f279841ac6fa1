package app.storage3

import org.threeten.bp.OffsetDateTime as Timestamp

/**
 * One named stored string together with the time it was last updated.
 */
data class StorageValue(
    val name: String,
    val value: String,
    val lastUpdate: Timestamp
)
