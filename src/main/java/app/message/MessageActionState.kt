package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a buy action is still open or has been paid.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageActionState")
enum class MessageActionState {
    @SerialName("offered")
    OFFERED,

    @SerialName("paid")
    PAID
}
