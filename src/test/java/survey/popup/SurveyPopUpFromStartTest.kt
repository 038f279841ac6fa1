/*
 * Starts the signed-in app on the survey popup deep link, using the backend that StartScreenTest
 * starts once for the whole class. After waiting for the Rispondi text, the test finds that
 * button's semantics node by walking every view under the root. It passes only if the button's
 * bottom edge lies between 1 and the root view's height in pixels. A button pushed below the
 * screen fails, and so does one with its bottom at 0.
 */
package survey.popup

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/** A survey's popup invitation from the start: its "Rispondi" button is laid out within the screen, not stretched off it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class SurveyPopUpFromStartTest {

    @Test
    fun thePopupShowsItsAnswerButtonOnTheScreen() {
        val app = SignedInStart("rallenex://app/survey/1/popup-invitation", signedIn = true)
        val texts = app.waitFor { "Rispondi" in it }
        // single fails if no node, or more than one node, has exactly the text Rispondi, so a
        // duplicate match also breaks the test.
        val button = nodes(app.root).single { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Rispondi") }
        // The failure message carries the visible texts and the button's bounds, so a failure
        // shows where the button was laid out.
        assertTrue("$texts ${button.boundsInWindow}", button.boundsInWindow.bottom in 1f..app.root.height.toFloat())
    }

    // Every semantics node of the screen's Compose views (the popup is a dialog window of its own).
    private fun nodes(view: View): List<SemanticsNode> =
        (if (view is ViewRootForTest) generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList() else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList())

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
