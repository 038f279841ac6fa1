package it.rallenex.rallenex.feature.profile.brivarel

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import java.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * "Dati personali" → "Modifica i tuoi dati": a birth date the server refuses (under 18) shows its message and the form
 * stays; a valid one and the gender picked are sent on "Conferma" (PUT profile), the confirmation shows, and "Dati
 * personali" then shows the birth date.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class BrivaRelSaveFromStartTest {

    @Test
    fun refusedBirthDateShowsItsMessageAndAValidOneIsSaved() {
        val app = SignedInStart("rallenex://app/profile/personal-information", signedIn = true)
        assertTrue(app.waitFor { "Modifica i tuoi dati" in it }.contains("Data di nascita"))
        assertTrue(app.tap("Modifica i tuoi dati"))
        app.waitFor { "Come ti identifichi?" in it }
        // Day, month and year fields, then the "Uomo" radio button.
        val (day, month, year) = views(app.root, EditText::class.java).take(3)
        day.setText("12")
        month.setText("05")
        year.setText("${LocalDate.now().year - 10}")
        views(app.root, RadioButton::class.java).first { it.text.toString() == "Uomo" }.performClick()
        app.waitFor(5)
        assertTrue(app.tap("Conferma"))
        val refused = app.waitFor { "Devi essere maggiorenne" in it }
        assertTrue("$refused", "Devi essere maggiorenne" in refused && "Come ti identifichi?" in refused)
        year.setText("1985")
        app.waitFor(5)
        assertTrue(app.tap("Conferma"))
        assertTrue(app.waitFor { "Profilo aggiornato" in it }.contains("Profilo aggiornato"))
        app.open("/profile/personal-information")
        val page = app.waitFor { "1985-05-12" in it }
        assertTrue("$page", "1985-05-12" in page)
    }

    private fun <T : View> views(view: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(view) && view.isShown }?.cast(view)) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList()

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
