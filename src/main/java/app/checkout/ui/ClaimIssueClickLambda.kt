package app.checkout.ui

import it.rallenex.rallenex.data.model.claim.ClaimIssue

// Forwards a click to the handler with the captured issue.
class ClaimIssueClickLambda(
    val onIssueClick: (ClaimIssue) -> Unit,
    val issue: ClaimIssue
) : (ClaimIssue) -> Unit {

    /**
     * clickedIssue is not used; the issue captured at construction is passed on.
     */
    override fun invoke(clickedIssue: ClaimIssue) {
        onIssueClick(issue)
    }
}
