/*
 * Tracks the replaceable items and the selection for a cart replacement widget, plus draft, dialog
 * and message texts. Selection is held in two places: as a Compose index state, and as a selected
 * flag on each item. updateSelection rewrites only the flags, so callers must set selectionState
 * separately.
 */
package it.rallenex.rallenex.feature.widget.cartreplaceability

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import cart.CartViewModel
import commerce.PriceFormatter
import commerce.ProductRepository
import concurrency.CoroutineDispatchers
import dialog.DialogState
import app.navigation2.NavigationHandler
import replacement.ReplaceabilityItem
import scheduling.DefaultCoroutineDispatchers
import text.StyledText
import textdefaults.emptyText
import tracking.TrackingService

class CartReplaceabilityViewModel(
    val cartViewModel: CartViewModel,
    val navigationHandler: NavigationHandler,
    val trackingService: TrackingService,
    val priceFormatter: PriceFormatter,
    val replaceabilityRepo: ProductRepository,
    addressBook: DefaultCoroutineDispatchers
) : ViewModel(){

    val addressBook: CoroutineDispatchers = addressBook
    /**
     * Must be assigned before updateSelection is called, because that method walks this list. With
     * an empty list, updateSelection changes nothing.
     */
    var items = emptyList<ReplaceabilityItem>()
    var draft: StyledText = emptyText
    /**
     * Holds an Int? of the same kind as updateSelection's argument, but that method does not write
     * to it.
     */
    val selectionState = mutableStateOf<Int?>(null)
    val validationState = mutableStateOf<ValidationState?>(null)

    private var selectedId : String? = null
    private var selectedName : String? = null
        private set

    var draftText: StyledText? = null
    var dialogState: DialogState? = null
    var pendingText: StyledText? = null
    var errorText: StyledText? = null

    // Marks only the item at the given index as selected; null clears every selection.
    fun updateSelection(value: Int?) {
        // With three items and value 1, the flags become false, true, false. A value of 5 or -1
        // matches no index and leaves every flag false.
        items.forEachIndexed { index, item ->
            item.selected = value != null && index == value
        }
    }
}
