/*
 * Starts the app signed out on a category deep link, against the backend that StartScreenTest
 * starts once for the class. It waits until "2 prodotti" is on screen, then compares the bounds in
 * the root of the results text and of the "Filtra e ordina" label. Nodes are found by exact text,
 * searching every Compose root in the activity's view hierarchy.
 */
package app.filters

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

/** A category's list with no filter chosen (no count badge): the filters bar lays out its label beside the results. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class FiltersBarFromStartTest {

    @Test
    fun theBarWithoutABadgeShowsItsLabel() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/categories/101", signedIn = false)
        app.waitFor { "2 prodotti" in it }
        val results = node(app.root, "2 prodotti")!!.boundsInRoot
        val label = node(app.root, "Filtra e ordina")!!.boundsInRoot
        // The label must have width, start at or after the right edge of the results and begin
        // above their bottom, so it sits on the same row to their right; on failure the message
        // prints both rectangles.
        assertTrue("$results $label", label.width > 0 && label.left >= results.right && label.top < results.bottom)
    }

    /**
     * Walks the views depth first. A Compose root is searched through its unmerged semantics tree,
     * any other ViewGroup through its children, and the first match wins.
     */
    private fun node(view: View, text: String): SemanticsNode? =
        (view as? ViewRootForTest)?.let { node(it.semanticsOwner.unmergedRootSemanticsNode, text) }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { node(g.getChildAt(it), text) } }

    /**
     * Checks this node's own Text entries first, then its children depth first; the unmerged tree
     * keeps each text on its own node with its own bounds.
     */
    private fun node(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: node.children.firstNotNullOfOrNull { node(it, text) }

    /**
     * One backend serves every test in the class: it starts before the first test and stops after
     * the last.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
