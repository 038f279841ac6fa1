/*
 * Deserializable retry settings: an interval pair, a backoff multiplier and a maximum retry count.
 */
package settings.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RestRetryPolicyDto(
    val intervals: RetryIntervalDto,
    val backoffMultiplier: Int,
    val maxRetries: Int,
)
