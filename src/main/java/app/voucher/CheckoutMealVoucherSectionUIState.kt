/*
 * Holds what the checkout meal-voucher section shows; it starts with no texts and with NotSignedIn
 * content.
 */
package app.voucher

import it.rallenex.rallenex.data.model.CallToAction
import androidx.compose.ui.text.AnnotatedString

data class CheckoutMealVoucherSectionUIState(
    val continueButton: AnnotatedString? = null,
    val description: CallToAction? = null,
    val error: AnnotatedString? = null,
    val content: MealVouchersContent = NotSignedIn()
)
