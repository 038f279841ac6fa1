package manual.productprice

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import ui.text.AnnotatedText

/**
 * Manual Product Price UI state.
 */
public data class ManualProductPriceUIState(
  override val loading: Boolean = false,
  override val events: List<ScreenEvent> = emptyList(),
  val title: AnnotatedText = EmptyValues.annotatedText,
  val message: AnnotatedText? = null,
  val content: List<AnnotatedText> = emptyList(),
) : ScreenUiState
