package app.ui.colors

import android.graphics.Bitmap
import android.graphics.Canvas
import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The help page from the start: its top bar's back arrow shows on the bar (TopBarContent on TopBarBackground). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class TopBarColoursFromStartTest {

    @Test
    fun theHelpPagesBackArrowShowsOnItsBar() {
        val app = SignedInStart("rallenex://app/help", signedIn = false)
        assertTrue(app.texts().toString(), "Domande frequenti" in app.waitFor { "Domande frequenti" in it })
        val bitmap = Bitmap.createBitmap(app.root.width, app.root.height, Bitmap.Config.ARGB_8888)
        app.root.draw(Canvas(bitmap))
        // The bar is 52dp high (xxhdpi: 156 px); the arrow sits in its first 48dp.
        val bar = IntArray(144 * 156).also { bitmap.getPixels(it, 0, 144, 0, 0, 144, 156) }
        val background = bitmap.getPixel(300, 10)
        assertTrue("the bar's arrow is drawn in the bar's colour", bar.any { it != background })
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
