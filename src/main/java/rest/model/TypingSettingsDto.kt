/*
 * Serializable holder for a single Boolean flag, stored under the key enabled.
 */
package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.TypingSettingsDto")
data class TypingSettingsDto (
    val enabled: Boolean
)
