package exceptions

/** The article is visible to signed-in help-center users only (HTTP 401). */
internal class ArticleRestrictedException(message: String? = null) : Exception(message)
