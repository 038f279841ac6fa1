/*
 * Optional label texts for a voucher's amount, quantity and total, and for its decrease and
 * increase controls.
 */
package app.voucher

import androidx.compose.ui.text.AnnotatedString

data class VouchersLabels(
    val amount: AnnotatedString? = null,
    val quantity: AnnotatedString? = null,
    val total: AnnotatedString? = null,
    val decreaseLabel: String? = null,
    val increaseLabel: String? = null
)
