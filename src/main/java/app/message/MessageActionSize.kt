package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Height of the web view that a webview action opens.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageActionSize")
enum class MessageActionSize {
    @SerialName("compact")
    COMPACT,

    @SerialName("tall")
    TALL,

    @SerialName("full")
    FULL
}
