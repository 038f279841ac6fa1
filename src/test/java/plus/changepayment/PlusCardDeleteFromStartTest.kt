/*
 * Runs the whole signed-in app under Robolectric with native graphics against the backend that
 * StartScreenTest starts once for the class and stops afterwards. It opens the subscription
 * payment-method deep link, deletes the first card through its confirmation dialog, and checks the
 * reloaded page.
 */
package plus.changepayment

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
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
import org.robolectric.shadows.ShadowDialog

/** The subscription's card page: a card's delete icon asks for confirmation; confirmed, the card leaves the reloaded page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class PlusCardDeleteFromStartTest {

    @Test
    fun confirmedDeleteRemovesTheCard() {
        val app = SignedInStart("rallenex://app/profile/subscription/payment-method", signedIn = true)
        // waitFor returns the screen texts once the predicate holds; the first card's masked
        // number must be showing before anything is clicked.
        assertTrue(app.waitFor { "•••• 4242" in it }.contains("•••• 4242"))
        // The first card's delete icon, at the end of its row.
        app.click(app.icons().first { it.boundsInRoot.left > app.root.width / 2 })
        app.waitFor(5)
        // The dialog has its own window, so its Compose roots are found by walking its decor view.
        // The confirm button is the last clickable node whose subtree holds the text Elimina.
        val confirm = roots(ShadowDialog.getLatestDialog().window!!.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .last { it.config.getOrNull(SemanticsActions.OnClick) != null && nodes(it).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Elimina" } == true } }
        app.click(confirm)
        val texts = app.waitFor { "•••• 4242" !in it }
        // The second card must still be listed, showing that the page reloaded rather than
        // emptied; the collected texts serve as the failure message.
        assertTrue(texts.toString(), "•••• 4242" !in texts && "•••• 3155" in texts)
    }

    /**
     * Depth-first walk of the view tree that yields every view that is a Compose test root, each
     * view before its children.
     */
    private fun roots(view: android.view.View): Sequence<ViewRootForTest> = sequenceOf(view).filterIsInstance<ViewRootForTest>() +
        if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { roots(view.getChildAt(it)) } else emptySequence()

    /**
     * Pre-order walk of the unmerged semantics tree, so text nodes nested inside a button are
     * visited too.
     */
    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { nodes(it) }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
