package it.rallenex.rallenex.start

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
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.Socket
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: launches the manifest's launcher activity with the Application, as Android does, against
 * the backend stand-in on 127.0.0.1, waits for the first screen, saves a screenshot and prints the
 * screen's visible text. With -Dstart.link=LINK it opens that deep link or route the way the app's
 * own link handling does (an ACTION_VIEW intent to the launcher activity). Output: target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The manifest's Application (robolectric.properties gives the other tests a plain one, so they start no app).
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class StartScreenTest {

    @Test
    fun launcherActivityShowsItsFirstScreen() {
        val context = RuntimeEnvironment.getApplication()
        // The host's part that Robolectric leaves out: Android creates the manifest's content providers at start.
        context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
        }
        // Android grants the manifest's normal permissions at install.
        shadowOf(context).grantPermissions(*context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty())
        Backend.pointAppAt(context)
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val link = System.getProperty("start.link")
        val intent = if (link.isNullOrEmpty()) launcher else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launcher.component)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launcher.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // The host draws a frame every 100 ms (Robolectric draws none), and Compose lays out its
        // changes (a list's items, an animation's next size) when it draws.
        repeat(80) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            bitmap.eraseColor(0)
            root.draw(Canvas(bitmap))
        }
        crash?.let { throw AssertionError("the app crashed", it) }
        val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
        val text = mutableListOf<String>()
        collectText(root, text)
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "screen.txt").writeText(text.joinToString("\n") + "\n")
        println("== ${activity.javaClass.name} ${link ?: ""}\n" + text.joinToString("\n"))
        assertTrue("the first screen shows nothing", text.isNotEmpty())
    }

    private fun collectText(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewRootForTest) collectText(view.semanticsOwner.unmergedRootSemanticsNode, into)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectText(view.getChildAt(i), into)
    }

    private fun collectText(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) into += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) into += it.text }
        node.children.forEach { collectText(it, into) }
    }

    /** The backend stand-in (stubs/backend), started for these tests on a free port of 127.0.0.1. */
    object Backend {
        val port: Int = System.getProperty("backend.port")?.toInt() ?: java.net.ServerSocket(0).use { it.localPort }
        private var process: Process? = null

        fun start() {
            if (System.getProperty("backend.port") != null) return
            val log = File("target/start/backend.log").apply { parentFile.mkdirs() }
            process = ProcessBuilder("sh", "stubs/backend/run.sh", port.toString()).redirectErrorStream(true)
                .redirectOutput(log).start()
            // javac compiles the stand-in first: a busy machine can take a minute.
            repeat(300) {
                if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return
                Thread.sleep(200)
            }
            error("the backend stand-in did not start")
        }

        fun stop() {
            process?.destroy()
        }

        /** Selects the app's local environment and points it at the stand-in (the app's own setting). */
        fun pointAppAt(context: android.content.Context) {
            val component = (context as app.providers.ValueProvider<*>).get() as app.di.AppComponent
            component.environmentHandlerProvider.get().apply {
                setMockEnvValue("http://127.0.0.1:$port")
                saveEnvironment(environment.StaticEnvironment.MOCK)
            }
        }
    }

    companion object {
        @Volatile
        var crash: Throwable? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The host's part: a bindService call to a service of the manifest binds that service, as on Android.
            System.setProperty("robolectric.bindRealServices", "true")
            // Android's runtime sets the default HTTP agent (the app's web pages and sign-up send it).
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)")
            // Android's default handler for a thread's uncaught exception (the app's crash reporter hands
            // it on here): the crash is reported instead of the JVM exiting.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = crash ?: e }
            Backend.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = Backend.stop()
    }
}
