/*
 * Turns selection actions (copy, paste, cut, select all) into ActionMode menu items, one for each
 * handler lambda that is set. onCreateActionMode adds items for the handlers set at that moment.
 * onPrepareActionMode then adds or removes items so the menu follows later changes to the
 * handlers. onActionItemClicked runs the handler that matches the clicked item and then finishes
 * the mode.
 */
package ui.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import r0.d_2

class SelectionActionCallback(val callbackOnBackPressed: () -> Unit) {
    var onCopy: (() -> Unit)? = null
    var onPaste: (() -> Unit)? = null
    var onCut: (() -> Unit)? = null
    var onSelectAll: (() -> Unit)? = null
    var callbackOnChangeActionState: d_2 = d_2.e

    /**
     * An unknown id returns false and leaves the mode open. A known id whose handler is now null
     * still finishes the mode and returns true.
     */
    fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean {
        when (item.itemId) {
            ActionItem.Copy.id -> onCopy?.invoke()
            ActionItem.Paste.id -> onPaste?.invoke()
            ActionItem.Cut.id -> onCut?.invoke()
            ActionItem.SelectAll.id -> onSelectAll?.invoke()
            else -> return false
        }
        mode?.finish()
        return true
    }

    fun onCreateActionMode(mode: ActionMode?, menu: Menu?) {
        // Unlike onPrepareActionMode, a null argument here throws IllegalArgumentException instead
        // of returning false.
        requireNotNull(menu) { "onCreateActionMode requires a non-null menu" }
        requireNotNull(mode) { "onCreateActionMode requires a non-null mode" }

        onCopy?.let { menu.addItem(ActionItem.Copy) }
        onPaste?.let { menu.addItem(ActionItem.Paste) }
        onCut?.let { menu.addItem(ActionItem.Cut) }
        onSelectAll?.let { menu.addItem(ActionItem.SelectAll) }
    }

    fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (mode == null || menu == null) return false

        menu.syncItem(ActionItem.Copy, onCopy)
        menu.syncItem(ActionItem.Paste, onPaste)
        menu.syncItem(ActionItem.Cut, onCut)
        menu.syncItem(ActionItem.SelectAll, onSelectAll)
        return true
    }

    /**
     * Only the two mismatched cases act, so repeated calls never add a duplicate item and never
     * remove an item that is absent.
     */
    fun Menu.syncItem(action: ActionItem, callback: (() -> Unit)?) {
        when {
            callback != null && findItem(action.id) == null ->
                addItem(action)

            callback == null && findItem(action.id) != null ->
                removeItem(action.id)
        }
    }

    companion object {
        fun Menu.addItem(action: ActionItem) {
            // Each item goes into group 0 with its own order and title resource, and is shown as
            // an action when there is room.
            add(0, action.id, action.order, action.titleResource).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
        }
    }
}
