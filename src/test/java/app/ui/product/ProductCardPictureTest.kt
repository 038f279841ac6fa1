/*
 * Composes a ProductWidget in a Robolectric activity with a thumbnail that cannot be loaded. It
 * draws the decor view into a bitmap while time passes, then counts the pixels in the
 * placeholder's fill colour. Enough such pixels show that the picture's slot holds the
 * placeholder.
 */
package app.ui.product

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Product
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A store page's product card whose picture cannot be loaded (no network) keeps the picture's
 * place with the app's product placeholder instead of an empty gap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductCardPictureTest {

    /**
     * Dynamic string with only its text set.
     */
    private fun text(value: String) = DynamicStringComponent(value, null, null, null, null, null, null)

    @Test
    fun aPictureThatCannotLoadShowsThePlaceholder() {
        val product = Product(
            widgetId = "w1", widgetType = "product", id = "p1", itemId = "i1",
            name = listOf(text("Melinda Mele Golden")), description = listOf(text("1 kg")),
            thumbnail = "http://127.0.0.1:9/p1.png", price = listOf(text("2,49 €")), fullPrice = null,
            pricePerType = null, bookmark = null, link = "product/p1", badges = null,
            addToCart = null, secondaryButton = null, tracking = null, omnibusLowestPrice = null,
            trackingArguments = null,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ProductWidget(product) {} }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Twenty rounds of 50 ms real sleep plus 50 ms of looper time give the image load, which
        // can run on other threads, time to settle. Each round redraws, so the bitmap holds the
        // latest frame.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            root.draw(Canvas(bitmap))
        }
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

        // img_product_placeholder's fill, over a square as wide as the card.
        val placeholder = android.graphics.Color.rgb(0x9A, 0xA3, 0xAE)
        // More than a quarter of a width-by-width square must match. For a bitmap 400 px wide,
        // that is over 40,000 pixels of exactly that colour.
        assertTrue(pixels.count { it == placeholder } > bitmap.width * bitmap.width / 4)
    }
}
