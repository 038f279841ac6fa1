package checkout.paymentmethods

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Choosing one of the extra payment methods at checkout: each method is one logo row, read out by
 * its label, and tapping a row chooses exactly that method.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodAdapterTest {

    private fun method(name: String, label: String) =
        PaymentMethod(label, name, null, null, null, false, null, null, null, null, null, null, null)

    @Test
    fun tappingARowChoosesThatMethod() {
        val chosen = mutableListOf<PaymentMethod>()
        val methods = listOf(method("satispay", "Satispay"), method("paypal", "PayPal"))
        val adapter = PaymentMethodAdapter(methods) { chosen.add(it) }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 1)
        holder.container.performClick()

        assertEquals(2, adapter.itemCount)
        assertEquals("PayPal", holder.logo.contentDescription)
        assertEquals(listOf(methods[1]), chosen)
    }

    @Test
    fun aRowReusedForAMethodWithoutLogoShowsNoEarlierLogo() {
        val adapter = PaymentMethodAdapter(listOf(method("satispay", "Satispay"))) {}
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        // The logo an earlier method left in the recycled row
        holder.logo.setImageDrawable(ColorDrawable(Color.RED))

        adapter.onBindViewHolder(holder, 0)

        assertNull(holder.logo.drawable)
    }
}
