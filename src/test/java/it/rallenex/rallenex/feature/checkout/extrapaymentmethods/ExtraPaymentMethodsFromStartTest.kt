package it.rallenex.rallenex.feature.checkout.extrapaymentmethods

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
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
 * The checkout's extra payment methods from the start: with an hour and an address chosen, the payment section's button
 * opens their list; the chosen bank comes back selected, the checkout keeps its hour and address, and the order is
 * placed by bank transfer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ExtraPaymentMethodsFromStartTest {

    @Test
    fun aChosenBankIsTheCheckoutsPaymentAndPlacesTheOrder() {
        val app = StartDriver()
        val token = app.signIn("mario.rossi@example.com", "Password1")
        app.call("PUT", "/sm/api/locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":12}]}""", token)
        app.open("rallenex://app/locations/1/stores/10/checkout")
        app.waitFor { "09:00 - 11:00" in it }
        assertTrue(app.click("09:00 - 11:00"))
        app.waitFor { it.any { text -> text.startsWith("Casa") } }
        assertTrue(app.click("Casa", prefix = true))
        app.waitFor { "Altri metodi di pagamento" in it }
        assertTrue(app.click("Altri metodi di pagamento"))

        val list = app.waitFor { "Bonifico online: scegli la tua banca" in it }
        val banks = described(app.root)
        assertTrue("$list $banks", banks.keys == setOf("Intesa Sanpaolo", "UniCredit", "BPER Banca"))
        assertTrue(banks.getValue("BPER Banca").performClick())

        val checkout = app.waitFor { "BPER Banca" in checked(app.root) }
        assertTrue("$checkout", "09:00 - 11:00" in checkout && "Casa" in checkout)
        assertTrue(app.click("Conferma ordine", prefix = true))
        val thanks = app.waitFor { "Grazie!" in it }
        assertTrue(thanks.toString(), thanks.any { it.startsWith("Ordine S") && it.endsWith(" ricevuto") })
    }

    /** The clickable rows of the shown list, by their logo's description. */
    private fun described(view: View): Map<String, View> = when {
        view.visibility != View.VISIBLE -> emptyMap()
        view.contentDescription != null && (view.parent as? View)?.isClickable == true -> mapOf(view.contentDescription.toString() to view.parent as View)
        view is ViewGroup -> (0 until view.childCount).fold(emptyMap()) { all, i -> all + described(view.getChildAt(i)) }
        else -> emptyMap()
    }

    /** The texts of the shown checked rows (the chosen address, slot, payment). */
    private fun checked(view: View): List<String> = when (view) {
        is CheckedTextView -> listOfNotNull(view.text.toString().takeIf { view.isChecked })
        is ViewGroup -> (0 until view.childCount).flatMap { checked(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
