/*
 * Serializable activity event; appUserId may be missing and then defaults to null.
 */
package faye

import kotlinx.serialization.Serializable

@Serializable
data class WsActivityEventDto(
    val role: String,
    val type: String,
    val appUserId: String? = null,
    val data: WsActivityEventDataDto
)
