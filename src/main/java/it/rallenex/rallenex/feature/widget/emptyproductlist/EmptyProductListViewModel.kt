/*
 * Holds the message texts for an empty product list, and both start as the shared emptyText.
 */
package it.rallenex.rallenex.feature.widget.emptyproductlist

import androidx.lifecycle.ViewModel
import app.navigation2.NavigationHandler
import text.StyledText
import textdefaults.emptyText

class EmptyProductListViewModel(private val navigationHandler: NavigationHandler) : ViewModel() {
    var emptyState: StyledText = emptyText
    /**
     * Takes emptyState's value only at construction, so later assignments to emptyState do not
     * change it.
     */
    var messageState = emptyState
}
