/*
 * Starts the whole app on the cart deep link with a signed-in session against the test backend,
 * after a PUT puts two of product 1001 into store 10's cart. It finds the row's button by walking
 * the semantics trees of every Compose root in the window and invokes the click action directly.
 * On the replacements page it picks the only toggleable node, then reopens the cart to read the
 * chosen replacement.
 */
package app.cart.replacement

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** From the start, signed in with apples in the cart: the row's "Scegli sostituto" opens their replacements, the bananas are chosen, and the cart's row shows them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class CartReplacementButtonFromStartTest {

    @Test
    fun theRowsButtonChoosesAReplacement() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/cart", signedIn = true) {
            // The PUT must return 200; otherwise the cart has no apples row with a button to test.
            assertEquals(200, backend("PUT", "locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":2}]}"""))
        }
        app.waitFor { "Scegli sostituto" in it }
        // The row's button is enabled, as a finger needs it.
        val button = nodes(app.root).last { SemanticsActions.OnClick in it.config && "Scegli sostituto" in texts(it) }
        // Fails, with the node's config as the message, if the node is Disabled or its OnClick
        // action returns false.
        assertTrue("${button.config}", SemanticsProperties.Disabled !in button.config && button.config[SemanticsActions.OnClick].action!!.invoke())
        val page = app.waitFor { "Chiquita Banane" in it && "Nessuna sostituzione" in it }
        assertTrue("$page ${app.route()}", "Chiquita Banane" in page)

        // single fails unless the replacements page holds exactly one toggleable node. Its click
        // action must report true.
        assertTrue(nodes(app.root).single { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke())
        app.waitFor(30)
        // Reopening the cart deep link loads the cart again. The row must then show the
        // replacement the backend kept, not state carried over from the previous screen.
        app.open("rallenex://app/locations/1/stores/10/cart")
        val cart = app.waitFor { "Sostituto: Chiquita Banane" in it }
        assertTrue("$cart ${app.route()}", "Sostituto: Chiquita Banane" in cart && "Cambia sostituto" in cart)
    }

    // A Compose view may hold Android views (a fragment's screen) that hold Compose views again.
    private fun nodes(view: View): List<SemanticsNode> =
        ((view as? ViewRootForTest)?.let { generateSequence(listOf(it.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList() } ?: emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList()

    /**
     * Gathers the Text of a node and of every descendant, so a button whose label sits in a child
     * node still matches.
     */
    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * startBackend and stopBackend reuse StartScreenTest's backend, started once before the first
     * test and stopped after the last.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
