package app.util

import android.graphics.Point
import androidx.fragment.app.FragmentActivity

/** The screen size of the activity's display, (width, height) in pixels. */
fun FragmentActivity.getScreenSize(): Pair<Int, Int> = screenSize()

internal fun FragmentActivity.screenSize(): Pair<Int, Int> {
    val point = Point()
    // The result is (width, height) in pixels.
    windowManager.defaultDisplay.getSize(point)
    val x = point.x
    val y = point.y
    return x to y
}
