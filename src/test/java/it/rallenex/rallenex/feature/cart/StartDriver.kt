package it.rallenex.rallenex.feature.cart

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
import it.rallenex.rallenex.data.model.authentication.User
import it.rallenex.rallenex.start.StartScreenTest
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app from its start as StartScreenTest launches it (manifest's Application, launcher
 * activity opened by a link, backend stand-in): waits for texts on screen, taps what shows a text.
 * The test class keeps StartScreenTest's @GraphicsMode/@Config and starts/stops its backend.
 */
class StartDriver {

    val context = RuntimeEnvironment.getApplication()
    /**
     * Set by `open`; `waitFor` and `click` throw UninitializedPropertyAccessException before it.
     */
    lateinit var root: View
    private lateinit var frame: Bitmap

    /**
     * The Application must be a ValueProvider whose value is the AppComponent, otherwise the casts
     * throw.
     */
    val app get() = (context as app.providers.ValueProvider<*>).get() as app.di.AppComponent

    fun open(link: String) {
        // Each provider declared for the package is created at its own authority; `?.` skips this
        // when none are declared.
        context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
        }
        // Every permission the manifest requests is granted up front; `orEmpty()` covers a
        // manifest that requests none.
        shadowOf(context).grantPermissions(*context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty())
        StartScreenTest.Backend.pointAppAt(context)
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launcher.component!!.className) as Class<Activity>
        // The launcher component is set explicitly and the link travels as the intent's data.
        // `setup()` takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(type, Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launcher.component)).setup().get()
        root = activity.window.decorView
        // `coerceAtLeast(1)` keeps createBitmap from getting a zero size, which it rejects, when
        // `root` is not laid out yet.
        frame = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    }

    /** Draws a frame every 100 ms, as a device does, until the screen's texts satisfy [done] (at most 15 s). */
    fun waitFor(done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        // 150 rounds of 100 ms give the 15 s limit.
        repeat(150) {
            Thread.sleep(100)
            // The real sleep lets background threads progress. `idleFor` runs the main-looper
            // tasks that fall due in the next 100 ms of Robolectric's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            root.draw(Canvas(frame))
            // A crash that StartScreenTest has recorded fails the wait at once instead of after 15
            // s.
            StartScreenTest.crash?.let { throw AssertionError("the app crashed", it) }
            texts = mutableListOf<String>().also { collectText(root, it) }
            if (done(texts)) return texts
        }
        throw AssertionError("the screen did not get there: $texts")
    }

    /** Taps the first visible element showing [text] (with [prefix], a text that starts with it). */
    fun click(text: String, prefix: Boolean = false): Boolean = click(root, text, prefix)

    /** Signs in at the backend and keeps the user as the app does after its login (AccountSession). */
    fun signIn(email: String, password: String): String {
        val answer = call("POST", "/user/api/local/signin", """{"email":"$email","password":"$password"}""", null)
        // `!!` fails the sign-in when the answer has no `auth_token`.
        val token = Regex("\"auth_token\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]
        // The id may be quoted or bare: `"user_id": 42}` gives "42", and `"user_id":"u-7"` gives
        // "u-7".
        val userId = Regex("\"user_id\"\\s*:\\s*\"?([^\",}]+)").find(answer)!!.groupValues[1]
        app.accountSessionProvider.get().saveUser(User(userId, email, token))
        return token
    }

    /** A call to the backend stand-in (test setup, e.g. a cart to start from). */
    fun call(method: String, path: String, body: String?, token: String?): String {
        // `path` is appended right after the port, so it must start with "/".
        val connection = URL("http://127.0.0.1:${StartScreenTest.Backend.port}$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        body?.let { b -> connection.doOutput = true; connection.outputStream.use { it.write(b.toByteArray()) } }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    /**
     * Texts are added in depth-first tree order: a view's own text, then its Compose semantics,
     * then its children. Tests rely on this order, for example a badge count coming right after
     * the tab label. A view that is not VISIBLE hides its whole subtree.
     */
    private fun collectText(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewRootForTest) collectText(view.semanticsOwner.unmergedRootSemanticsNode, into)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectText(view.getChildAt(i), into)
    }

    private fun collectText(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) into += it.text }
        node.children.forEach { collectText(it, into) }
    }

    private fun click(view: View, text: String, prefix: Boolean): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is TextView && view.text.toString().let { it == text || prefix && it.startsWith(text) }) {
            var target: View? = view
            // The tap goes to the nearest ancestor-or-self that has a click listener, falling back
            // to the text view itself.
            while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
            return (target ?: view).performClick()
        }
        if (view is ViewRootForTest && click(view.semanticsOwner.unmergedRootSemanticsNode, text, prefix, null)) return true
        // The first match in tree order wins and stops the search.
        if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text, prefix)) return true
        return false
    }

    private fun click(node: SemanticsNode, text: String, prefix: Boolean, clickable: SemanticsNode?): Boolean {
        // `holder` is the nearest ancestor-or-self with an OnClick action. A text node without its
        // own action then taps the clickable node around it.
        val holder = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
        if (holder != null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text || prefix && it.text.startsWith(text) } == true) {
            // `holder` is set only when it has OnClick, so this lookup cannot miss; a null action
            // counts as not clicked.
            return holder.config[SemanticsActions.OnClick].action?.invoke() ?: false
        }
        return node.children.any { click(it, text, prefix, holder) }
    }
}
