/*
 * Holds the claim issues modal's screen state: a loading flag, pending screen events, and the
 * claim header, styled title and issue list it shows.
 */
package app.checkout.ui

import it.rallenex.rallenex.data.model.claim.ClaimHeader
import it.rallenex.rallenex.data.model.claim.ClaimIssue
import androidx.compose.ui.text.AnnotatedString
import app.architecture.ScreenUiState
import app.architecture.ScreenEvent

data class OrderClaimsModalUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val header: ClaimHeader? = null,
    val title: AnnotatedString? = null,
    val issues: List<ClaimIssue> = emptyList(),
) : ScreenUiState {
    /**
     * Exposes the pending events as the items the base interface reads.
     */
    override val items: List<ScreenEvent> get() = events
}
