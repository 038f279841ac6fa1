/*
 * Builds pieces of the store list's loading skeleton. The static composition local LocalSizes
 * carries the bar heights that IndicatorRow reads to size its pills, and placeholderEffect is a
 * modifier that pulses the opacity of whatever it wraps. The heights are 20 dp and 16 dp unless a
 * caller provides another StoreListSizes through LocalSizes.
 */
package app.store.availability

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.product.compose.shimmer
import app.ui.theme.LocalDimensions

// Pieces of the store-list loading placeholder (StoreListPlaceholder).

/** Heights of the placeholder's text bars. */
internal class PlaceholderSizes(
    val titleHeight: Dp = 20.dp,
    val subtitleHeight: Dp = 16.dp,
)

internal class StoreListSizes(val placeholder: PlaceholderSizes = PlaceholderSizes())

/**
 * This is a static local, so reads are not tracked: providing a new value recomposes everything
 * below the provider. With no provider, the default sizes apply.
 */
internal val LocalSizes = staticCompositionLocalOf { StoreListSizes() }

/** The whole placeholder fades in and out while the list loads. */
internal fun Modifier.placeholderEffect(): Modifier = composed {
    // composed gives each element that uses the modifier its own remembered transition, so
    // separate placeholders run their own animations.
    val transition = rememberInfiniteTransition(label = "placeholder")
    // Alpha runs from 1 to 0.5 over 900 ms and back again, so one fade-out-and-in cycle takes 1.8
    // s. It repeats for as long as the modifier stays composed.
    val alpha by transition.animateFloat(
        initialValue = 1f,
        targetValue = 0.5f,
        animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse),
        label = "placeholder",
    )
    alpha(alpha)
}

/**
 * The availability line under a store row: a wide and a short pill, or only the wide one when
 * withSlot is false.
 */
@Composable
internal fun IndicatorRow(withSlot: Boolean) {
    val spacing = LocalDimensions.current.spacing
    // spacedBy puts the small gap only between children, so when withSlot is false the single pill
    // gets no trailing gap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacing.small),
        horizontalArrangement = Arrangement.spacedBy(spacing.small),
    ) {
        // RoundedCornerShape(100) is in percent, which is capped at half the height, so each pill
        // has fully round ends. The 120 dp and 64 dp widths are fixed whatever text they stand in
        // for.
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(LocalSizes.current.placeholder.subtitleHeight)
                .clip(RoundedCornerShape(100))
                .shimmer()
        )
        if (withSlot) {
            Box(
                modifier = Modifier
                    .width(64.dp)
                    .height(LocalSizes.current.placeholder.subtitleHeight)
                    .clip(RoundedCornerShape(100))
                    .shimmer()
            )
        }
    }
}
