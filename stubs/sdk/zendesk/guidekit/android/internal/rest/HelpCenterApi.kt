// Stand-in for zendesk.guidekit.android.internal.rest.HelpCenterApi of the Zendesk Guide kit (not
// served by any registry here): the Retrofit interface of the help center calls that are made.
// The paths follow the Zendesk help center REST API.
package zendesk.guidekit.android.internal.rest

import app.article.ArticleResponseDto
import app.article.AttachmentResponseDto
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface HelpCenterApi {
    @GET("api/v2/help_center/{locale}/articles/{article_id}.json")
    suspend fun getArticle(
        @Path("locale") locale: String,
        @Path("article_id") articleId: Long
    ): ArticleResponseDto

    @GET("api/v2/help_center/{locale}/articles/{article_id}/attachments.json")
    suspend fun getAttachments(
        @Path("locale") locale: String,
        @Path("article_id") articleId: Long,
        @Query("per_page") perPage: Int
    ): AttachmentResponseDto

    @POST("api/v2/help_center/{locale}/articles/{article_id}/stats/view.json")
    suspend fun sendArticleStatsView(
        @Path("article_id") articleId: Long,
        @Path("locale") locale: String,
        @Query("channel") channel: String
    )
}
