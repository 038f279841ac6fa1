package it.rallenex.rallenex.feature.checkout

import android.view.View
import it.rallenex.rallenex.R
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.appcompat.app.AlertDialog
import com.stripe.android.view.CardMultilineWidget
import it.rallenex.rallenex.feature.cart.StartDriver
import it.rallenex.rallenex.start.StartScreenTest
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * From the start, signed in with 12 apples (29,88 €) in the store's cart: the cart's "Vai alla cassa"
 * opens the checkout; a discount code is applied in its dialog and removed again; a delivery hour, the address and cash on delivery are chosen there (each
 * choice asks the backend's checkout again), the payment section shows Stripe's card form, and
 * "Conferma ordine" places the order and opens its thank-you page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class CheckoutStartTest {

    @Test
    fun aSignedInCartGoesThroughTheCheckoutsSteps() {
        val app = StartDriver()
        app.open("rallenex://app/locations/1/stores/10")
        app.waitFor { "Cart" in it }
        val token = app.signIn("mario.rossi@example.com", "Password1")
        app.call("PUT", "/sm/api/locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":12}]}""", token)

        assertTrue(app.click("Cart"))
        app.waitFor { "Prodotti (12)" in it && "Vai alla cassa" in it }
        assertTrue(app.click("Vai alla cassa"))

        // Each delivery hour shows its time once, its price at the end.
        assertTrue(app.waitFor { "Cassa" in it && "09:00 - 11:00" in it }.count { it == "09:00 - 11:00" } == 1)
        // What the checkout does not send (meal vouchers, notes, a code to remove) stays hidden: no empty rows.
        assertTrue(listOf(R.id.meal_vouchers_view, R.id.notes_section, R.id.checkout_remove_discount_code_btn).none { app.root.findViewById<View>(it).isShown })
        // The terms row (loading_view in the first commit) shows with the store's overage label.
        val terms = app.root.findViewById<CheckBox>(R.id.terms_check_box)
        assertTrue(terms.isShown && terms.parent == app.root.findViewById(R.id.loading_view) && terms.text.startsWith("Accetto eventuali eccedenze"))
        assertTrue(app.root.findViewById<ImageView>(R.id.terms_info_icon).drawable != null)
        assertTrue(app.click("Hai un codice sconto?"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.tiet_value)!!.setText("BENVENUTO5")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor { "Rimuovi" in it }
        assertTrue(app.click("Rimuovi"))
        app.waitFor { "Rimuovi" !in it }
        assertTrue(app.click("09:00 - 11:00"))
        app.waitFor { LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.ITALY)) in it || it.any { text -> text.startsWith("Casa") } }
        app.waitFor { it.any { text -> text.startsWith("Casa") } }
        // The address list is as high as itself (not as the hidden address form): the payment section follows on screen.
        app.root.findViewById<ViewSwitcher>(R.id.addressSwitcher).let { assertTrue(it.height == it.currentView.height) }
        assertTrue(app.click("Casa", prefix = true))
        app.waitFor { "Contanti alla consegna" in it }
        assertTrue(app.click("Contanti alla consegna"))

        val checkout = app.waitFor { "Via Torino 12, 20123 Milano (MI)" in it && "Conferma ordine 33,78 €" in it }
        assertTrue(checkout.toString(), "09:00 - 11:00" in checkout && "Aggiungi una carta" in checkout)
        assertTrue(cardWidgets(app.root).any { it.isAttachedToWindow })

        // The order is placed and the server's next link, its thank-you page, opens.
        assertTrue(app.click("Conferma ordine 33,78 €"))
        val thanks = app.waitFor { "Grazie!" in it }
        assertTrue(thanks.toString(), "Ordine S9002 ricevuto" in thanks && "In attesa di pagamento: 33,78 €" in thanks)
    }

    private fun cardWidgets(view: View): List<CardMultilineWidget> = when (view) {
        is CardMultilineWidget -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cardWidgets(view.getChildAt(it)) }
        else -> emptyList()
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
