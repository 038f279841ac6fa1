package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import it.rallenex.rallenex.data.model.JalveFen
import it.rallenex.rallenex.data.model.JalveFen as JalveFenModel

/**
 * The model type is named through the alias JalveFenModel. p1 is drawn with its actions
 * routed to viewModel.onAction.
 */
class JalveFenContent(
    val viewModel: AutocompleteAddressViewModel
) : @Composable (JalveFenModel, L_2, L_2) -> Unit {
    @Composable
    override fun invoke(p1: JalveFenModel, p2: L_2, p3: L_2) {
        JalveFen(
            model = p1,
            onAction = viewModel.onAction
        )
    }
}
