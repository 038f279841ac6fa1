/*
 * Lists personal and group conversations; GROUP is written and read as "sdkGroup", not "group".
 */
package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.ConversationType")
enum class ConversationType {
    @SerialName(value = "personal")
    PERSONAL,

    @SerialName(value = "sdkGroup")
    GROUP;

    companion object
}
