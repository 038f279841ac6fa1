/*
 * Implements a composable of (Title, L_2, L_2) that draws p1 as a TitleSection.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import app.feature.widget.TitleSection
import it.rallenex.rallenex.data.model.Title

class TitleContent(
    val viewModel: AutocompleteAddressViewModel
) : @Composable (Title, L_2, L_2) -> Unit {
    @Composable
    override fun invoke(p1: Title, p2: L_2, p3: L_2) {
        // Title actions are routed to the onAction of the held view model.
        TitleSection(
            title = p1,
            onAction = viewModel.onAction
        )
    }
}
