/*
 * Defines a sealed set of actions, so a when over them can cover all cases: three singletons
 * without data and three data classes with payloads.
 */
package app.braleza

import article.ArticleDetails
import article.attachment.ArticleAttachmentItem

sealed interface HelpAction {
    object Back : HelpAction

    object Retry : HelpAction

    object Dismiss : HelpAction
    data class RefreshTheme(val theme: ArticleDetails) : HelpAction
    data class Load(val url: String) : HelpAction
    data class OpenAttachment(val attachment: ArticleAttachmentItem) : HelpAction
}
