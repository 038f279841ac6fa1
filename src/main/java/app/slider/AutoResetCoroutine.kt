package app.slider

import androidx.compose.foundation.pager.PagerState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineScope.autoReset(ref: Ref.ObjectRef<Job?>, pagerState: PagerState, resetTime: Long) {
    // Cancelling first keeps at most one pending reset per ref.
    ref.element?.cancel()
    // On the last page, go back to the first one once the reset time has passed
    if (pagerState.currentPage == pagerState.pageCount - 1) {
        ref.element = launch {
            delay(resetTime)
            // Checked again after the delay, since the state may have changed while waiting.
            if (!pagerState.isScrollInProgress) {
                pagerState.animateScrollToPage(0)
            }
        }
    }
}
