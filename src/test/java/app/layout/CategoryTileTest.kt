package app.layout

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
import app.architecture.OnLinkClick
import app.architecture.UiAction
import it.rallenex.rallenex.data.model.Category
import it.rallenex.rallenex.data.model.DynamicStringComponent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The categories page and the store's category row: a category widget, drawn the way the screens
 * draw widgets, shows its name inside its tile (it used to get no height under the picture), and a
 * tap on the tile opens the category's link.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryTileTest {

    private fun semanticsRoot(view: View): SemanticsNode? {
        if (view is ViewRootForTest) return view.semanticsOwner.unmergedRootSemanticsNode
        if (view is ViewGroup) for (i in 0 until view.childCount) semanticsRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun aCategoryTileShowsItsNameAndATapOpensTheCategory() {
        val category = Category(
            widgetId = "cat-1", widgetType = "category",
            name = listOf(DynamicStringComponent("Frutta e verdura", null, null, null, null, null, null)),
            image = null, link = "/locations/1/stores/10/categories/1", cardColor = null,
        )
        val actions = mutableListOf<UiAction>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { app.theme.AppTheme { category.renderItem(onUIAction = { actions += it }) } }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

        val name = semanticsRoot(activity.window.decorView)!!.all()
            .single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Frutta e verdura" } == true }
        // At least one line of the 12/16 sp name fits the tile (the screens draw at their density).
        assertTrue("name height ${name.size.height}", name.size.height >= name.layoutInfo.density.run { 16.0f * fontScale * density }.toInt())

        // A finger's tap on the tile (a touch, as a user taps: a disabled card ignores it).
        val tile = generateSequence(name) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        val centre = tile.boundsInWindow.center
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, centre.x, centre.y, 0))
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        }
        assertEquals(listOf<UiAction>(OnLinkClick("/locations/1/stores/10/categories/1")), actions)
    }
}
