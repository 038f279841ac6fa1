/*
 * Holds the views of one attachment card, looked up once at construction, and reads the card's
 * corner radius from a dimension resource in init.
 */
package article.attachment

import it.rallenex.rallenex.R
import android.content.Context
import android.os.Build
import android.text.format.Formatter
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

internal class ArticleAttachmentViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val container: RelativeLayout = view.findViewById(R.id.article_attachment_container)
    val titleView: TextView = view.findViewById(R.id.article_attachment_card_title)
    val subtitleView: TextView = view.findViewById(R.id.article_attachment_small_type)
    val sizeView: TextView = view.findViewById(R.id.article_attachment_size)
    val bulletView: TextView = view.findViewById(R.id.article_attachment_bullet)
    val iconView: ImageView = view.findViewById(R.id.article_attachment_icon)
    val cornerRadius: Float
    companion object {
        const val viewType = 0

        // normalises from powers of 10 to powers of 2
        fun formatSize(context: Context, sizeInBytes: Long): String {
            return Formatter.formatFileSize(
                context,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O, formatFileSize counts in powers of 1000, so the size is
                    // first scaled by 1000²/1024²: 1,048,576 bytes becomes 1,000,000 and displays
                    // as about 1 MB. Multiplying before dividing keeps precision, but the product
                    // fits in a Long only for sizes up to roughly 9.2e12 bytes.
                    sizeInBytes * 1000 * 1000 / 1024 / 1024
                } else sizeInBytes
            )
        }
    }
    init {
        with(TypedValue()) {
            view.context.resources.getValue(R.dimen.zma_article_attachment_corner_radius, this, true)
            cornerRadius = float
        }
    }
}
