/*
 * Deserializable pair of integer retry intervals, one regular and one aggressive.
 */
package settings.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RetryIntervalDto(
    val regular: Int,
    val aggressive: Int,
)
