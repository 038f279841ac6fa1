/*
 * Serializable body holding a push notification token and an integration id, either of which may
 * be null.
 */
package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.UpdatePushTokenDto")
data class UpdatePushTokenDto(
    val pushNotificationToken: String?,
    val integrationId: String?
)
