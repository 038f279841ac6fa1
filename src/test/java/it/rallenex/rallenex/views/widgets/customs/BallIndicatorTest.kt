/*
 * Selects page 1 of a BallIndicator and draws it, then expects its three child dots to have alpha
 * 0.5, 1 and 0.5. This shows that drawing keeps the selected dot at full alpha.
 */
package it.rallenex.rallenex.views.widgets.customs

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BallIndicatorTest {

    @Test
    fun theSelectedPageStaysLitWhenItsDotIsRedrawn() {
        val indicator = BallIndicator(RuntimeEnvironment.getApplication())

        indicator.pageSelected(1)
        indicator.draw(Canvas(Bitmap.createBitmap(100, 30, Bitmap.Config.ARGB_8888)))

        assertEquals(listOf(0.5f, 1f, 0.5f), (0 until indicator.childCount).map { indicator.getChildAt(it).alpha })
    }
}
