package app.buttonui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's button (the login page's "Accedi" waits disabled until the form is valid): a disabled
 * button is still drawn, its label readable on its container, and turns green when enabled.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppButtonStateTest {

    private fun draw(enabled: Boolean): Bitmap {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            app.theme.AppTheme {
                Box(Modifier.size(200.dp, 60.dp)) {
                    AppButton(onClick = {}, enabled = enabled, text = AnnotatedString("Accedi"))
                }
            }
        }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        val root: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    private fun Bitmap.colours(): Set<Int> {
        val pixels = IntArray(width * height)
        getPixels(pixels, 0, width, 0, 0, width, height)
        return pixels.toSet()
    }

    @Test
    fun aDisabledButtonShowsItsLabelAndAnEnabledOneTurnsGreen() {
        val disabled = draw(enabled = false).colours()
        // Not only the window's white: a grey container with a darker grey label.
        assertTrue(disabled.any { it != android.graphics.Color.WHITE && android.graphics.Color.red(it) < 140 })
        assertTrue(android.graphics.Color.rgb(0x00, 0xA8, 0x62) !in disabled)

        assertTrue(android.graphics.Color.rgb(0x00, 0xA8, 0x62) in draw(enabled = true).colours())
    }
}
