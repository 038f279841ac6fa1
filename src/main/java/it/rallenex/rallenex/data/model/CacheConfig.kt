/*
 * Holds caching settings decoded from JSON: a level chosen by its JSON string, a force-update flag
 * and a duration.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CacheConfig(
    @Json(name = "level") val level: CacheLevel,
    @Json(name = "force_update") val forceUpdate: Boolean,
    @Json(name = "duration_hours") val durationMinutes: Long, // JSON key is 'duration_hours' while the property is named in minutes
) {
    /**
     * Each constant is one shared instance whose mutable durationMinutes starts at 0, so any
     * assignment is seen by every user of that level.
     */
    enum class CacheLevel(var durationMinutes: Long) {
        @Json(name = "none")
        NONE(0),

        @Json(name = "session_only")
        SESSION_ONLY(0),

        @Json(name = "session_expiry")
        SESSION_WITH_EXPIRY(0),

        @Json(name = "persistent")
        PERSISTENT(0),
    }
}
