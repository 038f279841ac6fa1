/*
 * Stores each new notes string by copying the view model's state.
 */
package app.claim

internal class ClaimNoteUpdater(
    private val viewModel: OrderClaimNotesModalViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.state = viewModel.state.copy(notes = value)
    }
}
