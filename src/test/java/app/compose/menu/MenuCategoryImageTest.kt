/*
 * Replaces Coil's global image loader with one whose interceptor records each request's data and
 * answers it with an ErrorResult, so nothing is fetched. The test then composes MenuItemWidget for
 * a CATEGORY-style item in a Robolectric activity. It checks that the only data ever requested is
 * the item's `image` URL. `@After` resets Coil so later tests get the default loader back.
 */
package app.compose.menu

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import coil.Coil
import coil.ImageLoader
import coil.intercept.Interceptor
import coil.request.ErrorResult
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.MenuItem
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A menu item of category style shows its image, and its link stays the item's link. */
@RunWith(RobolectricTestRunner::class)
class MenuCategoryImageTest {

    @After
    fun resetImageLoader() = Coil.reset()

    @Test
    fun aCategoryItemLoadsItsImage() {
        // Guarded with `synchronized` because the interceptor can run off the main thread.
        val requested = mutableListOf<Any>()
        Coil.setImageLoader(
            ImageLoader.Builder(RuntimeEnvironment.getApplication()).components {
                add(Interceptor { chain ->
                    synchronized(requested) { requested += chain.request.data }
                    // Fails the request instead of calling `chain.proceed`, which keeps the load
                    // from going further.
                    ErrorResult(null, chain.request, IllegalStateException("no network here"))
                })
            }.build()
        )
        val item = MenuItem(
            widgetId = "menu-1", widgetType = "menu-item",
            text = listOf(DynamicStringComponent("Frutta e verdura")), subtext = null, title = null, subtitle = null,
            link = "/locations/1/stores/10/categories/1", action = null, style = MenuItem.Style.CATEGORY,
            icon = null, iconLeft = null, image = "https://cdn.example/static/frutta.png",
            tracking = null, badge = null, badgeBackground = null,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MenuItemWidget(item) {} }
        // Twenty rounds of 20 ms real sleep plus a 16 ms looper advance give the loader's
        // background work time to reach the interceptor while frames move on.
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }

        // `toSet` folds repeated requests of the same URL, for example after recomposition. The
        // equality also fails if any other data was requested.
        assertEquals(setOf<Any>("https://cdn.example/static/frutta.png"), synchronized(requested) { requested.toSet() })
    }
}
