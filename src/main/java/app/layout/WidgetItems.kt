/*
 * Flattens a nested widget tree into the flat list a screen draws. It also works out how many
 * items of a grid layout share a row. flattenItems walks depth-first: vertical lists and menu
 * sections are opened up and pass their own layout down to their children. Every other widget is
 * stamped with the layout of the list it came from, and adjustGridColumns later reads that layout.
 */
package app.layout

import app.transport.FormatUtil
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.MenuSection
import it.rallenex.rallenex.data.model.Product
import it.rallenex.rallenex.data.model.Title
import it.rallenex.rallenex.data.model.VerticalList
import it.rallenex.rallenex.data.model.Widget

object WidgetItems {
    @JvmStatic
    fun flattenItems(layout: String, items: List<Widget>): ArrayList<Widget> {
        val result = ArrayList<Widget>()
        // This is computed on each call, so each nested list decides for its own products. Padding
        // is removed only when none of them has a secondary button or a non-empty omnibus lowest
        // price, and an empty list gives true.
        val removeBottomPadding = items.none {
            it is Product && (it.secondaryButton != null || !it.omnibusLowestPrice.isNullOrEmpty())
        }
        for (product in items.filterIsInstance<Product>()) {
            product.removeBottomPadding = removeBottomPadding
        }
        for (item in items) {
            // A vertical list is replaced by a Title widget, added only when it has a title or
            // description, followed by its flattened children; the list itself is never added.
            if (item is VerticalList) {
                val title = item.title
                val description = item.description
                if (title != null || description != null) {
                    var titleComponents: List<DynamicStringComponent>? = null
                    val descriptionComponents = if (description != null) {
                        listOf(DynamicStringComponent(description, null, null, null, null, null, null))
                    } else {
                        null
                    }
                    val title2 = item.title
                    if (title2 != null) {
                        titleComponents = listOf(DynamicStringComponent(title2, null, null, null, null, null, null))
                    }
                    val text = FormatUtil.combine(title2, description)
                    result.add(Title(text, "title", titleComponents, descriptionComponents, null, Color2.WHITE))
                }
                result.addAll(flattenItems(item.layout, item.list))
                continue
            }
            // A menu section contributes its header, if it has one, then its items flattened under
            // the section's layout.
            if (item is MenuSection) {
                val header = item.header
                if (header != null) {
                    result.add(header)
                }
                result.addAll(flattenItems(item.layout, item.items))
                continue
            }
            // This writes to the widget itself, so the widget keeps the layout even after this
            // call returns.
            item.layout = layout
            result.add(item)
        }
        return result
    }

    @JvmStatic
    fun adjustGridColumns(widget: Widget, columnCount: Int): Int {
        var columns = columnCount
        when (widget.layout) {
            "grid-small" -> {
                // Picks the smallest divisor of the column count that is at least ceil(columns /
                // 4), keeping the result at 4 or fewer per row. With 8 columns the divisor is 2,
                // giving 4; with 5 columns it is 5, giving 1.
                var divisor = Math.ceil(columns.toDouble() / 4).toInt()
                val end = divisor + columns
                while (true) {
                    if (divisor >= end) {
                        divisor = columns
                        break
                    }
                    if (columns % divisor == 0) {
                        break
                    }
                    divisor++
                }
                columns /= divisor
                return columns
            }
            "grid-large" -> {
                // Same search with 6: 12 columns give divisor 2, so 6 per row; 7 columns give 7,
                // so 1.
                var divisor = Math.ceil(columns.toDouble() / 6).toInt()
                val end = divisor + columns
                while (true) {
                    if (divisor >= end) {
                        divisor = columns
                        break
                    }
                    if (columns % divisor == 0) {
                        break
                    }
                    divisor++
                }
                columns /= divisor
                return columns
            }
            "full-width" -> {}
        }
        return columns
    }
}
