package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Delivery state of a message written by the user.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageStatus")
sealed class MessageStatus {
    @Serializable
    @SerialName("pending")
    object Sending : MessageStatus()

    /** [retryCount] counts the send attempts that preceded the successful one. */
    @Serializable
    @SerialName("sent")
    data class Sent(val retryCount: Int) : MessageStatus()

    @Serializable
    @SerialName("failed")
    data class Failed(val reason: FailureReason = FailureReason.UNKNOWN) : MessageStatus()

    enum class FailureReason {
        UNKNOWN,
        CONTENT_TOO_LARGE
    }
}
