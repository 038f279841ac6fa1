package app.list

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.start.StartScreenTest
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The store's search page from the start (the app opened by its link, against the backend stand-in):
 * it shows the recent searches; typing part of a product's name into the search field lists the
 * store's matching products as suggestions, and the keyboard's search action opens the results.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class SearchFromStartTest {

    private lateinit var root: View

    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach { walk(it) } }
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return all
    }

    private fun texts() = nodes().filter { !it.boundsInRoot.isEmpty }
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Draws a frame every 100 ms, as a device does, until [text] is on the screen (or [done] holds; 20 s at most). */
    private fun waitFor(text: String, done: () -> Boolean = { text in texts() }): List<String> {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        repeat(200) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            root.draw(Canvas(bitmap))
            StartScreenTest.crash?.let { throw AssertionError("the app crashed", it) }
            if (done()) return texts()
        }
        throw AssertionError("'$text' not shown: ${texts()}")
    }

    @Test
    fun typingListsTheStoresMatchingProductsAndSearchingOpensTheResults() {
        val context = RuntimeEnvironment.getApplication()
        // As StartScreenTest: Android creates the manifest's content providers and grants its permissions at start.
        context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
        }
        shadowOf(context).grantPermissions(*context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty())
        StartScreenTest.Backend.pointAppAt(context)
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launcher.component!!.className) as Class<Activity>
        val link = Uri.parse("rallenex://app/locations/1/stores/10/search")
        root = Robolectric.buildActivity(type, Intent(Intent.ACTION_VIEW, link).setComponent(launcher.component)).setup().get().window.decorView

        waitFor("Nessuna ricerca recente")
        // The page focuses its field 250 ms after the header; a user types once it has the focus (typing
        // into it before, the focus's input session can read the field's last layout, of the old text).
        fun field() = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        waitFor("the focused search field") { field().config.getOrNull(SemanticsProperties.Focused) == true }
        val field = field()
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("mele"))

        val shown = waitFor("Melinda Mele Golden")
        assertTrue(shown.toString(), "Suggerimenti" in shown && "Nessuna ricerca recente" !in shown)

        // The keyboard's search action opens the store's results for the term (the product list).
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        val results = waitFor("1 prodotti trovati")
        assertTrue(results.toString(), "Melinda Mele Golden, 1 kg" in results && "Suggerimenti" !in results)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
