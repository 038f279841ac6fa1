/*
 * Checkout section view model for notes, shown with an AppIcon.ICO_NOTE header. When the section
 * state changes, it picks a title and subtitle from notes. While collapsed it uses the current
 * selection's text, otherwise the source's own. The result is written to uiState as a copy of the
 * current header.
 */
package normelio

import analytics.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bridge3.NetworkStatusDelegate
import checkout.CheckoutFragmentViewModel as CheckoutViewModel
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toAnnotatedText
import app.ui.compose.AppIcon
import it.rallenex.rallenex.data.model.checkout.NormeLio
import app.checkout3.SectionViewModel

class NormeLioViewModel(
    trackingService: EventTracker, dataSource: NetworkStatusDelegate
) : SectionViewModel(trackingService, dataSource, AppIcon.ICO_NOTE) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var notesSource: CheckoutViewModel

    /**
     * Data source for this ViewModel.
     */
    var notes: NormeLio? = null

    private val _noteText = MutableLiveData<String>()

    /**
     * Note text changes tracker.
     */
    val noteTextLive: LiveData<String> = _noteText

    override fun onStateChanged() {
        // With no notes set, the header state is left unchanged.
        val source = notes ?: return
        val header = currentState()
        val selection = source.selection
        // For example, collapsed with a selection title shows that title, and expanded always
        // shows source.title.
        val title = if (selection?.title != null && !header.isExpanded) selection.title
        else source.title
        // The subtitle is chosen separately. A selection with a title but a null subtitle
        // therefore shows the selection title with the source subtitle.
        val description = if (selection?.subtitle != null && !header.isExpanded) selection.subtitle
        else source.subtitle
        this.uiState.value = header.copy(title = title.toAnnotatedText(), subtitle = description.buildAnnotatedString())
    }

}
