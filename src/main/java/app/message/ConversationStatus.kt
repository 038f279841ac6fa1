/*
 * Lists whether a conversation is active or idle, serialized under lowercase names.
 */
package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.ConversationStatus")
enum class ConversationStatus {
    @SerialName("active")
    ACTIVE,

    @SerialName("idle")
    IDLE;

    companion object
}
