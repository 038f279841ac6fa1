package views

import android.widget.ViewAnimator

/**
 * Shows the child at [index] (a content switcher's skeleton, content or error page). The child
 * already on screen is left alone, so its in/out animation does not play again.
 */
fun ViewAnimator.showChild(index: Int) {
    if (displayedChild != index) {
        displayedChild = index
    }
}
