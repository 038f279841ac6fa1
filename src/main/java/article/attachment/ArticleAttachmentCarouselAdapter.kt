/*
 * Binds each ArticleAttachmentItem from state into an ArticleAttachmentViewHolder inflated per
 * row. The text views and icon take state.textColor, the container gets a tinted stroke and a
 * click listener, and accessibility labels are built from the title, the type and the formatted
 * size. state must be assigned before the RecyclerView asks for a count or binds, since both read
 * it.
 */
package article.attachment

import H.a0_2

import K1.Y_2

import L.P_2

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import Ue.a_2
import Yj.b_2

internal class ArticleAttachmentCarouselAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Lateinit: reading it before assignment throws UninitializedPropertyAccessException, and
     * assigning a new value does not refresh the rows on its own.
     */
    lateinit var state: ArticleAttachmentCarouselCellState
    lateinit var colors: a0_2

    override fun getItemCount(): Int = state.attachmentListData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ArticleAttachmentViewHolder
        val item = state.attachmentListData[position]
        val color = state.textColor

        val marketplaceListener = P_2(this, 5)

        with(vh) {
            val drawable = container.background as? GradientDrawable
            // Mutating gives this view its own drawable state, so the stroke set next does not
            // leak to other views sharing the same background.
            drawable?.mutate()
            drawable?.setStroke(
                a_2.b(container.resources.getDimension(2131100942)),
                yl.a_2.a(cornerRadius, color)
            )
            titleView.text = item.title

            val smallType = item.type
            // Types longer than four characters are cut to four plus an ellipsis: "jpeg2" shows
            // "jpeg...", while "docx" stays whole.
            val displayType = if (smallType.length > 4) {
                smallType.substring(0, 4) + "..."
            } else {
                smallType
            }
            subtitleView.text = displayType

            sizeView.text = ArticleAttachmentViewHolder.formatSize(itemView.context, item.size)
            bulletView.text = "\u2022"
            iconView.setImageResource(2131165943)

            titleView.setTextColor(color)
            subtitleView.setTextColor(color)
            sizeView.setTextColor(color)
            bulletView.setTextColor(color)
            iconView.setColorFilter(color)

            // A fresh listener on every bind ties a recycled holder's click to the item it now
            // shows.
            container.setOnClickListener(ActionClickListener(0, marketplaceListener, item))

            titleView.contentDescription = itemView.context.getString(
                2131886866,
                item.title,
                item.type,
                ArticleAttachmentViewHolder.formatSize(itemView.context, item.size)
            )
            val articleBulletPoint = itemView.context.getString(2131886865)
            val articleDetails = itemView.context.getString(
                2131886866,
                item.title,
                item.type,
                ArticleAttachmentViewHolder.formatSize(itemView.context, item.size)
            )
            val articleClickAction = itemView.context.getString(2131886864)
            itemView.contentDescription = "$articleBulletPoint. $articleDetails."
            Y_2.u(itemView, b_2(articleClickAction))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ArticleAttachmentViewHolder(
            view = LayoutInflater.from(parent.context).inflate(
                2131493312, parent, false
            )
        )
    }
}
