/*
 * Author kinds whose serialized names equal their internal value strings, appUser and appMaker.
 */
package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.AuthorType")
public enum class AuthorType(internal val value: String) {
    @SerialName("appUser")
    USER("appUser"),

    @SerialName("appMaker")
    BUSINESS("appMaker")
}
