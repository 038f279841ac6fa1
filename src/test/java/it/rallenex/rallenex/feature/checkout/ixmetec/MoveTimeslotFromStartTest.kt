/*
 * Drives the whole app through StartDriver against a backend that is started once for the class
 * and shared with StartScreenTest. The test signs in, then fills the cart and places an order for
 * the next day at 09:00 with direct backend calls carrying the token. It then opens the order's
 * page by deep link and walks the reschedule flow by visible texts, waiting each time for the
 * screen's texts to meet a condition.
 */
package it.rallenex.rallenex.feature.checkout.ixmetec

import it.rallenex.rallenex.feature.cart.StartDriver
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From the start, signed in with a placed order for 09:00: its page's "Cambia fascia" lists the hours, 12:00 - 14:00 is
 * chosen and confirmed, and the order's page shows the new hour.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class MoveTimeslotFromStartTest {

    @Test
    fun anOrdersDeliveryHourIsMoved() {
        val app = StartDriver()
        val token = app.signIn("mario.rossi@example.com", "Password1")
        app.call("PUT", "/sm/api/locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":12}]}""", token)
        val placed = app.call("POST", "/sm/api/locations/1/stores/10/checkout",
            """{"delivery_address":"701","delivery_date":"${java.time.LocalDate.now().plusDays(1)}","delivery_time":"09:00","payment_method":"cash"}""", token)
        // The new order's id is the first quoted run of digits after an "id" key in the checkout
        // answer; for example, "id": "42" yields 42. The !! fails the test if the answer has no
        // such key.
        val orderId = Regex("\"id\"\\s*:\\s*\"(\\d+)\"").find(placed)!!.groupValues[1]

        app.open("rallenex://app/profile/orders/$orderId")
        // The current slot shows as a text ending in "09:00 - 11:00", the slot that starts at the
        // ordered 09:00.
        app.waitFor { "Cambia fascia" in it && it.any { text -> text.endsWith("09:00 - 11:00") } }
        assertTrue(app.click("Cambia fascia"))
        app.waitFor { "Fascia attuale" in it && "12:00 - 14:00" in it }
        assertTrue(app.click("12:00 - 14:00"))
        assertTrue(app.click("Conferma fascia"))
        // After confirming, the order's page, titled with "Ordine S" followed by the id, must show
        // a text ending in the new slot.
        app.waitFor { "Ordine S$orderId" in it && it.any { text -> text.endsWith(", 12:00 - 14:00") } }
    }

    /**
     * Starts the backend before this class's tests and stops it after them.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
