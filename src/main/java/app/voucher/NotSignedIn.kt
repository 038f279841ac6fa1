/*
 * Content used when no Edenred vouchers arrive; it holds only the login button.
 */
package app.voucher

import it.rallenex.rallenex.data.model.CallToAction

data class NotSignedIn(
    val loginButton: CallToAction? = null
) : MealVouchersContent
