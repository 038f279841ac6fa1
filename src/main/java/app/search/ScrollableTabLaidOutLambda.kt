/*
 * Animates the shared scroll state to a fixed offset using ChipContent's animation spec. Because
 * run suspends until the animation ends, it must be called from a coroutine.
 */
package app.search

class ScrollableTabLaidOutLambda(val tabData: ScrollableTabData, val startX: Int) {
    suspend fun run() {
        tabData.scrollState.animateScrollTo(startX, ChipContent.animationSpec)
    }
}
