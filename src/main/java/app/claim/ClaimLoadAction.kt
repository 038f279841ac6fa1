/*
 * A no-argument callback that only calls the view model's saveNotes.
 */
package app.claim

internal class ClaimLoadAction(
    private val viewModel: OrderClaimNotesModalViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.saveNotes()
    }
}
