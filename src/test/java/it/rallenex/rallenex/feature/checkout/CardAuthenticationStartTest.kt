package it.rallenex.rallenex.feature.checkout

import android.app.Activity
import android.view.View
import it.rallenex.rallenex.feature.cart.StartDriver
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From the start, signed in: paying with the saved card that asks for 3-D Secure, the order is answered with a
 * payment intent to authenticate; the app hands it to Stripe (its stand-in), whose step completes, and the checkout
 * posts again with the authenticated intent: the order is placed and its thank-you page opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class CardAuthenticationStartTest {

    @Test
    fun aCardAskingFor3DSecurePaysThroughItsStep() {
        val app = StartDriver()
        val token = app.signIn("mario.rossi@example.com", "Password1")
        app.call("PUT", "/sm/api/locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":12}]}""", token)
        app.open("rallenex://app/locations/1/stores/10/checkout")
        app.waitFor { "09:00 - 11:00" in it }
        assertTrue(app.click("09:00 - 11:00"))
        app.waitFor { it.any { text -> text.startsWith("Casa") } }
        assertTrue(app.click("Casa", prefix = true))
        app.waitFor { "VISA •••• 3155" in it }
        assertTrue(app.click("VISA •••• 3155"))
        assertTrue(app.click("Conferma ordine 33,78 €"))

        // Stripe's step runs in its relay activity, started for a result: the host's part (run it, hand its result
        // back) is done here, as Android does it.
        val activity = app.root.findViewById<View>(android.R.id.content).context as Activity
        var started = shadowOf(activity).nextStartedActivityForResult
        repeat(100) { if (started == null) { app.waitFor { true }; started = shadowOf(activity).nextStartedActivityForResult } }
        @Suppress("UNCHECKED_CAST")
        val relay = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup().get()
        shadowOf(activity).receiveResult(started.intent, shadowOf(relay).resultCode, shadowOf(relay).resultIntent)

        val thanks = app.waitFor { "Grazie!" in it }
        assertTrue(thanks.toString(), "Ordine S9002 ricevuto" in thanks)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Stripe's API is out of reach for every run (its stand-in calls none): calls go to a closed local port.
            System.setProperty("https.proxyHost", "127.0.0.1")
            System.setProperty("https.proxyPort", "9")
            StartScreenTest.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            StartScreenTest.stopBackend()
            System.clearProperty("https.proxyHost")
            System.clearProperty("https.proxyPort")
        }
    }
}
