package app.galois

import domain.Article
import java.util.concurrent.ConcurrentHashMap

/**
 * The articles loaded in this process, by id; a later save of the same id replaces the earlier
 * one (ArticleRepository reuses an entry only when its locale is the one asked).
 */
internal class ArticleInMemoryDataSource {

    private val articles = ConcurrentHashMap<Long, Article>()

    fun getArticle(articleId: Long): Article? = articles[articleId]

    fun saveArticle(article: Article) {
        articles[article.id] = article
    }
}
