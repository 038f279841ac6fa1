package app.voucher.detail

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.helpers.EmptyValues
import it.rallenex.rallenex.data.model.Tracking
import ui.text.AnnotatedText

/**
 * Defaults describe the screen before the referral loads: empty texts, not loading, and null
 * tracking and share message until a result arrives.
 */
data class ReferralUIState(override val loading: Boolean = false,
                         override val events: List<ScreenEvent> = emptyList(),
                         val title: AnnotatedText = EmptyValues.empty,
                         val header: AnnotatedText = EmptyValues.empty,
                         val message: AnnotatedText = EmptyValues.empty,
                         val shareButton: AnnotatedText = EmptyValues.empty,
                         val tracking: List<Tracking>? = null,
                         val shareMessage: String? = null) : ScreenUiState
