/*
 * Sets horizontal gaps for carousel items: every item gets startSpacing on the left, and the first
 * and last positions get leadingSpacing or trailingSpacing on a side chosen by layoutDirectionRtl.
 */
package article.attachment

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The item decorator used for the article attachment carousel
 *
 */
internal class ArticleAttachmentItemDecoration : RecyclerView.ItemDecoration() {
    var startSpacing = 0
    var leadingSpacing = 0
    var trailingSpacing = 0
    var layoutDirectionRtl = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        outRect.left = startSpacing

        // A one-item list matches both checks; in LTR it ends with right = trailingSpacing and
        // left = leadingSpacing.
        if (parent.getChildAdapterPosition(view) == 0) {
            if (layoutDirectionRtl) outRect.left = leadingSpacing
            else outRect.right = trailingSpacing
        }
        if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
            if (layoutDirectionRtl) outRect.right = trailingSpacing
            else outRect.left = leadingSpacing
        }
    }
}
