/*
 * Opens the card form straight from its deep link while signed in, types a card into the Stripe
 * card widget and taps "Salva". The test passes when the generic error message appears and the
 * form's own title is still on screen. Both being shown means the app stayed on the form instead
 * of moving on.
 */
package it.rallenex.rallenex.feature.profile.creditcard.add

import android.view.View
import android.view.ViewGroup
import com.stripe.android.view.CardMultilineWidget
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

/** A card that the payment provider refuses (Stripe's declined test card, refused by its stand-in): the form stays, with the refusal shown. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class AddCardRefusedFromStartTest {

    @Test
    fun refusedCardStaysOnTheFormWithTheRefusal() {
        val app = SignedInStart("rallenex://app/profile/payment-method-form", signedIn = true)
        assertTrue(app.waitFor { "Salva" in it }.contains("Salva"))
        // !! fails the test if no card widget is found under the root.
        widget(app.root)!!.apply { setCardNumber("4000000000000002"); setExpiryDate(12, 2030); setCvcCode("123") }
        assertTrue(app.tap("Salva"))
        val texts = app.waitFor { "Something went wrong. Please try again later." in it }
        assertTrue(texts.toString(), "Something went wrong. Please try again later." in texts && "Aggiungi una carta" in texts)
    }

    /**
     * Searches depth-first in child order and returns the first CardMultilineWidget it meets, the
     * view itself if it is one. Returns null when there is none.
     */
    private fun widget(view: View): CardMultilineWidget? = view as? CardMultilineWidget
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { widget(g.getChildAt(it)) } }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
