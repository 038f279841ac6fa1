/*
 * Signs in through the real login form against the backend started in the companion object, then
 * opens the logout sheet from the personal area. It confirms the sheet by invoking the confirm
 * button's click action on its semantics node. The test then waits for the signed-out start page
 * and checks, through the application's AppComponent, that the account session holds no user.
 */
package app.ui.logout

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.login.AppFromStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Signed in on the login page, the personal area's "Esci" opens the logout sheet; its own "Esci" signs out and opens the signed-out start page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class LogoutFromStartTest {

    @Test
    fun confirmedLogoutSignsOut() {
        // Signed in on the login page: no push status is stored yet.
        val app = AppFromStart("rallenex://app/login?next_link=/profile")
        app.waitFor("Bentornato!")
        app.type("Email", "mario.rossi@example.com")
        app.type("Password", "Password1")
        app.tap("Accedi")
        app.waitFor("Esci")
        app.tap("Esci")
        app.waitFor("Vuoi uscire?")
        // The sheet's "Esci" is the last one on the screen (the menu's stays below it).
        val confirm = roots(app.root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .last { it.config.getOrNull(SemanticsActions.OnClick) != null && nodes(it).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Esci" } == true } }
        // confirm is the last clickable node, across every Compose root, whose subtree holds an
        // "Esci" text. Its OnClick action is called directly instead of dispatching touches.
        confirm.config[SemanticsActions.OnClick].action!!.invoke()
        val texts = app.waitFor("Accedi")
        assertTrue(texts.toString(), "Accedi" in texts && "Vuoi uscire?" !in texts)
        // The application serves the dependency graph through ValueProvider. The account session
        // taken from its AppComponent must hold no user after logout.
        val component = (RuntimeEnvironment.getApplication() as app.providers.ValueProvider<*>).get() as app.di.AppComponent
        assertNull(component.accountSessionProvider.get().getUser())
    }

    /**
     * Lazily yields every Compose root in the hierarchy: the view itself first, then each child
     * depth first.
     */
    private fun roots(view: View): Sequence<ViewRootForTest> = sequenceOf(view).filterIsInstance<ViewRootForTest>() +
        if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { roots(view.getChildAt(it)) } else emptySequence()

    /**
     * Pre-order walk over a semantics node and all its descendants.
     */
    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { nodes(it) }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
