/*
 * Starts the app signed in from a product's deep link through SignedInStart. It opens the note
 * editor by tapping its label, puts text straight into the first EditText on screen and waits for
 * the counter to show the byte count. The backend the app talks to is started once for the class
 * through StartScreenTest and stopped after it.
 */
package app.helpers

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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

/** The product note from the start: its helper counts the note's bytes of the 255 allowed as it is typed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class NoteByteCounterFromStartTest {

    /**
     * Depth-first search of the view tree that returns the first EditText found, or null when the
     * tree has none.
     */
    private fun field(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { field(group.getChildAt(it)) } }

    @Test
    fun theNotesHelperCountsTheTypedBytes() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/products/1001", signedIn = true)
        app.waitFor { "Aggiungi una nota" in it }
        assertTrue(app.tap("Aggiungi una nota"))
        // On failure, the message shows the texts on screen and the current route.
        assertTrue("${app.texts()} ${app.route()}", "0/255" in app.waitFor { "0/255" in it })

        // "è" is two bytes in UTF-8: 6 characters, 7 bytes.
        field(app.root)!!.setText("Ciao è")
        // setText bypasses the keyboard, so the counter updates asynchronously and must be waited
        // for.
        val texts = app.waitFor(20) { "7/255" in it }
        assertTrue(texts.toString(), "7/255" in texts)
    }

    companion object {
        /**
         * The backend is started once for the class's tests and stopped after all of them.
         */
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
