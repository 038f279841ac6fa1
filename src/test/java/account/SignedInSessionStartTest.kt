package account

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.AppComponent
import app.navigation2.NavigationHandler
import app.providers.ValueProvider
import app.resource.Success
import it.rallenex.rallenex.start.StartScreenTest
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The signed-in session from the start (the app, its Application and RootActivity, against the backend
 * stand-in): the user signs in as the login screen does, the orders and quick shopping pages load with
 * the stored account's token, and the app opened again still has the session (the user's hub, the orders).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class SignedInSessionStartTest {

    private val context = RuntimeEnvironment.getApplication()
    private val component get() = (context as ValueProvider<*>).get() as AppComponent
    private val navigator get() = component.navigationHandlerProvider.get() as NavigationHandler

    @Test
    fun signedInUserSeesOrdersAndQuickShoppingAndKeepsTheSessionAfterARestart() {
        prepareHost()
        val first = open()
        val signIn = runBlocking {
            component.orderManagerProvider.get().signIn("mario.rossi@example.com", "Password1", null)
        }
        assertTrue(signIn is Success<*>)

        navigator.navigateWithArgs("/profile/orders")
        assertTrue(waitFor(first) { "Ordine S9001 del 2026-12-01" in it }.containsAll(listOf("Supermercato Centrale", "Consegnato")))

        // Quick shopping lists what the user bought before (Spaghetti 1,29 €, Mele 2,49 €).
        navigator.navigateWithArgs("/locations/1/stores/10/quick-shopping")
        assertTrue(waitFor(first) { "1,29 €" in it }.contains("2,49 €"))

        // A new activity (the app opened again) reads the account the sign-in stored, and the server's
        // session (the guest cart's owner) is in the database, where a new process reads it.
        first.pause().stop().destroy()
        assertEquals("501", AccountSession(android.accounts.AccountManager.get(context), context.packageName, null).getUser()?.userId)
        val session = component.storageViewModelProvider.get().storage.store["user_session"]?.value
        assertNotNull(session)
        assertEquals(session, runBlocking(Dispatchers.IO) { component.appDatabaseProvider.get().storageDao().findByName("user_session") }?.value)
        val second = open()
        // The init knows the user again and opens the hub of the user's address, not the guest's address search.
        waitFor(second) { "Negozi a Milano" in it }
        navigator.navigateWithArgs("/profile/orders")
        val orders = waitFor(second) { "Ordine S9001 del 2026-12-01" in it }
        assertTrue(orders.toString(), "Non hai ancora ordini" !in orders)
    }

    private fun prepareHost() {
        context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
        }
        shadowOf(context).grantPermissions(*context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty())
        StartScreenTest.Backend.pointAppAt(context)
    }

    /** Launches the app as the launcher does and waits until the init has opened its first page. */
    private fun open(): ActivityController<Activity> {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup()
        waitFor(controller) { navigator.observeCurrentRoute().value?.startsWith("init?") == false }
        return controller
    }

    /** Draws a frame every 100 ms, as a device does, until the screen's texts satisfy done (20 s at most). */
    private fun waitFor(controller: ActivityController<Activity>, done: (List<String>) -> Boolean): List<String> {
        val root = controller.get().window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        var text = emptyList<String>()
        repeat(200) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            root.draw(Canvas(bitmap))
            text = mutableListOf<String>().also { collectText(root, it) }
            if (done(text)) return text
        }
        throw AssertionError("not shown: $text")
    }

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

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            System.setProperty("robolectric.bindRealServices", "true")
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)")
            StartScreenTest.Backend.start()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.Backend.stop()
    }
}
