/*
 * Serializable set of author subtype tags, whose only value is AI.
 */
package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.AuthorSubtype")
enum class AuthorSubtype {
    AI
}
