/*
 * Holds everything the referral screen draws. The texts default to EmptyValues.EMPTY and the share
 * data stays null until the referral loads, so a fresh state shows an empty page that cannot be
 * shared.
 */
package app.voucher.detail

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import it.rallenex.rallenex.data.model.Tracking
import androidx.compose.ui.text.AnnotatedString

data class ReferralUIState(override val loading: Boolean = false,
                         val events: List<ScreenEvent> = emptyList(),
                         val title: AnnotatedString = EmptyValues.EMPTY,
                         val header: AnnotatedString = EmptyValues.EMPTY,
                         val message: AnnotatedString = EmptyValues.EMPTY,
                         val shareButton: AnnotatedString = EmptyValues.EMPTY,
                         val tracking: List<Tracking>? = null,
                         val shareMessage: String? = null) : ScreenUiState {
    /**
     * Exposes the events list through the ScreenUiState contract.
     */
    override val items: List<ScreenEvent> get() = events
}
