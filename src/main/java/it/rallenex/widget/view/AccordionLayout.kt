/*
 * Vertical list of accordion items where at most one item is marked open. fillItems rebuilds all
 * children and tags each one with its position. expandItem and collapseItem find items by that tag
 * and switch their container visibility and arrow icon. toggleItem keeps the expandedStates map in
 * step with the screen and reports expansions to the listener. addItems and addHeader add sub-item
 * and header rows to a container the caller passes in, and link clicks are forwarded through
 * dispatchLinkClick.
 */
package it.rallenex.widget.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import it.rallenex.design.helper.DesignViewInflater
import it.rallenex.rallenex.R
import it.rallenex.rallenex.R.id as ResourceIds

class AccordionLayout(context: Context, attrs: AttributeSet?) :
        LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    private var onLinkClickListener: ((String) -> Unit)? = null
    private var onItemExpandedListener: ((Int) -> Unit)? = null
    /**
     * Stores the open state by position; keys appear only after a toggle, and a missing key counts
     * as collapsed.
     */
    private val expandedStates = SparseBooleanArray()

    fun addItems(
        itemsCount: Int,
        container: ViewGroup,
        block: (
            position: Int,
            item: View
        ) -> Unit
    ) {
        // Each sub-item is inflated against the container, handed to block to fill, and only then
        // added, so block works on a view that is not yet attached.
        for (position in 0 until itemsCount) {
            val itemView = DesignViewInflater.inflate(
                container,
                R.layout.accordion_sub_item
            )
            block(position, itemView)
            container.addView(itemView)
        }
    }

    fun addHeader(container: ViewGroup, text: String) {
        // An empty header text adds nothing at all.
        if (text.isEmpty()) {
            return
        }

        val headerView = DesignViewInflater.inflate(
            container,
            R.layout.accordion_header
        )
        (headerView.findViewById(ResourceIds.header_text) as TextView).text = text
        container.addView(headerView)
    }

    fun fillItems(itemsCount: Int, block: (position: Int, item: View) -> Unit) {
        // Replaces every existing child, so earlier items, their tags and open states are gone.
        removeAllViews()
        expandedStates.clear()
        for (position in 0 until itemsCount) {
            val itemView = DesignViewInflater.inflate(
                this,
                R.layout.accordion_item
            )
            // The tag holds the position, so collapseItem and expandItem can find an item by it;
            // for example, the third item gets tag 2.
            itemView.tag = position
            block(position, itemView)
            addView(itemView)
        }
    }

    /**
     * Closes only the first child whose tag matches and leaves expandedStates unchanged.
     */
    private fun collapseItem(index: Int) {
        for (itemIndex in 0 until childCount) {
            val childView = getChildAt(itemIndex)
            if (childView.tag == index) {
                childView.findViewById<View>(ResourceIds.container).visibility = View.GONE
                childView.findViewById<ImageView>(ResourceIds.arrow)
                    .setImageDrawable(
                        VectorDrawableCompat.create(
                            resources, R.drawable.ic_arrow_collapsed, context.theme
                        )
                    )
                return
            }
        }
    }

    /**
     * Opens the matching child and closes every other child in one pass, then reports the index.
     * Called directly, it does not update expandedStates, so a later toggleItem on that index
     * expands it again instead of collapsing it.
     */
    fun expandItem(index: Int) {
        for (itemIndex in 0 until childCount) {
            val childView = getChildAt(itemIndex)
            val isExpanded = childView.tag == index
            childView.findViewById<View>(ResourceIds.container).visibility =
                if (isExpanded) View.VISIBLE else View.GONE
            val chevronRes = if (isExpanded) R.drawable.ic_arrow_expanded else R.drawable.ic_arrow_collapsed
            childView.findViewById<ImageView>(ResourceIds.arrow)
                .setImageDrawable(
                    VectorDrawableCompat.create(
                        resources, chevronRes, context.theme
                    )
                )
        }

        // Reported even when no child carries that tag.
        onItemExpandedListener?.invoke(index)
    }

    fun dispatchLinkClick(link: String) {
        onLinkClickListener?.invoke(link)
    }

    fun setOnLinkClickListener(listener: ((String) -> Unit)?) {
        onLinkClickListener = listener
    }

    fun toggleItem(index: Int) {
        // Example: item 1 is open and toggleItem(3) is called. The state for 3 is false, so
        // expandItem(3) closes item 1 on screen, 3 is stored as true, and the loop below sets 1 to
        // false.
        val isCurrentlyExpanded = expandedStates.get(index, false)

        if (isCurrentlyExpanded) {
            collapseItem(index)
        } else {
            expandItem(index)
        }

        expandedStates.put(index, !isCurrentlyExpanded)

        // Only one item stays expanded at a time
        if (!isCurrentlyExpanded) {
            // put on a key that already exists only replaces its value, so the size and key order
            // stay stable while looping.
            for (i in 0 until expandedStates.size()) {
                val key = expandedStates.keyAt(i)
                if (key != index) {
                    expandedStates.put(key, false)
                }
            }
        }
    }

    fun setOnItemExpandedListener(listener: ((Int) -> Unit)?) {
        onItemExpandedListener = listener
    }
}
