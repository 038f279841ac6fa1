package rest.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A sealed class representing different types of messages sent from the SDK.
 * The message should be either a text message with optional metadata and payload,
 * or a form response with optional metadata and payload, a list of form fields and the quoted message id.
 *
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SendMessageDto")
internal sealed class SendMessageDto {
    /**
     * A text message sent with the SDK.
     *
     * @property role The role of the message.
     * @property metadata Optional metadata associated with the message.
     * @property payload Optional payload.
     * @property text The text content of the message.
     */
    @Serializable
    @SerialName("text")
    data class Text(
        val role: String,
        val metadata: Map<String, @Contextual Any>? = null,
        val payload: String? = null,
        val text: String,
    ) : SendMessageDto()

    /**
     * A form response message sent with the SDK.
     *
     * @property role The role of the message.
     * @property metadata Optional metadata associated with the message.
     * @property payload Optional payload.
     * @property fields The list of form fields associated with the message.
     * @property quotedMessageId The quoted message Id.
     */
    @Serializable
    @SerialName("formResponse")
    data class FormResponse(
        val role: String,
        val metadata: Map<String, @Contextual Any>? = null,
        val payload: String? = null,
        val fields: List<FormField>,
        val quotedMessageId: String? = null,
    ) : SendMessageDto()
}
