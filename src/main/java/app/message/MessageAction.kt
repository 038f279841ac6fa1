/*
 * Models the actions a message can carry as a closed set of serializable data classes under one
 * sealed parent. kotlinx.serialization encodes them polymorphically and uses each class's
 * @SerialName as its discriminator value, so renaming one breaks data already written. Each
 * subclass passes its own fixed MessageActionType to the parent constructor, so type always
 * matches the concrete class.
 */
package app.message

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageAction")
sealed class MessageAction(
    @SerialName("messageActionType")
    val type: MessageActionType
) {
    /**
     * Abstract so that each subclass declares id as its own serialized constructor property.
     */
    abstract val id: String

    @Serializable
    @SerialName("buy")
    data class Buy(
        @SerialName("id")
        override val id: String,
        @SerialName("metadata")
        val metadata: Map<String, @Contextual Any> = emptyMap(),
        @SerialName("text")
        val text: String,
        @SerialName("uri")
        val uri: String,
        @SerialName("amount")
        val amount: Long,
        @SerialName("currency")
        val currency: String,
        @SerialName("state")
        val state: MessageActionState
    ) : MessageAction(MessageActionType.BUY)

    @Serializable
    @SerialName("link")
    data class Link(
        @SerialName("id")
        override val id: String,
        @SerialName("metadata")
        val metadata: Map<String, @Contextual Any> = emptyMap(),
        @SerialName("text")
        val text: String,
        @SerialName("uri")
        val uri: String,
        @SerialName("default")
        val default: Boolean
    ) : MessageAction(MessageActionType.LINK)

    @Serializable
    @SerialName("locationRequest")
    data class LocationRequest(
        @SerialName("id")
        override val id: String,
        @SerialName("metadata")
        val metadata: Map<String, @Contextual Any> = emptyMap(),
        @SerialName("text")
        val text: String
    ) : MessageAction(MessageActionType.LOCATION_REQUEST)

    @Serializable
    @SerialName("postback")
    data class Postback(
        @SerialName("id")
        override val id: String,
        @SerialName("metadata")
        val metadata: Map<String, @Contextual Any> = emptyMap(),
        @SerialName("text")
        val text: String,
        @SerialName("payload")
        val payload: String,
        @SerialName("isLoading")
        val isLoading: Boolean
    ) : MessageAction(MessageActionType.POSTBACK)

    /**
     * iconUrl may be null, but unlike metadata it has no default value, so under default settings
     * decoding fails when the key is absent.
     */
    @Serializable
    @SerialName("reply")
    data class Reply(
        @SerialName("id")
        override val id: String,
        @SerialName("metadata")
        val metadata: Map<String, @Contextual Any> = emptyMap(),
        @SerialName("text")
        val text: String,
        @SerialName("iconUrl")
        val iconUrl: String?,
        @SerialName("payload")
        val payload: String
    ) : MessageAction(MessageActionType.REPLY)

    /**
     * Carries no text or target, only the id and metadata shared by every action.
     */
    @Serializable
    @SerialName("share")
    data class Share(
        @SerialName("id")
        override val id: String,
        @SerialName("metadata")
        val metadata: Map<String, @Contextual Any> = emptyMap()
    ) : MessageAction(MessageActionType.SHARE)

    /**
     * Apart from metadata, none of its seven other fields has a default, so each must be present
     * in decoded input.
     */
    @Serializable
    @SerialName("webview")
    data class WebView(
        @SerialName("id")
        override val id: String,
        @SerialName("metadata")
        val metadata: Map<String, @Contextual Any> = emptyMap(),
        @SerialName("text")
        val text: String,
        @SerialName("uri")
        val uri: String,
        @SerialName("fallback")
        val fallback: String,
        @SerialName("default")
        val default: Boolean,
        @SerialName("openOnReceive")
        val openOnReceive: Boolean,
        @SerialName("size")
        val size: MessageActionSize
    ) : MessageAction(MessageActionType.WEBVIEW)

    /**
     * An empty companion still gives extension members a MessageAction.Companion receiver.
     */
    companion object
}
