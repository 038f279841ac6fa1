/*
 * Applies each successful discount-button result to the view model's button state. Other results
 * and null data are ignored. A success maps the button style to a variant and turns the button
 * text into an annotated string. A new state is written only if the variant, text or right icon
 * differs from the current state.
 */
package app.button

import app.buttonui.ButtonVariant
import app.dynamictext.toAnnotatedText
import app.resource.Resource
import app.resource.Success
import it.rallenex.rallenex.data.model.Button
import kotlinx.coroutines.flow.FlowCollector
import store.promo.DiscountButton

class DiscountButtonCollector(private val viewModel: ButtonViewModel) :
    FlowCollector<Resource<DiscountButton?>> {

    override suspend fun emit(value: Resource<DiscountButton?>) {
        if (value is Success) {
            // Null data returns early, so the previous state stays in place.
            val model = value.data ?: return

            // Only the secondary styles replace the current variant.
            val variant = when (model.style) {
                Button.ButtonStyle.SECONDARY_FILLED -> ButtonVariant.SECONDARY_FILLED
                Button.ButtonStyle.SECONDARY_OUTLINE -> ButtonVariant.SECONDARY_OUTLINE
                else -> viewModel.getUiState().variant
            }

            // State is written when the variant, text or right icon changes. Any other style keeps
            // the current variant.
            val text = model.button?.toAnnotatedText()
            // A null model.button gives null text, which clears any existing text. For example,
            // with a PRIMARY state and SECONDARY_OUTLINE style, the state is written even if text
            // and icon match.
            if (variant != viewModel.getUiState().variant ||
                text != viewModel.getUiState().text ||
                model.iconRight != viewModel.getUiState().iconRight
            ) {
                // The copy keeps shape, size, colours and ids from the current state.
                viewModel.uiState.value = viewModel.getUiState()
                    .copy(
                        variant = variant,
                        text = text,
                        iconRight = model.iconRight
                    )
            }
        }
    }
}
