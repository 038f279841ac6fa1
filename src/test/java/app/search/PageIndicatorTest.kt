/*
 * Draws showPageIndicator in a Robolectric ComponentActivity and drives it through Compose
 * semantics without a Compose test rule. semanticsRoot walks the view tree down to the
 * ViewRootForTest and all() flattens its unmerged semantics tree, so the field can be found by its
 * actions. The text is a state held by the test, and onPageChange writes into it, so the field
 * shows whatever page the indicator reports back. Every action is followed by idle() so
 * recomposition runs before the next read.
 */
package app.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The page field of the page indicator: the user can delete the page number to type a new one.
 */
@RunWith(RobolectricTestRunner::class)
class PageIndicatorTest {

    /**
     * Ten 16 ms steps of the main looper, about 160 ms, so pending frames and recompositions run.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    private fun semanticsRoot(view: View): SemanticsNode? {
        // Depth-first; the first ViewRootForTest found supplies the semantics root.
        if (view is ViewRootForTest) return view.semanticsOwner.unmergedRootSemanticsNode
        if (view is ViewGroup) for (i in 0 until view.childCount) semanticsRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun deletingThePageNumberEmptiesTheField() {
        val text = mutableStateOf("5")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            app.theme.AppTheme {
                // A null page and an empty one both become "" in the state.
                showPageIndicator(text = text.value, label = "Pagina", maxValue = 10, onPageChange = { text.value = it?.toString().orEmpty() })
            }
        }
        idle()
        // The editable field is the only node with a SetText action; it is looked up again after
        // each change so the newest tree is read.
        fun field() = semanticsRoot(activity.window.decorView)!!.all().single { it.config.getOrNull(SemanticsActions.SetText) != null }

        // Sets the text to empty, as if the user had deleted the whole number.
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
        idle()

        assertEquals("", field().config[SemanticsProperties.EditableText].text)
    }
}
