package feature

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
import it.rallenex.rallenex.data.model.authentication.User
import it.rallenex.rallenex.start.StartScreenTest
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app from the start (as StartScreenTest runs it, against the backend stand-in that the test class
 * starts with StartScreenTest.startBackend()), opened by a link, optionally with the seed's user signed
 * in the way the sign-in page leaves it: the server's token kept by the app's AccountSession.
 * The test class needs StartScreenTest's @Config (the manifest's Application) and GraphicsMode NATIVE.
 */
class SignedInStart(link: String, signedIn: Boolean) {

    val root: View
    private val activity: Activity
    private val bitmap: Bitmap

    init {
        val context = RuntimeEnvironment.getApplication()
        context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
        }
        shadowOf(context).grantPermissions(*context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty())
        StartScreenTest.Backend.pointAppAt(context)
        if (signedIn) {
            val signIn = URL("http://127.0.0.1:${StartScreenTest.Backend.port}/user/api/local/signin").openConnection() as HttpURLConnection
            signIn.requestMethod = "POST"
            signIn.doOutput = true
            signIn.setRequestProperty("Content-Type", "application/json")
            signIn.outputStream.use { it.write("""{"email":"mario.rossi@example.com","password":"Password1"}""".toByteArray()) }
            val token = signIn.getHeaderField("X-S24-Auth-Token")
            val component = (context as app.providers.ValueProvider<*>).get() as app.di.AppComponent
            component.accountSessionProvider.get().saveUser(User("501", "mario.rossi@example.com", token))
        }
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launcher.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launcher.component)).setup().get()
        this.activity = activity
        root = activity.window.decorView
        bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    }

    /** Lets the app run (a frame drawn every 100 ms, as a device does) until [done] holds for the screen's text, at most [frames] frames. */
    fun waitFor(frames: Int = 100, done: (List<String>) -> Boolean = { false }): List<String> {
        var text = texts()
        repeat(frames) {
            if (done(text)) return text
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            bitmap.eraseColor(0)
            root.draw(Canvas(bitmap))
            StartScreenTest.crash?.let { throw AssertionError("the app crashed", it) }
            text = texts()
        }
        return text
    }

    /** Taps the clickable element that holds [label]. */
    fun tap(label: String): Boolean = composeRoots().any { tap(it.semanticsOwner.unmergedRootSemanticsNode, label, null) }

    /** Types [text] into the screen's first text field. */
    fun type(text: String): Boolean = composeRoots().firstNotNullOfOrNull { field(it.semanticsOwner.unmergedRootSemanticsNode) }
        ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) == true

    /** The clickable elements of the screen that show no text (icons), top to bottom, left to right. */
    fun icons(): List<SemanticsNode> = composeRoots().flatMap { clickables(it.semanticsOwner.unmergedRootSemanticsNode) }
        .filter { it.config.getOrNull(SemanticsProperties.Text) == null && it.children.none { c -> c.config.getOrNull(SemanticsProperties.Text) != null } }
        .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))

    fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action?.invoke()

    /** The route of the screen shown (for a failure's message). */
    fun route(): String? = (activity as? it.rallenex.rallenex.feature.root.RootActivity)?.navController?.currentBackStack?.value?.map { it.destination.route }?.toString()

    fun texts(): List<String> = mutableListOf<String>().also { collect(root, it) }

    private fun composeRoots(view: View = root): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + node.children.flatMap { clickables(it) }

    private fun field(node: SemanticsNode): SemanticsNode? =
        node.takeIf { it.config.getOrNull(SemanticsActions.SetText) != null } ?: node.children.firstNotNullOfOrNull { field(it) }

    private fun tap(node: SemanticsNode, label: String, clickable: SemanticsNode?): Boolean {
        val target = node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: clickable
        if (target != null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) {
            return target.config[SemanticsActions.OnClick].action?.invoke() == true
        }
        return node.children.any { tap(it, label, target) }
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, into)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    private fun collect(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) into += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) into += it.text }
        node.children.forEach { collect(it, into) }
    }
}
