/*
 * Wraps one ArticleDto as the serializable body of an article response.
 */
package app.article

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the serialized type name independent of this class's package.
 */
@Serializable
@SerialName("zendesk.eltero.android.internal.rest.model.ArticleResponseDto")
internal data class ArticleResponseDto(
    val article: ArticleDto
)
