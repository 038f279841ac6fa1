package app.conversation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.R
import it.rallenex.rallenex.start.StartScreenTest
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

/**
 * The support chat's tests from the start (StartScreenTest's set-up: the manifest's Application,
 * its providers and permissions, the backend stand-in): opens the app on the help page and, from
 * there, the chat the way a user does.
 */
object ChatStart {

    /** The app opened on the help page (rallenex://app/profile/help), once it shows its entries. */
    fun helpPage(): Activity {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
        }
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty())
        StartScreenTest.Backend.pointAppAt(app)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launcher.component!!.className) as Class<Activity>
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("rallenex://app/profile/help")).setComponent(launcher.component)
        val root = Robolectric.buildActivity(type, link).setup().get()
        frames(root, 20) { "Scrivici" in texts(root) }
        assertTrue(texts(root).toString(), "Scrivici" in texts(root))
        return root
    }

    /** Taps the help page's support button (its one button without a text) and opens the screen it starts. */
    fun openChat(root: Activity): ConversationComposeActivity {
        val chat = startChat(root)
        frames(chat) { WELCOME in texts(chat) }
        assertTrue(texts(chat).toString(), WELCOME in texts(chat))
        return chat
    }

    /** Taps the help page's support button and starts the chat's entry screen. */
    fun startChat(root: Activity): ConversationComposeActivity {
        val app = RuntimeEnvironment.getApplication()
        val button = nodes(root).first {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button && SemanticsActions.OnClick in it.config && texts(it).isEmpty()
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        var opened: Intent? = null
        frames(root, 3) { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        assertEquals(ConversationComposeActivity::class.java.name, opened?.component?.className)
        return Robolectric.buildActivity(ConversationComposeActivity::class.java, opened).setup().get()
    }

    /** Types [text] into the chat's composer. */
    fun type(chat: Activity, text: String) {
        nodes(chat).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        frames(chat, 1)
    }

    /** Taps the composer's send button. */
    fun send(chat: Activity) {
        val label = chat.getString(R.string.zma_messages_composer_send_button_contentDescription)
        nodes(chat).first { it.config.getOrNull(SemanticsProperties.TestTag) == label && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The composer's text. */
    fun composerText(chat: Activity): String? =
        nodes(chat).firstOrNull { SemanticsActions.SetText in it.config }?.config?.getOrNull(SemanticsProperties.EditableText)?.text

    fun nodes(activity: Activity): List<SemanticsNode> {
        fun roots(view: View): List<ViewRootForTest> =
            (if (view is ViewRootForTest) listOf(view) else emptyList()) +
                ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Runs frames as the host does (one every 100 ms; Compose lays out when drawn) until [done], at most [seconds]. */
    fun frames(activity: Activity, seconds: Int = 8, done: () -> Boolean = { false }) {
        repeat(seconds * 10) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val root = activity.window.decorView
            root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        }
    }

    /** POSTs [json] to the backend stand-in's [path] (its test-only calls); the answer's status. */
    fun post(path: String, json: String): Int {
        val call = java.net.URL("http://127.0.0.1:${StartScreenTest.Backend.port}/$path").openConnection() as java.net.HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Content-Type", "application/json")
        call.outputStream.use { it.write(json.toByteArray()) }
        return call.responseCode
    }

    /** The calls the app made to the backend stand-in. */
    fun backendLog(): String = File("target/start/backend.log").readText()

    /** The business's welcome in the seed's chat app (stubs/backend/seed.json chat_app). */
    const val WELCOME = "Ciao! Come possiamo aiutarti?"

    fun startBackend() {
        System.setProperty("robolectric.bindRealServices", "true")
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)")
        StartScreenTest.Backend.start()
    }
}
