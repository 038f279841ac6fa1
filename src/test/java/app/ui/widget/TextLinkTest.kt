/*
 * Renders a Text widget with renderItem inside a Robolectric ComponentActivity, finds its Compose
 * semantics node, and sends real touch events to points computed from its text layout.
 * semanticsRoot and all locate the node whose text ends with the linked word. That node's
 * GetTextLayoutResult action supplies the character boxes that tapAt turns into window
 * coordinates. Every UiAction the widget emits is collected in actions, which is compared after
 * each tap.
 */
package app.ui.widget

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import app.architecture.OnLinkClick
import app.architecture.UiAction
import app.layout.renderItem
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Text
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A server text with a linked part (the terms in a disclaimer), drawn the way the screens draw
 * widgets: a finger's tap on the linked words opens their link; a tap on the plain words opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextLinkTest {

    /**
     * Depth-first search of the view tree that returns the unmerged semantics root of the first
     * Compose root view found, or null when there is none.
     */
    private fun semanticsRoot(view: View): SemanticsNode? {
        if (view is ViewRootForTest) return view.semanticsOwner.unmergedRootSemanticsNode
        if (view is ViewGroup) for (i in 0 until view.childCount) semanticsRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Lists the node and all its descendants in pre-order, so the text search also reaches nested
     * nodes.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun aTapOnTheLinkedWordsOpensTheirLinkAndElsewhereNothing() {
        val text = Text(
            widgetId = "t", widgetType = "text", style = Text.TextStyle.NORMAL, title = null,
            message = listOf(DynamicStringComponent("Continuando accetti i "), DynamicStringComponent("Termini", link = "/terms")),
            backgroundColor = null, textColor = null, titleIcon = null, titleIconRight = null, tracking = null,
        )
        val actions = mutableListOf<UiAction>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { app.theme.AppTheme { text.renderItem(onUIAction = { actions += it }) } }
        // Advances the main looper by ten 16 ms frames so composition and layout finish before the
        // semantics are read.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

        val node = semanticsRoot(activity.window.decorView)!!.all()
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.endsWith("Termini") } == true }
        // The action fills the list with the current layout result; single fails unless exactly
        // one result was added.
        val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
        fun tapAt(offset: Int) {
            // The centre of the character's box, shifted by the node's window position, gives that
            // character's point in window coordinates, which dispatchTouchEvent on the decor view
            // expects.
            val box = layout.getBoundingBox(offset)
            val x = node.boundsInWindow.left + box.center.x
            val y = node.boundsInWindow.top + box.center.y
            val time = android.os.SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Down and up share one down time and one event time at the same point, so the
                // pair reads as an immediate tap; frames are advanced after each event so the
                // gesture handling runs.
                activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, x, y, 0))
                repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
            }
        }

        // Offset 3 falls inside the first, unlinked component, so no action is expected.
        tapAt(3)
        assertEquals(listOf<UiAction>(), actions)
        // Two characters into the linked word lies inside the linked component, so exactly one
        // action carrying its link is expected.
        tapAt(layout.layoutInput.text.indexOf("Termini") + 2)
        assertEquals(listOf<UiAction>(OnLinkClick("/terms")), actions)
    }
}
