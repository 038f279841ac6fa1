package app.availability.days

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import it.rallenex.rallenex.data.model.availabilities.Day

// Scrolls the list so that the given day, if visible, ends up centred in the viewport.
suspend fun ScrollToDayEffect(
    days: List<Day>,
    day: Day,
    listState: LazyListState,
) {
    val index = days.indexOf(day)
    // A day not in the list, or not laid out on screen, causes no scroll.
    if (index >= 0) {
        listState.layoutInfo.visibleItemsInfo.find { info -> info.index == index }?.let { item ->
            val center = listState.layoutInfo.viewportSize.width / 2
            // Distance from the item's centre to the viewport's centre: offset 300, size 90,
            // viewport 400 gives 45 + 300 - 200 = 145 pixels.
            val offset = item.size / 2 + item.offset - center

            listState.animateScrollBy(
                offset.toFloat(),
                animationSpec = spring()
            )
        }
    }
}
