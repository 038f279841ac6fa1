/*
 * Holds the texts and order detail id for a delete-claim confirmation dialog.
 */
package app.cart.ui

data class DeleteClaimDialog(
  val message: String,
  val buttonNegative: String,
  val buttonPositive: String,
  val orderDetailId: String?
)
