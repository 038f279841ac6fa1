package app.card

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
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
import org.robolectric.shadows.ShadowDialog

/**
 * "Metodi di pagamento": a card's "Elimina" asks for confirmation; confirmed, the page reloads without that card, and the
 * card that moves up into its place shows itself (not the deleted one).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class PaymentCardDeleteFromStartTest {

    @Test
    fun confirmedDeleteRemovesTheCard() {
        val app = SignedInStart("rallenex://app/profile/payments", signedIn = true)
        assertTrue(app.waitFor { "•••• 3155" in it }.containsAll(listOf("•••• 4242", "•••• 3155")))
        assertTrue(app.tap("Elimina"))
        app.waitFor(5)
        val confirm = roots(ShadowDialog.getLatestDialog().window!!.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .last { it.config.getOrNull(SemanticsActions.OnClick) != null && nodes(it).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Elimina" } == true } }
        app.click(confirm)
        val texts = app.waitFor { "•••• 4242" !in it }
        assertTrue(texts.toString(), "•••• 4242" !in texts && "•••• 3155" in texts)
    }

    private fun roots(view: View): Sequence<ViewRootForTest> = sequenceOf(view).filterIsInstance<ViewRootForTest>() +
        if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { roots(view.getChildAt(it)) } else emptySequence()

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { nodes(it) }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
