/*
 * Holds one named string value together with the time it was last updated.
 */
package app.storage3

import org.threeten.bp.OffsetDateTime

data class StorageValue(
    val name: String,
    val value: String,
    val lastUpdate: OffsetDateTime
)
