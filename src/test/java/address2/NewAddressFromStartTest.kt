/*
 * Drives the whole app under Robolectric from a signed-in start, against the backend that
 * StartScreenTest runs for the class, and fills the new-address form the way a user would. Text
 * fields are found by their hint through a recursive search of the view tree. The floor is chosen
 * through its list's click listener. Each step waits on the screen's visible texts before the next
 * one runs.
 */
package address2

import android.widget.ListView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import android.view.View
import android.view.ViewGroup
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
 * A new address from the personal area's form (opened with an empty address id): a postal code outside every area is
 * refused on the form; a covered one is saved as a new address and the form closes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class NewAddressFromStartTest {

    @Test
    fun newAddressIsRefusedOutsideTheAreasAndSavedInside() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10", signedIn = true)
        app.waitFor { "Supermercato Centrale" in it }
        app.open("/profile/address-form")
        assertTrue(app.waitFor { "Salva" in it }.contains("Indirizzo di consegna"))
        // The postal code 99999 is the one expected to fall outside every area.
        mapOf("Nome" to "Mario", "Cognome" to "Rossi", "Indirizzo" to "Via Roma", "Numero civico" to "1", "CAP" to "99999",
            "Città" to "Aosta", "Provincia" to "AO").forEach { (hint, text) -> field(app.root, hint)!!.editText!!.setText(text) }
        // The phone number goes through app.type instead of a hint lookup, and the test requires
        // that call to report success.
        assertTrue(app.type("3331234567"))
        // The floor picked from its list, then the elevator question it asks.
        val floor = app.root.findViewById<MaterialAutoCompleteTextView>(R.id.address_form_floor_field)
        // Calls the floor field's item listener directly with position 1, the second entry of its
        // adapter, on a throwaway ListView that carries that adapter.
        floor.onItemClickListener.onItemClick(ListView(floor.context).apply { adapter = floor.adapter }, null, 1, 1L)
        app.waitFor { "Sì" in it }
        app.tap("Sì")
        app.tap("Salva")
        // The refusal must appear on the form itself, so the texts returned by waitFor have to
        // contain the message.
        assertTrue(app.waitFor { "Il CAP 99999 non è coperto dal servizio" in it }.contains("Il CAP 99999 non è coperto dal servizio"))
        field(app.root, "CAP")!!.editText!!.setText("20121")
        app.tap("Salva")
        // Waits until Salva is gone. The assertion's message carries the texts seen, and the store
        // screen's text shows that the form closed back onto it.
        val texts = app.waitFor { "Salva" !in it }
        assertTrue(texts.toString(), "Salva" !in texts && "Supermercato Centrale" in texts)
    }

    /**
     * Searches depth-first, children in order, and returns the first TextInputLayout whose hint
     * equals the given text; it returns null when none matches.
     */
    private fun field(view: View, hint: String): TextInputLayout? = (view as? TextInputLayout)?.takeIf { it.hint?.toString() == hint }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it), hint) } }

    companion object {
        /**
         * The backend is shared with StartScreenTest and runs for the whole class: it starts
         * before the first test and stops after the last.
         */
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
