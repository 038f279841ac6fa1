/*
 * Two-valued status enum encoded through its own serializer, which is built from every entry.
 */
package solsavel.model

import kotlinx.serialization.Serializable
import app.serialization.DefaultEnumSerializer

@Serializable(with = LiveStatus.LiveStatusSerializer::class)
enum class LiveStatus {
    LIVE,
    /**
     * UNKNOWN is also the serializer's default, so removing or renaming it breaks decoding.
     */
    UNKNOWN;

    // Unrecognised values decode as UNKNOWN
    object LiveStatusSerializer : DefaultEnumSerializer<LiveStatus>(entries.toTypedArray(), UNKNOWN)
}
