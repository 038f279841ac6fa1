/*
 * A GooglePayResult variant that always carries a non-null wallet PaymentData.
 */
package app.checkout.state

import com.google.android.gms.wallet.PaymentData

data class GooglePaySuccess(
    val paymentData: PaymentData
): GooglePayResult()
