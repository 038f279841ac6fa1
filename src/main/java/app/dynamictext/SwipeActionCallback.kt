/*
 * Enables left-swipe actions on a LifecycleRecyclerView through ItemTouchHelper. canSwipe decides
 * for each view holder whether it may be swiped, and a completed swipe passes the holder's adapter
 * position to swipeHandler. While an item is being swiped, onChildDraw paints an error-colored
 * strip in the area the item uncovers, plus a tinted delete icon near the right edge. The colors
 * and the icon are resolved from the recyclerView's context and theme on every draw.
 */
package app.dynamictext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import it.rallenex.design.view.LifecycleRecyclerView
import it.rallenex.rallenex.R

/**
 * Drag directions are 0 and the swipe direction is LEFT, so items can never be dragged and can
 * only be swiped leftwards.
 */
class SwipeActionCallback(
    val recyclerView: LifecycleRecyclerView,
    val canSwipe: (RecyclerView.ViewHolder) -> Boolean,
    val swipeHandler: (Int) -> Unit
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT
) {

    /**
     * Returning 0 disables swiping for holders that canSwipe rejects; all other holders get the
     * LEFT direction from the constructor.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        if ((canSwipe(viewHolder)))
            super.getSwipeDirs(recyclerView, viewHolder) else 0

    // Called when the item is swiped to execute the action.
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Returns RecyclerView.NO_POSITION (-1) if the holder is no longer bound, and that value
        // is passed on unchanged.
        val previousPosition = viewHolder.absoluteAdapterPosition
        swipeHandler(previousPosition)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(
            canvas,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )

        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom.minus(itemView.top)
        // A dX of zero with no active touch means the item is back at rest.
        val isCanceled = dX == 0f && !isCurrentlyActive
        if (isCanceled) {
            val background =
                Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
            val left = itemView.right + dX
            val top = itemView.top.toFloat()
            val right = itemView.right.toFloat()
            val bottom = itemView.bottom.toFloat()
            canvas.drawRect(left, top, right, bottom, background)

            // Returns early, so the colored background and icon are not painted in the resting
            // state.
            super.onChildDraw(
                canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
            return
        }

        // Draw the delete background
        val background = ColorDrawable().apply {
            color =
                ResourcesCompat.getColor(
                    this@SwipeActionCallback.recyclerView.context.resources,
                    R.color.color_error,
                    this@SwipeActionCallback.recyclerView.context.theme
                )
        }

        // dX is negative when swiping left, so the strip runs from the item's right edge back by
        // |dX|. For example, right 1080 and dX -300 give left 780.
        background.setBounds(
            itemView.right.plus(dX.toInt()),
            itemView.top,
            itemView.right,
            itemView.bottom
        )
        background.draw(canvas)

        // Calculate position of delete icon
        VectorDrawableCompat.create(
            this.recyclerView.context.resources,
            R.drawable.ic_delete_24dp,
            this.recyclerView.context.theme
        )
            ?.apply {
                // Reached only when create returned a drawable; the tint gives the icon the
                // contrast color against the error background.
                setTint(
                    ResourcesCompat.getColor(
                        this@SwipeActionCallback.recyclerView.context.resources,
                        R.color.color_error_contrast,
                        this@SwipeActionCallback.recyclerView.context.theme
                    )
                )

                val iconWidth = intrinsicWidth
                val iconHeight = intrinsicHeight

                // The icon is centered vertically and inset from the right edge by a quarter of
                // the leftover height. For example, height 120 and icon 24 give space 96, top
                // offset 48 and margin 24, so the icon spans right-48 to right-24.
                val iconSpace = itemHeight.minus(iconHeight)
                val iconTop = itemView.top.plus(iconSpace.div(2))
                val iconMargin = iconSpace.div(4)
                setBounds(
                    itemView.right.minus(iconMargin.plus(iconWidth)),
                    iconTop,
                    itemView.right.minus(iconMargin),
                    iconTop.plus(iconHeight)
                )

                draw(canvas)
            }

        super.onChildDraw(
            canvas,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }
}
