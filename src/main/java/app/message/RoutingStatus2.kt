/*
 * Lists the routing states a conversation can be in, serialized by a serializer given every entry
 * and UNKNOWN as its default.
 */
package app.message

import app.serialization.DefaultEnumSerializer
import kotlinx.serialization.Serializable

@Serializable(with = RoutingStatusSerializer::class)
enum class RoutingStatus {
    QUEUED,
    ASSIGNED,
    UNKNOWN;

    companion object
}

object RoutingStatusSerializer : DefaultEnumSerializer<RoutingStatus>(
    RoutingStatus.entries.toTypedArray(),
    RoutingStatus.UNKNOWN
)
