/*
 * Drives the app through StartDriver, which signs in and fills the cart through the backend's HTTP
 * API using the returned token, then opens the replacements deep link for product 1001. The choice
 * is verified on the backend rather than on screen, by polling the same replacements endpoint for
 * a selected entry. The switch is found by walking the Compose roots for nodes that have a
 * toggleable state.
 */
package app.cart.replacement

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import it.rallenex.rallenex.feature.cart.StartDriver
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
 * From the start, signed in with apples in the cart: the apples' replacements page (the cart's link) switches the
 * bananas on as their replacement, which the cart keeps; "Nessuna sostituzione" then clears it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ReplacementsFromStartTest {

    @Test
    fun aReplacementIsChosenAndThenSkipped() {
        val app = StartDriver()
        val token = app.signIn("mario.rossi@example.com", "Password1")
        app.call("PUT", "/sm/api/locations/1/stores/10/cart", """{"items":[{"id":"1001","quantity":2}]}""", token)
        app.open("rallenex://app/locations/1/stores/10/replacements/1001")
        app.waitFor { "Chiquita Banane" in it && "Nessuna sostituzione" in it }

        // kept reads the backend afresh each time it runs. It holds while the response text
        // contains "selected":true, so waitFor can poll it, first until the choice is saved and
        // later until it is cleared.
        val kept = { app.call("GET", "/sm/api/locations/1/stores/10/replacements/1001", null, token).contains("\"selected\":true") }
        // The page must hold exactly one switch. Its click action is invoked directly and must
        // return true.
        assertTrue(switches(app.root).single().config[SemanticsActions.OnClick].action!!.invoke())
        app.waitFor { kept() }
        // The page reloads after the choice: its skip button is tapped once it shows again.
        app.waitFor { "Nessuna sostituzione" in it && app.click("Nessuna sostituzione") }
        // After skipping, the backend may no longer report any replacement as selected.
        app.waitFor { !kept() }
    }

    /**
     * A Compose root is searched through its semantics tree only, level by level, until a level
     * has no children. A ViewGroup that is not a Compose root is searched child by child, and any
     * other view adds nothing.
     */
    private fun switches(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.toList()
        is ViewGroup -> (0 until view.childCount).flatMap { switches(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Shares StartScreenTest's backend, started before the first test and stopped after the last.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
