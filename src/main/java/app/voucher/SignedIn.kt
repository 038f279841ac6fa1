/*
 * Content built from Edenred vouchers: counters, labels, the logout button and the limit on total
 * quantity.
 */
package app.voucher

import it.rallenex.rallenex.data.model.CallToAction

data class SignedIn(
    val logoutButton: CallToAction? = null,
    val labels: VouchersLabels = VouchersLabels(),
    val vouchers: List<Voucher> = listOf(),
    val maximumVouchers: Int = 0
) : MealVouchersContent
