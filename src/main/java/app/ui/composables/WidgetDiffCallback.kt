package app.ui.composables

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.model.ItemsHolder
import it.rallenex.rallenex.data.model.Divider
import it.rallenex.rallenex.data.model.ShoppingList
import it.rallenex.rallenex.data.model.Widget

// --- DiffUtil semplice ---
object WidgetDiffCallback : DiffUtil.ItemCallback<Widget>() {
    /**
     * Identity is widgetId alone, so a changed widget with the same id is rebound in place rather
     * than replaced.
     */
    override fun areItemsTheSame(oldItem: Widget, newItem: Widget): Boolean {
        return oldItem.widgetId == newItem.widgetId
    }

    /**
     * ItemsHolders match when their child ids match in the same order, ignoring child contents.
     * Dividers compare only color, colorName and style, and ShoppingLists compare only title. Any
     * other field change there causes no rebind.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Widget, newItem: Widget): Boolean  =
        when {
            // Se sono due ItemsHolder, confrontiamo solo gli widgetId degli items
            oldItem is ItemsHolder && newItem is ItemsHolder ->   oldItem.items.map { it.widgetId } == newItem.items.map { it.widgetId }
            // Se sono due Divider, confrontiamo solo i dettagli essenziali
            oldItem is Divider && newItem is Divider -> {
                oldItem.color == newItem.color &&
                        oldItem.colorName == newItem.colorName &&
                        oldItem.style == newItem.style
            }
            // Se sono due ShoppingList, confrontiamo solo il titolo
            oldItem is ShoppingList  && newItem is ShoppingList ->
                oldItem.title == newItem.title
            // Altrimenti applichiamo il confronto standard
            else -> oldItem == newItem
        }

}
