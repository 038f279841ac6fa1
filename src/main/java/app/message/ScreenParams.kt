package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One answered field of a form message, as it is sent back to the server.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.Field")
sealed class ScreenParams {
    abstract val name: String
    abstract val label: String
    abstract val type: String

    @Serializable
    @SerialName("select")
    data class ReferralParams(
        override val name: String,
        override val label: String,
        override val type: String,
        val referrals: List<Referral>
    ) : ScreenParams()

    @Serializable
    @SerialName("text")
    data class ComposerParams(
        override val name: String,
        override val label: String,
        override val type: String,
        val text: String
    ) : ScreenParams()

    @Serializable
    @SerialName("email")
    data class ConversationScreenParams(
        override val name: String,
        override val label: String,
        override val type: String,
        val conversationId: String
    ) : ScreenParams()

    /** A chosen option of a select field. */
    @Serializable
    data class Referral(val key: String, val value: String)
}
