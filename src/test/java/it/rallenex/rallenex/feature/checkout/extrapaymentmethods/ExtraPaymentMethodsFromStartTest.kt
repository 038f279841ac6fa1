package it.rallenex.rallenex.feature.checkout.extrapaymentmethods

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The checkout's extra payment methods from the start: the payment section's button opens their list, a chosen bank comes back selected. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ExtraPaymentMethodsFromStartTest {

    @Test
    fun aChosenBankIsTheCheckoutsPayment() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/cart", signedIn = true) {
            assertTrue(backend("PUT", "locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":11}]}""") == 200)
        }
        app.waitFor { "Vai alla cassa" in it }
        assertTrue(app.tap("Vai alla cassa"))
        app.waitFor { "Pagamento" in it }
        assertTrue(app.tap("Pagamento"))
        app.waitFor { "Altri metodi di pagamento" in it }
        assertTrue("${app.texts()} ${app.route()}", app.tap("Altri metodi di pagamento"))

        val list = app.waitFor { "Bonifico online: scegli la tua banca" in it }
        assertTrue("$list ${app.route()}", "Bonifico online: scegli la tua banca" in list && app.route().orEmpty().contains("extra-payment-methods"))
        val banks = described(app.root)
        assertTrue("$banks", banks.keys == setOf("Intesa Sanpaolo", "UniCredit", "BPER Banca"))
        assertTrue(banks.getValue("UniCredit").performClick())

        app.waitFor { "UniCredit" in it }
        val row = checked(app.root)
        assertTrue("${app.texts()} ${app.route()}", app.route().orEmpty().contains("checkout") && row?.text == "UniCredit" && row.isChecked)
    }

    /** The clickable rows of the shown list, by their logo's description. */
    private fun described(view: View): Map<String, View> = when {
        view.visibility != View.VISIBLE -> emptyMap()
        view.contentDescription != null && (view.parent as? View)?.isClickable == true -> mapOf(view.contentDescription.toString() to view.parent as View)
        view is ViewGroup -> (0 until view.childCount).fold(emptyMap()) { all, i -> all + described(view.getChildAt(i)) }
        else -> emptyMap()
    }

    private fun checked(view: View): CheckedTextView? = when (view) {
        is CheckedTextView -> view.takeIf { it.isChecked }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { checked(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
