/*
 * Trigger record where duration defaults to null, so input without a duration still decodes.
 */
package solsavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.model.Trigger")
data class Trigger(
    val type: TriggerType,
    val duration: Int? = null
)
