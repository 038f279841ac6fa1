/*
 * Opens the cart deep link signed in, after a setup lambda has put 11 of item 1001 in the cart
 * through the backend and asserted a 200 status. The test goes to the checkout, opens a product's
 * replacements with "Scegli", toggles the one toggleable node found in the Compose semantics
 * trees, then goes back. Back on the checkout, it checks that the route still contains "checkout"
 * and that the saved choice is shown. Failure messages carry the shown texts and the route.
 */
package it.rallenex.rallenex.feature.checkout.replacements

import androidx.compose.ui.semantics.SemanticsActions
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

/** From the start, the checkout's replacements section: a product's "Scegli" opens its replacements, the bananas are chosen, and the checkout shows them saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class CheckoutReplacementsFromStartTest {

    @Test
    fun aReplacementChosenInTheCheckoutIsSaved() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/cart", signedIn = true) {
            assertTrue(backend("PUT", "locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":11}]}""") == 200)
        }
        app.waitFor { "Vai alla cassa" in it }
        assertTrue(app.tap("Vai alla cassa"))
        val checkout = app.waitFor { "Sostituzioni" in it && "Scegli" in it }
        // The counter must read "0 sostituzioni scelte" before the tap; the message adds texts and
        // route for diagnosis.
        assertTrue("$checkout ${app.route()}", "0 sostituzioni scelte" in checkout && app.tap("Scegli"))

        val page = app.waitFor { "Chiquita Banane" in it && "Nessuna sostituzione" in it }
        assertTrue("$page ${app.route()}", "Chiquita Banane" in page)
        // single() fails unless exactly one toggle is on screen. Its click action is invoked
        // through semantics rather than by a tap.
        assertTrue(toggles(app.root).single().config[SemanticsActions.OnClick].action!!.invoke())
        app.waitFor(30)
        app.back()
        val saved = app.waitFor { texts -> texts.any { "Sostituto: Chiquita Banane" in it } }
        // The choice counts as saved only if the checkout shows the substitute, a counter of 1 and
        // a "Modifica" action.
        assertTrue("$saved ${app.route()}", app.route().orEmpty().contains("checkout") && "1 sostituzioni scelte" in saved && "Modifica" in saved)
    }

    /**
     * Walks the view tree. For each Compose root it collects the unmerged semantics tree level by
     * level, and generateSequence stops at the first level without children. It keeps nodes
     * carrying a ToggleableState, then adds the same search over every child view.
     */
    private fun toggles(view: android.view.View): List<SemanticsNode> =
        ((view as? androidx.compose.ui.platform.ViewRootForTest)?.let { generateSequence(listOf(it.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList() } ?: emptyList<SemanticsNode>())
            .filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } +
            if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { toggles(view.getChildAt(it)) } else emptyList()

    /**
     * Shares StartScreenTest's backend for this class's lifetime.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
