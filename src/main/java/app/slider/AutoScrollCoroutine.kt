/*
 * Schedules one step forward in the pager after the reset time, cancelling any step scheduled
 * earlier through the same job reference.
 */
package app.slider

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineScope.autoScroll(ref: Ref.ObjectRef<Job?>, resetTime: Long?, pagerState: PagerState, scrollSpeed: Int?) {
    ref.element?.cancel()
    ref.element = launch {
        delay(resetTime!!)
        // No step while a scroll is running or on the last page; with 5 pages it moves only from
        // pages 0 to 3.
        if (!pagerState.isScrollInProgress && pagerState.currentPage < pagerState.pageCount - 1) {
            pagerState.animateScrollToPage(pagerState.currentPage + 1, animationSpec = tween(scrollSpeed ?: 300))
        }
    }
}
