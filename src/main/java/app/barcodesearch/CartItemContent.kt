/*
 * Renders the cart item result and calls onDismissed once the view model's next pending event is
 * the close placeholder.
 */
package app.barcodesearch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.architecture.ScreenEvent
import app.dynamictext.buildAnnotatedString
import it.rallenex.rallenex.data.model.CartItem

@Composable
fun CartItemContent(
    vm: BarcodeSearchResultViewModel,
    event: MutableState<List<ScreenEvent>>,
    onDismissed: () -> Unit,
    cartItemState: MutableState<CartItem?>,
) {
    // Identity comparison against the singleton, so any other event, or none, leaves the result
    // shown.
    if (vm.nextEvent(event.value) === Placeholder.EmptyPlaceholder.INSTANCE) {
        onDismissed.invoke()
    }
    val cartItem = cartItemState.value
    val title = cartItemState.value?.name?.let { buildAnnotatedString(it) }
    // Remembered per view model, so recompositions reuse one callback object until vm changes.
    val close = remember(vm) {
        CloseClickReference(vm)
    }
    CartItemRow(
        title = title,
        cartItem = cartItem,
        closeClick = close,
    )
}
