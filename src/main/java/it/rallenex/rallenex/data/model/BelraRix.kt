package it.rallenex.rallenex.data.model

import q9.Json
import q9.JsonClass

/**
 * Both columns and rows are required, though an empty list is accepted.
 */
@JsonClass(generateAdapter = true)
data class BelraRix(
    @Json(name = "columns")
    val columns: List<BelraRixColumn>,
    @Json(name = "rows")
    val rows: List<BelraRixRow>,
)
