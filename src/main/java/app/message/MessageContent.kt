package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a message carries; [type] names the kind as the server writes it.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageContent")
sealed class MessageContent {
    abstract val type: String

    @Serializable
    @SerialName("text")
    data class TextContent(val text: String) : MessageContent() {
        override val type: String get() = "text"
    }

    @Serializable
    @SerialName("form")
    data class FormContent(
        val quotedMessageId: String?,
        val fields: List<ScreenParams>
    ) : MessageContent() {
        override val type: String get() = "formResponse"
    }

    @Serializable
    @SerialName("fileUpload")
    data class FileContent(
        val uri: String,
        val name: String,
        val size: Long,
        val mimeType: String
    ) : MessageContent() {
        override val type: String get() = "fileUpload"
    }
}
