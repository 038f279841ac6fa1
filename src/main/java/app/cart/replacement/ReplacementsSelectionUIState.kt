/*
 * Immutable snapshot of what the replacement selection screen shows: the loading flag, pending
 * events, and the fetched product, texts and replacement list. Every field has a default, so the
 * empty constructor gives a blank, not-loading screen that later copies fill in.
 */
package app.cart.replacement

import androidx.compose.ui.text.AnnotatedString
import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.EmptyProductList
import it.rallenex.rallenex.data.model.ReplacementProduct
import it.rallenex.rallenex.data.model.Text

data class ReplacementsSelectionUIState(
    override val loading: Boolean = false,
    val events            : List<ScreenEvent> = emptyList(),
    val product: CartItem? = null,
    val disclaimer: Text? = null,
    val placeholder: AnnotatedString = EmptyValues.EMPTY,
    val title: String = "",
    val subtitle: AnnotatedString? = null,
    val replacements: List<ReplacementProduct> = emptyList(),
    val skipButtonDescription: AnnotatedString? = null,
    val skipButton: AnnotatedString? = null,
    val searchLink: String? = null,
    val noReplacements: EmptyProductList? = null
): ScreenUiState {
    /**
     * Exposes the pending events under the name that the ScreenUiState contract reads.
     */
    override val items: List<ScreenEvent>
        get() = events
}
