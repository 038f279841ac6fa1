package faye

import kotlinx.serialization.Serializable

/**
 * What a realtime activity event carries: who is typing ([name], [avatarUrl]) or up to when a
 * conversation was read ([lastRead], seconds since the epoch).
 */
@Serializable
data class WsActivityEventDataDto(
    val name: String? = null,
    val avatarUrl: String? = null,
    val lastRead: Double? = null
)
