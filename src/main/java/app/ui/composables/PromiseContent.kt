/*
 * Implements a composable of (Promise, L_2, L_2) that draws p1 by calling the fully qualified
 * app.ui.composables.PromiseContent.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import it.rallenex.rallenex.data.model.Promise

class PromiseContent(
    val viewModel: AutocompleteAddressViewModel
) : @Composable (Promise, L_2, L_2) -> Unit {
    @Composable
    override fun invoke(p1: Promise, p2: L_2, p3: L_2) {
        // p2 is passed on as lifecycleOwner, and actions go to viewModel.onAction.
        app.ui.composables.PromiseContent(
            promise = p1,
            lifecycleOwner = p2,
            onAction = viewModel.onAction
        )
    }
}
