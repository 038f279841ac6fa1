/*
 * Builds Voucher rows with Voucher.fromVoucher from an EdenredVoucher made by edenred, which fixes
 * the value at 8.0 and varies only quantity and maximum, then checks the button flags. In the
 * cases shown, increase needs a quantity below the maximum on a cart that is not ordered, and
 * decrease needs a quantity above zero.
 */
package app.voucher

import it.rallenex.rallenex.data.model.checkout.EdenredVoucher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A meal voucher row of the checkout, as built from the server's Edenred voucher: which of its
 * quantity buttons can be used.
 */
class VoucherTest {

    private fun edenred(quantity: Int?, maximum: Int?) =
        EdenredVoucher(value = 8.0, amount = null, quantity = quantity, maximum = maximum, total = null)

    @Test
    fun belowTheMaximumBothButtonsWork() {
        val voucher = Voucher.fromVoucher(edenred(quantity = 1, maximum = 3), isOrdered = false)

        assertTrue(voucher.increaseButtonEnabled)
        assertTrue(voucher.decreaseButtonEnabled)
        assertEquals(8.0, voucher.value, 0.0)
    }

    @Test
    fun atTheMaximumOrOnAnOrderedCartNoMoreCanBeAdded() {
        assertFalse(Voucher.fromVoucher(edenred(quantity = 3, maximum = 3), isOrdered = false).increaseButtonEnabled)
        assertFalse(Voucher.fromVoucher(edenred(quantity = 1, maximum = 3), isOrdered = true).increaseButtonEnabled)
    }

    @Test
    fun missingQuantityCountsAsZeroSoNothingCanBeRemoved() {
        // Null quantity and null maximum both read as 0, so quantity 0 is neither below the
        // maximum nor above zero, and both buttons are off.
        val voucher = Voucher.fromVoucher(edenred(quantity = null, maximum = null), isOrdered = false)

        assertFalse(voucher.decreaseButtonEnabled)
        assertFalse(voucher.increaseButtonEnabled)
        assertEquals(0, voucher.maximum)
    }
}
