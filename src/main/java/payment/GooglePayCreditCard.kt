/*
 * Carries Google Pay PaymentData in a ButtonHelpers subtype that is built with 0.
 */
package payment

import com.google.android.gms.wallet.PaymentData

data class GooglePayCreditCard(val paymentData: PaymentData) : ButtonHelpers(0)
