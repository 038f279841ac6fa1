/*
 * Lists the kinds of action a message can offer. Each constant's SerialName and its value hold the
 * same server string, so serialized JSON and code that reads value agree; a new kind needs both.
 */
package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kind of a [MessageAction], written as the server names it.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.model.MessageActionType")
enum class MessageActionType(val value: String) {
    @SerialName("buy")
    BUY("buy"),

    @SerialName("link")
    LINK("link"),

    @SerialName("locationRequest")
    LOCATION_REQUEST("locationRequest"),

    @SerialName("postback")
    POSTBACK("postback"),

    @SerialName("reply")
    REPLY("reply"),

    @SerialName("share")
    SHARE("share"),

    @SerialName("webview")
    WEBVIEW("webview")
}
