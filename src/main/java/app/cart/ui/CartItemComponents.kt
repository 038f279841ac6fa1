/*
 * Renders an order cart line as its original item, a styled replacement label and the replacement
 * item, backed by a view model kept per widget. The stateful overload copies the order line's
 * items and label into view model state on each recomposition, consumes one pending event, and
 * holds a delete-claim dialog in remembered state until it is confirmed or dismissed. The
 * stateless overload lays out the column and sends taps on either item back to the view model.
 */
package app.cart.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import app.cart2.drawCartItem
import app.dynamictext.buildAnnotatedString
import app.search.StyledTextField
import app.search.showGenericAlertDialog
import app.theme.AppTheme
import app.ui.theme.ThemeLocals
import app.ui.theme.AppTypography
import app.ui.theme.LocalDimensions
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.OrderCartItem

@Composable
fun CartItemWithReplacement(
  orderCartItem: OrderCartItem,
) {
  // Keying by widgetId gives each widget its own view model instance, so two lines sharing a
  // widgetId would share state.
  val viewModel = hiltViewModel<OrderCartItemViewModel>(key = orderCartItem.widgetId)
  // This runs on every recomposition, so state always mirrors the latest orderCartItem; a null
  // label stays null rather than being built.
  viewModel.updateState {
    copy(
      originalItem = orderCartItem.originalItem,
      replacementLabel = orderCartItem.replacementLabel?.let { label -> buildAnnotatedString(label) },
      replacementItem = orderCartItem.replacementItem,
    )
  }
  // Null means no dialog is shown, and remember keeps the open dialog across recompositions.
  val deleteModalAlert = remember { mutableStateOf<DeleteClaimDialog?>(null) }
  // A pending dialog event opens the delete confirmation
  val event = viewModel.consumeEvent(viewModel.state.events)
  // Any other event type leaves the dialog state unchanged.
  if (event is OrderCartItemEvent.ShowDialog) deleteModalAlert.value = event.dialog
  AppTheme {
    CartItemWithReplacement(
      viewModel.state.originalItem,
      viewModel.state.replacementLabel,
      viewModel.state.replacementItem,
      viewModel::onCheckedItemClicked,
    )
    // Both callbacks reset the value to null, which removes the dialog on the next recomposition.
    deleteModalAlert.value?.let {
      ReplacementActions(
        it,
        {
          // The claim of the dialog's order line is deleted (when the order and line ids are
          // known), then the dialog is closed.
          val orderId = orderCartItem.orderId
          val orderDetailId = it.orderDetailId
          // If either id is missing, nothing is deleted, but the dialog still closes.
          if (orderId != null && orderDetailId != null) viewModel.deleteClaim(orderId, orderDetailId)
          deleteModalAlert.value = null
        },
        { deleteModalAlert.value = null },
      )
    }
  }
}

/**
 * Null items are skipped, while the label field is always drawn, even for a null label.
 */
@Composable
fun CartItemWithReplacement(
  originalCartItem: CartItem?,
  replacementLabel: AnnotatedString?,
  replacementCartItem: CartItem?,
  onItemClicked: (CartItem) -> Unit,
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(LocalDimensions.current.containerSpacing.horizontal),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    originalCartItem?.let {
      // The tap reports the item that was drawn, so the view model can tell the original from the
      // replacement.
      drawCartItem(Modifier.testTag("original_item"), it) { onItemClicked(it) }
    }
    StyledTextField(
      Modifier
        .testTag("replacement_label")
        .fillMaxWidth()
        .padding(vertical = LocalDimensions.current.spacing.vertical),
      replacementLabel,
      style = AppTypography.Body.regular,
    )
    replacementCartItem?.let {
      drawCartItem(
        modifier = Modifier.testTag("replacement_item"),
        cartItem = it,
      ) { onItemClicked(it) }
    }
  }
}

/**
 * Dismissing the dialog outside its buttons runs the same callback as the negative button.
 */
@Composable
private fun ReplacementActions(deleteDialog: DeleteClaimDialog, positiveCallback: () -> Unit, negativeCallback: () -> Unit) {
  showGenericAlertDialog(
    message = deleteDialog.message,
    buttonPositive = deleteDialog.buttonPositive,
    buttonNegative = deleteDialog.buttonNegative,
    onDismissRequest = negativeCallback,
    onConfirm = positiveCallback,
  )
}
