/*
 * Starts the app signed out on the profile route against the shared backend, then replaces the
 * activity's content with renderItem of a Button built in the test. The root view is drawn into a
 * bitmap, and the test looks for any pixel that exactly matches the primary and the secondary
 * colour. The backend is started once for the class and stopped after it, through StartScreenTest.
 */
package app.button

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.toArgb
import app.layout.renderItem
import app.ui.compose.AppIcon
import app.ui.theme.Color2
import feature.SignedInStart
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A rounded-wrap button widget in the started app, drawn the way the screens draw widgets: the pill of
 * app.buttonui.Button, in the server's primary colour, its right icon on a circle of its secondary colour.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class RoundedWrapButtonFromStartTest {

    @Test
    fun aRoundedWrapButtonIsThePillWithItsIconOnTheSecondaryColour() {
        // Waiting for "Accedi" ensures the started app has drawn before its content is replaced.
        val app = SignedInStart("rallenex://app/profile", signedIn = false)
        app.waitFor { "Accedi" in it }
        val button = Button(
            widgetId = "pill", widgetType = "button", style = Button.ButtonStyle.ROUNDED_WRAP,
            button = listOf(DynamicStringComponent("Scopri Plus")), link = "/profile/subscription", modal = null,
            modalWithContent = null, action = null, icon = null, iconRight = DynamicIcon(AppIcon.ICO_CHEVRON_RIGHT, Color2.WHITE),
            tracking = null, resourceType = null, resource = null, anchor = null,
            primaryColor = Color2.PURPLE_100, secondaryColor = Color2.CORAL_100,
        )
        (app.root.findViewById<View>(android.R.id.content).context as ComponentActivity).setContent { button.renderItem() }
        // If the label never appears, the failure message lists the texts that were on screen.
        assertTrue(app.texts().toString(), "Scopri Plus" in app.waitFor(20) { "Scopri Plus" in it })

        // Native graphics mode makes this draw real pixels into an ARGB_8888 bitmap the size of
        // the root.
        val bitmap = Bitmap.createBitmap(app.root.width, app.root.height, Bitmap.Config.ARGB_8888)
        app.root.draw(Canvas(bitmap))
        // getPixels copies row by row with a stride of the bitmap's width, filling the whole
        // array.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // An exact ARGB match on any single pixel is enough, so anti-aliased edges do not matter
        // as long as the fill has one pure pixel.
        assertTrue("no pill in the primary colour", pixels.any { it == Color2.PURPLE_100.toColor().toArgb() })
        assertTrue("no icon circle in the secondary colour", pixels.any { it == Color2.CORAL_100.toColor().toArgb() })
    }

    companion object {
        /**
         * One backend per class, started before the first test and stopped after the last.
         */
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
