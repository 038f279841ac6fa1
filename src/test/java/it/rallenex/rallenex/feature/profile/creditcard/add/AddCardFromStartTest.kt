package it.rallenex.rallenex.feature.profile.creditcard.add

import com.stripe.android.view.CardMultilineWidget
import feature.SignedInStart
import it.rallenex.rallenex.R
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
 * "Aggiungi carta" in the personal area's payment methods opens the app's own card form, loaded from the personal area;
 * a typed card becomes Stripe's payment method (its stand-in) and is added, listed with its brand and last four digits.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class AddCardFromStartTest {

    @Test
    fun aTypedCardIsAddedAndListed() {
        val app = SignedInStart("rallenex://app/profile/payments", signedIn = true)
        assertTrue(app.waitFor { "Aggiungi carta" in it }.contains("Aggiungi carta"))
        assertTrue(app.tap("Aggiungi carta"))
        val texts = app.waitFor { "Aggiungi una carta" in it && "Salva" in it }
        assertTrue(texts.toString(), "Aggiungi una carta" in texts && "Salva" in texts)

        app.root.findViewById<CardMultilineWidget>(R.id.card_form).apply { setCardNumber("5555555555554444"); setExpiryDate(12, 2029); setCvcCode("123") }
        assertTrue(app.tap("Salva"))
        val cards = app.waitFor { "•••• 4444" in it }
        assertTrue(cards.toString(), "MASTERCARD" in cards && "•••• 4444" in cards && "Aggiungi una carta" !in cards)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
