/*
 * Renders VelbeViaWidget in a bare ComponentActivity from a mutable state holding one banner, then
 * swaps in a second banner while the widget stays composed. It then finds the only clickable
 * semantics node and invokes its click. The recorded UI actions must end with a link click for the
 * second banner's link, so a click handler that kept the first banner's link fails.
 */
package velbevia

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.architecture.OnLinkClick
import app.architecture.UiAction
import it.rallenex.rallenex.data.model.VelbeVia
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A banner that the screen replaces while it stays on the screen opens the new banner's link. */
@RunWith(RobolectricTestRunner::class)
class VelbeViaWidgetTest {

    /**
     * Returns the first Compose root found in a depth-first walk of the view hierarchy, or null if
     * there is none.
     */
    private fun semanticsRoot(view: View): SemanticsNode? {
        if (view is ViewRootForTest) return view.semanticsOwner.unmergedRootSemanticsNode
        if (view is ViewGroup) for (i in 0 until view.childCount) semanticsRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Lists this node followed by all its descendants, in pre-order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun banner(id: String, link: String) =
        VelbeVia(id, "velbe-via", null, "http://127.0.0.1:9/$id.png", null, link, null, null, null)

    @Test
    fun aReplacedBannerOpensTheNewLink() {
        val shown = mutableStateOf(banner("b1", "/promo/1"))
        val actions = mutableListOf<UiAction>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { app.theme.AppTheme { VelbeViaWidget(shown.value) { actions += it } } }
        // Five 16 ms steps of the main looper let composition and layout run before the state
        // changes; the same wait after the swap lets the new banner recompose.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

        shown.value = banner("b2", "/promo/2")
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        semanticsRoot(activity.window.decorView)!!.all()
            .single { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(OnLinkClick("/promo/2"), actions.last())
    }
}
