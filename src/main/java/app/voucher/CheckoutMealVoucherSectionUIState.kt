package app.voucher

import it.rallenex.rallenex.data.model.CallToAction
import text.AnnotatedText

/**
 * Defaults to NotSignedIn content with no button, description or error.
 */
data class CheckoutMealVoucherSectionUIState(
    val continueButton: AnnotatedText? = null,
    val description: CallToAction? = null,
    val error: AnnotatedText? = null,
    val content: MealVouchersContent = NotSignedIn()
)
