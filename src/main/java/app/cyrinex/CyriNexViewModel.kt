package app.cyrinex

import app.resource.Success
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.coroutine.IoDispatcher
import app.ui.composables.ScreenEventBus
import app.ui.composables.ScreenUpdateListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.resource.Resource
import app.ui.theme.Color2

/**
 * ViewModel holding the state of the edit order information widget.
 */
@HiltViewModel
class CyriNexViewModel @Inject constructor(
    val cartViewModel: CartViewModel,
    val eventDispatcher: ScreenEventBus,
    val resourceProvider: IoDispatcher
) : ViewModel() {

    /**
     * First identifier passed to the cart request on cancel confirmation.
     */
    val title = mutableStateOf("")

    /**
     * Second identifier passed to the cart request on cancel confirmation.
     */
    val subtitle = mutableStateOf("")

    /**
     * State for the label text.
     */
    val label = mutableStateOf(value = AnnotatedString(""))

    /**
     * State for the cancel button text.
     */
    val buttonCancelText = mutableStateOf("")

    /**
     * State for the background color of the row.
     */
    val labelColor = mutableStateOf(Color2.GREEN_10.toColor())

    /**
     * Title of the cancel confirmation dialog.
     */
    val firstValue = mutableStateOf("")

    /**
     * Message of the cancel confirmation dialog.
     */
    val secondValue = mutableStateOf("")

    /**
     * Positive button text of the cancel confirmation dialog.
     */
    val thirdValue = mutableStateOf("")

    /**
     * Negative button text of the cancel confirmation dialog.
     */
    val fourthValue = mutableStateOf("")

    /**
     * Runs in viewModelScope, so the request continues after the dialog closes and is cancelled
     * only when this ViewModel is cleared.
     */
    fun cancelConfirmClicked() {
        viewModelScope.launch {
            // title is read as the location id and subtitle as the store id, in that order for
            // fetchCart. Both are read when the coroutine starts, so they hold whatever the screen
            // last wrote.
            val locationId = title.value
            val storeId = subtitle.value
            val syncResult = cartViewModel.fetchCart(locationId, storeId)

            // Only a Success result notifies the screen. Any other result is dropped silently and
            // nothing is shown to the user.
            if (syncResult is Success) {
                eventDispatcher.notifyItemChanged(ScreenUpdateListener.UpdateType.GENERAL_UPDATE)
            }
        }
    }
}
