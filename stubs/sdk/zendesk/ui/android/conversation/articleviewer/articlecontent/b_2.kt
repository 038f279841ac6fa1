// Stand-in for zendesk.ui.android.conversation.articleviewer.articlecontent.b_2, the state of the
// Zendesk UI article viewer content (not served by any registry here): a_2 is the article shown,
// b_3 how far loading it has got.
package zendesk.ui.android.conversation.articleviewer.articlecontent

import android.net.Uri

class b_2 {
    data class a_2(
        val title: String,
        val body: String,
        val url: Uri,
        val baseUrl: String
    )

    enum class b_3 {
        IDLE,
        LOADING,
        SUCCESS,
        FAILED
    }
}
