// Stand-in for zendesk.ui.android.conversation.articleviewer.articlecontent.a_2 of the Zendesk UI kit
// (not served by any registry here): the article content's rendering, built through its builder a_3.
// e is the content state, a_5 decides whether a tapped link is handled by the app (true) instead of
// the web view, b_5 hears each load status the content shows, c_4 is the retry button, d_4 a tap on
// an attachment.
package zendesk.ui.android.conversation.articleviewer.articlecontent

import article.attachment.ArticleAttachmentItem

class a_2(builder: a_3 = a_3()) {
    val a_5: (String?) -> Boolean = builder.a_5
    val b_5: (b_2.b_3) -> Unit = builder.b_5
    val c_4: () -> Unit = builder.c_4
    val d_4: (ArticleAttachmentItem) -> Unit = builder.d_4
    val e: b_2 = builder.e

    class a_3 {
        var a_5: (String?) -> Boolean = { false }
        var b_5: (b_2.b_3) -> Unit = {}
        var c_4: () -> Unit = {}
        var d_4: (ArticleAttachmentItem) -> Unit = {}
        var e: b_2 = b_2()
    }
}
