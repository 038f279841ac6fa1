/*
 * Implements a composable of (HorizontalList, L_2, L_2) that renders p1 with horizontalListWidget.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import app.horizontallist.horizontalListWidget
import it.rallenex.rallenex.data.model.HorizontalList

/**
 * Holds the view model whose onAction is read each time invoke runs and receives the list widget's
 * actions.
 */
class HorizontalListContent(
    val viewModel: AutocompleteAddressViewModel
) : @Composable (HorizontalList, L_2, L_2) -> Unit {
    @Composable
    override fun invoke(p1: HorizontalList, p2: L_2, p3: L_2) {
        horizontalListWidget(
            model = p1,
            onAction = viewModel.onAction
        )
    }
}
