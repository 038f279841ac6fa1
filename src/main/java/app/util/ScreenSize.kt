package app.util

import android.graphics.Point
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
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

/** The screen's size in dp, (width, height), as the current configuration gives it. */
@Composable
fun screenDimensions(): Pair<Dp, Dp> {
    val configuration = LocalConfiguration.current
    return configuration.screenWidthDp.dp to configuration.screenHeightDp.dp
}
