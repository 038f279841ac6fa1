/*
 * Holds the consent screen's state: all texts start empty and every checkbox starts unchecked.
 */
package consent.ui

import androidx.compose.ui.text.AnnotatedString
import app.helpers.EmptyValues

/**
 * A null partner means the partner row is not drawn at all.
 */
data class ConsentUIState(
    val consentPhrase: AnnotatedString = EmptyValues.EMPTY,
    val marketing: AnnotatedString = EmptyValues.EMPTY,
    val isMarketingChecked: Boolean = false,
    val profiling: AnnotatedString = EmptyValues.EMPTY,
    val isProfilingChecked: Boolean = false,
    val partner: AnnotatedString? = null,
    val isPartnerChecked: Boolean = false,
    val termsAcknowledgement: AnnotatedString = EmptyValues.EMPTY,
)
