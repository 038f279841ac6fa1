/*
 * Loads a help-center article with its attachments for a requested locale, reusing an in-memory
 * copy when it matches and otherwise fetching the article and its attachments from HelpCenterApi
 * at the same time. The fetched parts are combined into one Article and written back to the
 * in-memory source. Errors are returned as Result failures rather than thrown, with HTTP 404 and
 * 401 mapped to their own exceptions. A second call reports an article view and wraps any failure
 * the same way.
 */
package eltero.data

import app.galois.ArticleInMemoryDataSource
import exceptions.ArticleNotFoundException
import exceptions.ArticleRestrictedException
import domain.Article
import domain.ArticleLocale
import domain.Attachment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import zendesk.guidekit.android.internal.rest.HelpCenterApi

/**
 * Keeps no state of its own; caching lives in articleInMemoryDataSource, which getArticle both
 * reads and writes.
 */
internal class ArticleRepository(
    private val helpCenterApi: HelpCenterApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val articleInMemoryDataSource: ArticleInMemoryDataSource
) {

    suspend fun getArticle(articleId: Long, locale: ArticleLocale): Result<Article> {
        // The lookup uses the ID alone, so a copy cached in another locale is found here, rejected
        // by the check below, and replaced by a fresh network fetch.
        val cachedArticle = articleInMemoryDataSource.getArticle(articleId)

        // The cached copy is only reused when it is in the requested locale
        if (cachedArticle != null && locale.value == cachedArticle.locale) {
            return Result.success(cachedArticle)
        }

        // Inside supervisorScope a failed async child does not cancel the scope, so its exception
        // comes out at await and is caught by the try blocks below.
        return supervisorScope {
            try {
                // Both requests start before either is awaited, so they run at the same time.
                val articleDeferred = async { helpCenterApi.getArticle(locale.value, articleId) }
                val attachmentsDeferred =
                    async { helpCenterApi.getAttachments(locale.value, articleId, 100) }

                val articleResponse = articleDeferred.await()
                val attachmentResponse = attachmentsDeferred.await()

                val result: Article = withContext(ioDispatcher) {
                    // A null attachment list becomes an empty list, and a null file name, content
                    // type or URL becomes an empty string.
                    val attachments = attachmentResponse.articleAttachments?.map {
                        Attachment(
                            id = it.id,
                            size = it.size,
                            fileName = it.fileName ?: "",
                            contentType = it.contentType ?: "",
                            contentUrl = it.contentUrl ?: ""
                        )
                    } ?: emptyList()

                    val article = articleResponse.article
                    Article(
                        id = article.id,
                        url = article.url,
                        locale = article.locale,
                        title = article.title,
                        body = article.body,
                        attachments = attachments
                    )
                }

                // This runs only after both requests and the mapping succeed, so any failure
                // leaves the cache untouched.
                articleInMemoryDataSource.saveArticle(result)

                Result.success(result)
            } catch (exception: HttpException) {
                // For example, a 404 yields ArticleNotFoundException naming the ID and locale,
                // while a 500 returns the original HttpException.
                when (exception.code()) {
                    404 -> Result.failure(
                        ArticleNotFoundException(
                            message = "Article with ID: $articleId and locale ${locale.value} was not found"
                        )
                    )

                    401 -> Result.failure(
                        ArticleRestrictedException(
                            message = "Article with ID: $articleId and " +
                                "locale ${locale.value} is restricted to authorised users"
                        )
                    )

                    else -> Result.failure(exception)
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * Sends the fixed source value "mobile_sdk", ignores the response body, and turns any thrown
     * exception into a failure Result.
     */
    suspend fun recordArticleView(articleId: Long, locale: ArticleLocale): Result<Unit> {
        return try {
            helpCenterApi.sendArticleStatsView(
                articleId,
                locale.value,
                "mobile_sdk"
            )
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
