/*
 * Holds the single required id string read from a JSON object's id key.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdResponse(@Json(name = "id") val id: String)
