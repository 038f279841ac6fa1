/*
 * A suspending callback that animates a lazy list to the item at the current page index, using a
 * scroll offset derived from the container and viewport widths.
 */
package app.search

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class CenterScrollAnimation(
    private val listState: LazyListState,
    private val containerWidth: Int,
    private val currentPage: State<Int>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        coroutineScope: CoroutineScope,
    ) {
        val page: Int = currentPage.value
        val viewportWidth = listState.layoutInfo.viewportSize.width
        // The offset is half the width difference: a container of 300 and a viewport of 200 give
        // an offset of 50.
        val targetOffset = (containerWidth / 2) - (viewportWidth / 2)
        listState.animateScrollToItem(page, targetOffset)
    }
}
