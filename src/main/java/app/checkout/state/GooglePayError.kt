/*
 * A GooglePayResult variant that carries a Play services Status, which may be null.
 */
package app.checkout.state

import com.google.android.gms.common.api.Status

data class GooglePayError(
    val status: Status?
): GooglePayResult()
