package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a message carries; [type] names its kind.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageContent")
sealed class MessageContent {
    abstract val type: MessageType

    /** A text; the business's may come with [actions] (reply options and the like). */
    @Serializable
    @SerialName("text")
    data class TextContent(val text: String, val actions: List<MessageAction>? = null) : MessageContent() {
        override val type: MessageType get() = MessageType.TEXT
    }

    @Serializable
    @SerialName("form")
    data class FormContent(
        val quotedMessageId: String?,
        val fields: List<ScreenParams>
    ) : MessageContent() {
        override val type: MessageType get() = MessageType.FORM_RESPONSE
    }

    @Serializable
    @SerialName("fileUpload")
    data class FileContent(
        val uri: String,
        val name: String,
        val size: Long,
        val mimeType: String
    ) : MessageContent() {
        override val type: MessageType get() = MessageType.FILE_UPLOAD
    }

    /** A file the business sent: where to fetch it and its size in bytes. */
    @Serializable
    @SerialName("file")
    data class File(
        val uri: String,
        val size: Long
    ) : MessageContent() {
        override val type: MessageType get() = MessageType.FILE
    }

    /** A picture the business sent: where to fetch it, its size in bytes and its media type. */
    @Serializable
    @SerialName("image")
    data class Image(
        val uri: String,
        val size: Long,
        val mediaType: String
    ) : MessageContent() {
        override val type: MessageType get() = MessageType.IMAGE
    }
}
