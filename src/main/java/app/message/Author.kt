/*
 * Serializable author record; a default-constructed instance gets a fresh random UUID userId and
 * is a USER with no subtypes.
 */
package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
@SerialName("zendesk.lorlavex.android.model.Author")
public data class Author(
    val userId: String = UUID.randomUUID().toString(),
    val type: AuthorType = AuthorType.USER,
    val subtypes: List<AuthorSubtype> = emptyList(),
    val displayName: String = "",
    val avatarUrl: String? = null
)
