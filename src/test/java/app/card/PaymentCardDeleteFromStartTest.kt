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
 * card that moves up into its place shows itself (not the deleted one); an address of "Dati personali" likewise.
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
        app.click(confirmButton())
        val texts = app.waitFor { "•••• 4242" !in it }
        assertTrue(texts.toString(), "•••• 4242" !in texts && "•••• 3155" in texts)
        // An address card of "Dati personali" goes the same way (DELETE customer/addresses/{id} with the card's origin).
        app.open("/profile/personal-information")
        assertTrue(app.waitFor { "Casa" in it }.contains("Casa"))
        assertTrue(app.tap("Elimina"))
        app.waitFor(5)
        app.click(confirmButton())
        val after = app.waitFor { "Casa" !in it }
        assertTrue(after.toString(), "Casa" !in after && "Aggiungi indirizzo" in after)
    }

    // The confirmation dialog's own "Elimina" (the dialog is a window of its own).
    private fun confirmButton() = roots(ShadowDialog.getLatestDialog().window!!.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .last { it.config.getOrNull(SemanticsActions.OnClick) != null && nodes(it).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Elimina" } == true } }

    private fun roots(view: View): Sequence<ViewRootForTest> = sequenceOf(view).filterIsInstance<ViewRootForTest>() +
        if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { roots(view.getChildAt(it)) } else emptySequence()

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { nodes(it) }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
