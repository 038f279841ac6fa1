package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import velbevia.VelbeViaWidget
import it.rallenex.rallenex.data.model.VelbeVia

/**
 * Draws a VelbeVia with VelbeViaWidget. Banner actions are handled by
 * viewModel.onAction.
 */
class VelbeViaContent(
    val viewModel: AutocompleteAddressViewModel
) : @Composable (VelbeVia, L_2, L_2) -> Unit {
    @Composable
    override fun invoke(p1: VelbeVia, p2: L_2, p3: L_2) {
        VelbeViaWidget(
            widget = p1,
            onAction = viewModel.onAction
        )
    }
}
