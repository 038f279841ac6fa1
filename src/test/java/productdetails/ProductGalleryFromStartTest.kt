/*
 * Drives the app from a signed-in start to a product deep link, finds the zoom icon lying over the
 * product picture, taps it and checks that a one-page ViewPager gallery opens on a product-gallery
 * route. The class shares a backend that StartScreenTest starts before its tests and stops after
 * them.
 */
package productdetails

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** From the start: the product page's picture shows its zoom button, which opens the gallery on the product's picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ProductGalleryFromStartTest {

    @Test
    fun theZoomButtonOpensTheGallery() {
        val app = SignedInStart("rallenex://app/locations/1/stores/10/products/1001", false)
        app.waitFor { "Aggiungi una nota" in it }
        // Top to bottom: the close button, the picture, its zoom button on it.
        val (picture, zoom) = app.icons().filter { !it.boundsInRoot.isEmpty }.let { it[1] to it[2] }
        // The zoom icon's centre must fall inside the picture's bounds. On failure the message
        // prints the zoom icon's bounds.
        assertTrue("${zoom.boundsInRoot}", picture.boundsInRoot.contains(zoom.boundsInRoot.center))
        app.click(zoom)
        app.waitFor { pager(app.root) != null }
        assertTrue("${app.route()}", app.route()!!.contains("product-gallery"))
        // The gallery's adapter must hold exactly one page.
        assertEquals(1, pager(app.root)!!.adapter!!.count)
    }

    /**
     * Searches the view tree depth-first. It returns the view if it is a ViewPager, otherwise the
     * first pager found among a group's children in order, or null for a leaf.
     */
    private fun pager(view: View): ViewPager? = view as? ViewPager
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
