/*
 * Serializable wrapper with only a frequency; it has no default, so the key is required.
 */
package solsavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.model.Schedule")
data class Schedule(
    val frequency: Frequency
)
