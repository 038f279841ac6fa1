/*
 * Carries Stripe CardParams in a ButtonHelpers subtype that is built with 0.
 */
package payment

import com.stripe.android.model.CardParams

data class CreditCardData(val cardParams: CardParams) : ButtonHelpers(0)
