/*
 * Opens a store page from a deep link and finds the header text by walking the Compose semantics
 * trees under the root view. It then taps the text's centre with raw touch events. The test waits
 * for the store info texts to appear, which shows the tap reached the link. The backend started by
 * the companion object must be running before SignedInStart opens the route.
 */
package app.ui.compose2

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** From the start, a finger's tap on the link in the store page's header text opens the linked page: the store's info sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class StoreHeaderLinkFromStartTest {

    /**
     * Collects the unmerged semantics nodes of every visible Compose root under a view, depth
     * first. A view that is not VISIBLE drops its whole subtree, so text in hidden views is never
     * matched.
     */
    private fun nodes(view: View): List<SemanticsNode> {
        if (view.visibility != View.VISIBLE) return emptyList()
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return (if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList()
    }

    @Test
    fun theHeaderTextsLinkOpensTheStoresInfoSheet() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10", signedIn = false)
        app.waitFor { "Tutti i prodotti" in it && "Info negozio" in it }
        // The header's text is drawn by a ClickableText, which has no click in its semantics: a finger's tap on it.
        val label = nodes(app.root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Info negozio" } }
        val centre = label.boundsInWindow.center
        val time = android.os.SystemClock.uptimeMillis()
        // Down and up share one down time and are each stamped 50 ms later. Idling the main looper
        // for 50 ms after each event lets the app handle it before the next one arrives.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            app.root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, centre.x, centre.y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val info = app.waitFor { "Orari di consegna" in it && "Consegna: 3,90 €" in it }
        // The current route is in the failure message, so a wrong destination shows where the tap
        // went.
        assertTrue("$info ${app.route()}", "Informazioni" in info && "Consegna: 3,90 €" in info)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
