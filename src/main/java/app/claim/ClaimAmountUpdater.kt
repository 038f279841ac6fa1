/*
 * Forwards each Double it receives into the view model's cartQuantity.
 */
package app.claim

internal class ClaimAmountUpdater(
    private val viewModel: OrderClaimNotesModalViewModel
) : Function1<Double, Unit> {
    override fun invoke(value: Double) {
        viewModel.cartQuantity = value
    }
}
