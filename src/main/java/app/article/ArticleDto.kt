package app.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A help center article as the server returns it.
 */
@Serializable
@SerialName("zendesk.eltero.android.internal.rest.model.ArticleDto")
internal data class ArticleDto(
    val id: Long,
    @SerialName("html_url")
    val url: String,
    val locale: String,
    val title: String,
    val body: String
)
