/*
 * Renders WelcomeScaffold in a Robolectric activity, using a Coil image loader whose memory cache
 * already holds the header picture. It then advances the main looper in steps while drawing the
 * window. Finally it finds the "Email" button through the Compose semantics tree and checks that
 * the button lies inside the window. Coil.reset after each test drops the loader set here, so
 * later tests start from Coil's default.
 */
package welcome

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import coil.Coil
import coil.ImageLoader
import coil.memory.MemoryCache
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.screen.Asset
import it.rallenex.rallenex.data.model.screen.LoginButtons
import it.rallenex.rallenex.data.model.screen.WelcomeScreen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The welcome page's sign-in buttons slide in once the header picture is resolved, also when the
 * picture is already in the memory cache (a second visit) and so resolves before the header is placed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class WelcomeBodyTest {

    /**
     * Searches depth-first for Compose's root view. Its unmerged semantics tree keeps each text as
     * its own node, so a button's label can be matched on its own.
     */
    private fun semanticsRoot(view: View): SemanticsNode? {
        if (view is ViewRootForTest) return view.semanticsOwner.unmergedRootSemanticsNode
        if (view is ViewGroup) for (i in 0 until view.childCount) semanticsRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @After
    fun resetImageLoader() = Coil.reset()

    @Test
    fun aCachedPictureStillShowsTheSignInButtons() {
        val url = "https://cdn.example/static/welcome.png"
        val images = ImageLoader.Builder(RuntimeEnvironment.getApplication()).build()
        // Puts a bitmap in memory under the picture's URL, as on a second visit, before the screen
        // asks for it.
        images.memoryCache!![MemoryCache.Key(url)] = MemoryCache.Value(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))
        Coil.setImageLoader(images)
        val screen = WelcomeScreen(
            termsAndPrivacy = listOf(DynamicStringComponent("Termini", null, null, null, null, null, null)),
            skipLogin = "Continua senza accedere",
            mainCopy = "La spesa dei tuoi negozi preferiti, a casa tua",
            loginButtons = LoginButtons("Google", "Facebook", "Apple", "Email"),
            asset = Asset(url, "image"),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { app.theme.AppTheme { WelcomeScaffold(WelcomeUiState(screen = screen), {}, {}, {}, {}, {}, { _, _ -> }) } }
        // The body slides in over 555 ms.
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Twenty steps of 50 ms take the looper's clock to 1000 ms, past the 555 ms slide. Each
        // step also sleeps in real time and draws the window, so that frame is rendered.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            root.draw(Canvas(bitmap))
        }

        // single fails unless exactly one node carries the text "Email".
        val email = semanticsRoot(activity.window.decorView)!!.all()
            .single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Email" } == true }
        // Laid out below the screen, its bounds in the window are empty.
        assertFalse("Email button off the screen", email.boundsInWindow.isEmpty)
    }
}
