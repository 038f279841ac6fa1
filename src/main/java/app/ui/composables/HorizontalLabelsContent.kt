/*
 * Implements a composable of (HorizontalLabels, L_2, L_2) that renders p1 with
 * horizontalLabelsWidget.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import ui.labels.horizontalLabelsWidget
import it.rallenex.rallenex.data.model.HorizontalLabels

class HorizontalLabelsContent(
    val viewModel: AutocompleteAddressViewModel
) : @Composable (HorizontalLabels, L_2, L_2) -> Unit {
    @Composable
    override fun invoke(p1: HorizontalLabels, p2: L_2, p3: L_2) {
        // p1 is passed as model, and widget actions are routed to the onAction of the view model
        // held here.
        horizontalLabelsWidget(
            model = p1,
            onAction = viewModel.onAction
        )
    }
}
