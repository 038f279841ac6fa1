/*
 * Implements a composable of (Slider, L_2, L_2) that draws p1 with SliderWidget.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.L_2
import app.slider.SliderWidget
import it.rallenex.rallenex.data.model.Slider

class SliderContent(
    val viewModel: AutocompleteAddressViewModel
) : @Composable (Slider, L_2, L_2) -> Unit {
    @Composable
    override fun invoke(p1: Slider, p2: L_2, p3: L_2) {
        // p2 is forwarded as lifecycleOwner, and slider actions go to viewModel.onAction.
        SliderWidget(
            widget = p1,
            lifecycleOwner = p2,
            onAction = viewModel.onAction
        )
    }
}
