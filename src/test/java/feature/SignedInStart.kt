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
import org.robolectric.android.controller.ActivityController

/**
 * The app from the start (as StartScreenTest runs it, against the backend stand-in that the test class
 * starts with StartScreenTest.startBackend()), opened by a link, optionally with the seed's user signed
 * in the way the sign-in page leaves it: the server's token kept by the app's AccountSession; [before] runs
 * then, before the app starts. [start], if given, is the intent the app starts with instead of the link's.
 * The test class needs StartScreenTest's @Config (the manifest's Application) and GraphicsMode NATIVE.
 */
class SignedInStart(link: String, signedIn: Boolean, start: Intent? = null, before: SignedInStart.() -> Unit = {}) {

    lateinit var root: View
        private set
    /** The signed-in user's token (null for a guest). */
    var token: String? = null
        private set
    /** The activity that shows the app, as the test drives its lifecycle. */
    lateinit var controller: ActivityController<out Activity>
        private set
    private lateinit var activity: Activity
    private lateinit var bitmap: Bitmap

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
            this.token = token
            val component = (context as app.providers.ValueProvider<*>).get() as app.di.AppComponent
            component.accountSessionProvider.get().saveUser(User("501", "mario.rossi@example.com", token))
        }
        before()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launcher.component!!.className) as Class<Activity>
        takeOver(Robolectric.buildActivity(type, start ?: Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launcher.component)).setup())
    }

    /** From now on shows [next], the activity that took the app's place (e.g. the one a new link started). */
    fun takeOver(next: ActivityController<out Activity>) {
        controller = next
        activity = next.get()
        root = activity.window.decorView
        bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    }

    /** Follows [link] inside the running app, as a link tapped on a screen does (the app's navigator). */
    fun open(link: String) {
        val component = (RuntimeEnvironment.getApplication() as app.providers.ValueProvider<*>).get() as app.di.AppComponent
        component.navigationHandlerProvider.get().navigateWithArgs(link)
    }

    /** Goes back, as the device's back button does. */
    fun back() = (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()

    /** Calls the stand-in as the signed-in user (e.g. to fill the user's cart as another device would); the answer's status. */
    fun backend(method: String, path: String, json: String): Int {
        val call = URL("http://127.0.0.1:${StartScreenTest.Backend.port}/sm/api/$path").openConnection() as HttpURLConnection
        call.requestMethod = method
        call.doOutput = true
        call.setRequestProperty("Content-Type", "application/json")
        token?.let { call.setRequestProperty("Authorization", "Bearer $it") }
        call.outputStream.use { it.write(json.toByteArray()) }
        return call.responseCode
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

    /** Taps the clickable element that holds [label] (a Compose element, or an Android view's nearest clickable parent). */
    fun tap(label: String): Boolean =
        composeRoots().any { tap(it.semanticsOwner.unmergedRootSemanticsNode, label, null) } || tapView(root, label)

    private fun tapView(view: View, label: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is TextView && view.text.toString() == label) {
            return (generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
        }
        return view is ViewGroup && (0 until view.childCount).any { tapView(view.getChildAt(it), label) }
    }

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

    // A Compose view may hold Android views (a fragment's screen) that hold Compose views again.
    private fun composeRoots(view: View = root): List<ViewRootForTest> =
        listOfNotNull(view as? ViewRootForTest) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList()

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + node.children.flatMap { clickables(it) }

    private fun field(node: SemanticsNode): SemanticsNode? =
        node.takeIf { it.config.getOrNull(SemanticsActions.SetText) != null } ?: node.children.firstNotNullOfOrNull { field(it) }

    private fun tap(node: SemanticsNode, label: String, clickable: SemanticsNode?): Boolean {
        val target = node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: clickable
        if (target != null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) {
            target.config[SemanticsActions.OnClick].action?.invoke()
            return true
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
