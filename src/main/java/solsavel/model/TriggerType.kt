/*
 * Trigger kinds encoded through a serializer that is built from every entry, with UNKNOWN as the
 * default.
 */
package solsavel.model

import kotlinx.serialization.Serializable
import app.serialization.DefaultEnumSerializer

@Serializable(with = TriggerType.TriggerTypeSerializer::class)
enum class TriggerType {
    ON_PAGE,
    LOAD_PAGE,
    /**
     * Must stay an entry, because decoding falls back to it.
     */
    UNKNOWN;

    // Unrecognised values decode as UNKNOWN
    object TriggerTypeSerializer : DefaultEnumSerializer<TriggerType>(entries.toTypedArray(), UNKNOWN)
}
