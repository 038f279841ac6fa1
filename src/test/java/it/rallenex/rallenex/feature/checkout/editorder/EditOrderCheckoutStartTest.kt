package it.rallenex.rallenex.feature.checkout.editorder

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
 * From the start, signed in with a placed (pending) order: the order's page "Modifica ordine" fills the cart with
 * it, the cart's "Vai alla cassa" opens the edit-order checkout, and "Conferma modifiche" confirms the edited
 * order, which opens its thank-you page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class EditOrderCheckoutStartTest {

    @Test
    fun aPendingOrderIsEditedThroughItsCheckout() {
        val app = StartDriver()
        val token = app.signIn("mario.rossi@example.com", "Password1")
        app.call("PUT", "/sm/api/locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":12}]}""", token)
        val placed = app.call("POST", "/sm/api/locations/1/stores/10/checkout",
            """{"delivery_address":"701","delivery_date":"${java.time.LocalDate.now().plusDays(1)}","delivery_time":"09:00","payment_method":"cash"}""", token)
        val orderId = Regex("\"id\"\\s*:\\s*\"(\\d+)\"").find(placed)!!.groupValues[1]

        app.open("rallenex://app/profile/orders/$orderId")
        app.waitFor { "Modifica ordine" in it }
        assertTrue(app.click("Modifica ordine"))
        app.waitFor { "Stai modificando l'ordine $orderId" in it && "Vai alla cassa" in it }
        assertTrue(app.click("Vai alla cassa"))

        // The edit checkout shows its title, the store's overage row and its confirm button.
        app.waitFor { "Modifica ordine S$orderId" in it && "Accetto eventuali eccedenze di peso fino al 10%" in it && "Conferma modifiche" in it }
        assertTrue(app.click("Conferma modifiche"))
        val thanks = app.waitFor { "Grazie!" in it }
        assertTrue(thanks.toString(), "Ordine S$orderId ricevuto" in thanks)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
