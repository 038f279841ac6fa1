package app.login

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.start.StartScreenTest
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app opened by a link from its start, as StartScreenTest opens it (the manifest's launcher
 * activity, its providers and permissions, the backend stand-in that StartScreenTest.startBackend
 * started), driven as a user drives it: typing into and tapping the screen's own elements. One a test
 * class: the app's process-wide SDKs (ML Kit, Segment) start once a JVM, as once a process on Android.
 */
class AppFromStart(link: String) {
    val context = RuntimeEnvironment.getApplication()
    private val activity: Activity
    val root: View

    init {
        context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
        }
        shadowOf(context).grantPermissions(*context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty())
        StartScreenTest.Backend.pointAppAt(context)
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launcher.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(type, Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launcher.component)).setup().get()
        root = activity.window.decorView
    }

    /**
     * Draws a frame every 100 ms, as a device does, until the screen shows [text] (20 s at most); the texts
     * on the screen (Compose elements laid out off the screen do not count).
     */
    fun waitFor(text: String): List<String> {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        var texts = emptyList<String>()
        var shown = 0
        repeat(200) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            root.draw(Canvas(bitmap))
            StartScreenTest.crash?.let { throw AssertionError("the app crashed", it) }
            texts = nodes().filter { !it.boundsInRoot.isEmpty }.flatMap { textsOf(it) } + viewTexts(root)
            // Shown means still shown three frames on (not a first frame before an animation moves it away).
            shown = if (text in texts) shown + 1 else 0
            if (shown == 3) return texts
        }
        throw AssertionError("'$text' not shown: $texts")
    }

    /** Types [value] into the text field labelled [label]. */
    fun type(label: String, value: String) {
        val field = nodes().first { n -> n.config.getOrNull(SemanticsActions.SetText) != null && n.children.any { label in textsOf(it) } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        frames(5)
    }

    /** Taps the element that shows [text] (the nearest clickable one holding it). */
    fun tap(text: String) {
        val target = nodes().filter { text in textsOf(it) }.firstNotNullOf { node ->
            generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        frames(5)
    }

    /** Lets the app run for [count] frames of 100 ms (the screen recomposes what the input changed). */
    private fun frames(count: Int) = repeat(count) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The texts of the screen's Android views (the screens that are fragments). */
    private fun viewTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach { walk(it) }
        }
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return all
    }
}
