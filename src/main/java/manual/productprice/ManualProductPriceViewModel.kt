/*
 * Builds the manual product price state once, at construction, from a navigation argument string
 * held in SavedStateHandle. Each text is converted to an AnnotatedString for the screen. The two
 * extension overrides let the base class change events and loading by copying the state.
 */
package manual.productprice

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.dynamictext.toAnnotatedText
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ManualProductPriceArgs

public class ManualProductPriceViewModel(savedStateHandle: SavedStateHandle) :
  MutableStateViewModel<ManualProductPriceUIState>() {

  public override var state: ManualProductPriceUIState by mutableStateOf(ManualProductPriceUIState())

  init {
    // If the argument is missing, the state falls back to an empty title with no message and no
    // content, so the screen still renders.
    val args = (
      savedStateHandle.get<String>("manualProductPriceArgs")?.let {
        ManualProductPriceArgs.navType.parseValue(it)
      } ?: ManualProductPriceArgs("", null, null)
      )

    // A null content list becomes an empty list, so the screen's loop draws no sections.
    state = state.copy(
      title = args.title.toAnnotatedText(),
      message = args.message?.toAnnotatedText(),
      content = args.content?.map { it.toAnnotatedText() } ?: emptyList(),
    )
  }

  public override fun ManualProductPriceUIState.withEvents(
    events: ArrayList<ScreenEvent>,
  ): ManualProductPriceUIState = copy(events = events)

  public override fun ManualProductPriceUIState.withLoading(
    loading: Boolean,
  ): ManualProductPriceUIState = copy(loading = loading)
}
