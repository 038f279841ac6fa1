/*
 * A table made of column definitions and rows, both non-null lists that Moshi requires when
 * decoding.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BelraRix(
    @Json(name = "columns")
    val columns: List<BelraRixColumn>,
    @Json(name = "rows")
    val rows: List<BelraRixRow>,
)
