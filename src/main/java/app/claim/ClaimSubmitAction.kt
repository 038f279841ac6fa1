/*
 * A no-argument callback that navigates first, then logs the saved reason.
 */
package app.claim

import app.screendata.logWithDefaults

internal class ClaimSubmitAction(
    private val viewModel: OrderClaimNotesModalViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigationHandler.navigate(null, null)
        // Logging is skipped when no reason has been saved.
        viewModel.lastSavedReason?.let { reason ->
            viewModel.navigationHandler.logWithDefaults(reason)
        }
    }
}
