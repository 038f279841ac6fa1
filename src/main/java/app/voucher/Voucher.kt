/*
 * Display state for one voucher row, built from the checkout model by the companion's fromVoucher,
 * including whether the row's minus and plus buttons are enabled.
 */
package app.voucher

import app.dynamictext.buildAnnotatedString
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.data.model.checkout.EdenredVoucher

data class Voucher(
    val value: Double = 0.0,
    val maximum: Int = 0,
    val quantity: Int? = null,
    val amount: AnnotatedString? = null,
    val total: AnnotatedString? = null,
    val decreaseButtonEnabled: Boolean = true,
    val increaseButtonEnabled: Boolean = true,
) {
    companion object {
        /**
         * Nulls count as zero. Quantity 2 with maximum 5 enables plus unless the order is placed,
         * quantity 5 disables plus, and a null or 0 quantity disables minus.
         */
        fun fromVoucher(voucher: EdenredVoucher, isOrdered: Boolean) = Voucher(
            value = voucher.value?.toDouble() ?: 0.0,
            maximum = voucher.maximum ?: 0,
            quantity = voucher.quantity,
            amount = voucher.amount?.buildAnnotatedString(),
            total = voucher.total?.buildAnnotatedString(),
            increaseButtonEnabled = !isOrdered && (voucher.quantity ?: 0) < (voucher.maximum ?: 0),
            decreaseButtonEnabled = (voucher.quantity ?: 0) != 0
        )
    }
}
