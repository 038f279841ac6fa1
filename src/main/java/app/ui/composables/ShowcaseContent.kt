/*
 * Implements a composable of (Showcase, L_2, L_2) that draws p1 with ShowcaseWidget.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import image.gallery.ui.ShowcaseWidget
import it.rallenex.rallenex.data.model.Showcase

class ShowcaseContent(
    val viewModel: AutocompleteAddressViewModel
) : @Composable (Showcase, L_2, L_2) -> Unit {
    @Composable
    override fun invoke(p1: Showcase, p2: L_2, p3: L_2) {
        // The showcase model is passed as widget, and its actions are routed to
        // viewModel.onAction.
        ShowcaseWidget(
            widget = p1,
            onAction = viewModel.onAction,
        )
    }
}
