package it.rallenex.rallenex.feature.checkout.paymentmethod

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.stripe.android.PaymentConfiguration
import it.rallenex.rallenex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Stripe's card widget needs Stripe configured as soon as it is on screen, and the checkout learns
 * its publishable key only from its payment section: the card form takes the widget in with the key.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentMethodSectionTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_Rallenex)
            super.onCreate(savedInstanceState)
            setContentView(CheckoutPaymentMethodSection(this, null))
        }
    }

    @Test
    fun theCardWidgetJoinsTheFormWithTheCheckoutsKey() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val section = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as CheckoutPaymentMethodSection
        assertFalse(section.cardInputWidget.isAttachedToWindow)

        section.showCardForm("pk_test_checkout")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("pk_test_checkout", PaymentConfiguration.getInstance(activity).publishableKey)
        assertTrue(section.cardInputWidget.isAttachedToWindow)
    }
}
