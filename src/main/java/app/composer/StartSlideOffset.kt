package app.composer

import android.view.View

// Offsets by half the width; the sign flips for right-to-left layouts.
public class StartSlideOffset(
    private val direction: Int
) : (Int) -> Int {
    override fun invoke(int: Int) : Int {
        // Integer division truncates, so a width of 97 gives 48, or -48 in RTL.
        return if (direction == View.LAYOUT_DIRECTION_RTL) {
            -int / 2
        } else {
            int/ 2
        }
    }
}
