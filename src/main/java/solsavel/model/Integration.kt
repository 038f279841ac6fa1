/*
 * Serializable record pairing an id with the platform type it targets.
 */
package solsavel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.model.Integration")
data class Integration(
    @SerialName("id")
    val id: String,
    val type: IntegrationType
)
