/*
 * Sealed root of the screen models; each subclass supplies its own fixed screen string.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json

sealed class Screen(
    @Json(name = "screen")
    screen: String,
)
