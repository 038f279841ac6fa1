package domain

/** The help-center locale an article is asked in (the `{locale}` of its path, e.g. "it"). */
@JvmInline
internal value class ArticleLocale(val value: String)
