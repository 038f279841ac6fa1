package exceptions

/** The help center has no article with the asked id in the asked locale (HTTP 404). */
internal class ArticleNotFoundException(message: String? = null) : Exception(message)
