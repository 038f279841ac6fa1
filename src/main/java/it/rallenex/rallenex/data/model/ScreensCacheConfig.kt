/*
 * Carries cache settings as three required flags and three required nested settings objects, each
 * mapped from a snake_case JSON key; none of the properties is nullable.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreensCacheConfig(
    @Json(name = "enabled")
    val enabled: Boolean,
    @Json(name = "persistent_only_employee")
    val persistentOnlyEmployee: Boolean,
    @Json(name = "daily_reset")
    val dailyReset: Boolean,
    @Json(name = "cache_persistent")
    val cachePersistent: CachePersistent,
    @Json(name = "cache_session")
    val cacheSession: CacheSession,
    @Json(name = "cache_session_with_expiry")
    val cacheSessionWithExpiry: CacheSessionWithExpiry,
)
