package consent.ui

import androidx.compose.ui.text.AnnotatedString
import app.helpers.EmptyValues

/**
 * A null partner hides the partner row; every consent starts unchecked until the user ticks it.
 */
data class ConsentUIState(
    val consentPhrase: AnnotatedString = EmptyValues.annotatedString,
    val marketing: AnnotatedString = EmptyValues.annotatedString,
    val isMarketingChecked: Boolean = false,
    val profiling: AnnotatedString = EmptyValues.annotatedString,
    val isProfilingChecked: Boolean = false,
    val partner: AnnotatedString? = null,
    val isPartnerChecked: Boolean = false,
    val termsAcknowledgement: AnnotatedString = EmptyValues.annotatedString,
)
