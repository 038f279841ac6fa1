/*
 * Immutable screen state holding a title, an optional message, content lines, a loading flag and
 * pending events. The view model replaces it by copying.
 */
package manual.productprice

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import androidx.compose.ui.text.AnnotatedString

/**
 * Manual Product Price UI state.
 */
public data class ManualProductPriceUIState(
  override val loading: Boolean = false,
  val events: List<ScreenEvent> = emptyList(),
  val title: AnnotatedString = EmptyValues.EMPTY,
  val message: AnnotatedString? = null,
  val content: List<AnnotatedString> = emptyList(),
) : ScreenUiState {
    /**
     * items returns the same events list that ScreenUiState expects.
     */
    override val items: List<ScreenEvent> get() = events
}
