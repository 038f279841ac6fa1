/*
 * Packs a row's items, spacing, a height state and an action callback into a LazyListScope
 * function that can serve as lazy row content.
 */
package app.horizontallist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.architecture.BaseViewState

/**
 * Content of the horizontal list's LazyRow: one item per entry of [items].
 */
internal class LazyRowContent(
    private val items: ArrayList<BaseViewState>,
    private val spacing: Float,
    private val state: MutableState<Dp>,
    private val onAction: (Any) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Every item gets the same spacing, callback and MutableState instance.
        scope.items(items) { item ->
            HorizontalListItem(item, spacing, state, onAction)
        }
    }
}
