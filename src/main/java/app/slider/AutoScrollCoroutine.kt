package app.slider

import H.T_2
import H.b_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import y.m_2

fun CoroutineScope.autoScroll(ref: Ref.ObjectRef<Job?>, resetTime: Long?, pagerState: b_2, scrollSpeed: Int?) {
    ref.element?.cancel()
    ref.element = launch {
        // resetTime must not be null; null throws inside the launched coroutine.
        delay(resetTime!!)
        if (!pagerState.j.b() && pagerState.j() < pagerState.m() - 1) {
            // A null scroll speed falls back to 300.
            T_2.g(pagerState, pagerState.j() + 1, m_2.e(scrollSpeed ?: 300))
        }
    }
}
