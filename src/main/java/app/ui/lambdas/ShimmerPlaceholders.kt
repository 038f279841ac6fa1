/*
 * Builds loading-state skeletons for several screen layouts out of blocks that shimmer while
 * content loads. Each composable reads spacing from ThemeLocals.dimensionsLocal. The modifier
 * extensions at the bottom read shapes, colors and text heights from
 * ThemeLocals.skeletonThemeLocal. Bigger layouts are assembled from smaller ones: TwoPanelRow
 * places two ShimmerContent columns, and CardWithBars and ToggleContainer reuse IndicatorRow. Most
 * shimmering blocks end in shimmerBackground, shimmerSizedHeight, shimmerSizedWidth or
 * shimmerWithColor, which clip to a theme shape before calling shimmer so the effect stays inside
 * that shape.
 */
package app.ui.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.search.spacerHeightG as SpacerLarge
import app.search.spacerHeightF as SpacerMedium
import app.search.spacerHeightD as SpacerSmall
import app.ui.padding.paddingBottom
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingStart
import app.ui.padding.paddingTop
import app.ui.padding.paddingVertical
import app.theme.cornerRadii
import app.ui.shimmer.shimmer
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.R

/**
 * Reusable shimmer placeholder composables for loading states.
 */

@Composable
fun SkeletonList(
    modifier: Modifier = Modifier
) {
    val spacing = ThemeLocals.dimensionsLocal.current

    // Skeleton for a titled horizontal strip: a title bar above a row of four fixed-size tiles.
    Column(
        modifier = modifier
            .paddingTop(spacing.elementSpacing.medium)
            .fillMaxWidth()
            .paddingTop(spacing.elementSpacing.small)
            .paddingBottom(spacing.elementSpacing.large)
    ) {
        // Title bar is 60% of the width left after horizontal padding, and shimmerSizedWidth gives
        // it the theme's largeText height.
        Box(
            modifier = modifier
                .paddingHorizontal(spacing.elementSpacing.medium)
                .fillMaxWidth(0.6f)
                .shimmerSizedWidth()
        )
        Row(
            modifier = modifier
                .fillMaxWidth()
                .paddingTop(spacing.elementSpacing.small)
                .paddingStart(spacing.elementSpacing.medium),
            horizontalArrangement = Arrangement.spacedBy(spacing.elementSpacing.large)
        ) {
            // Four 110x100dp tiles separated by the large spacing; with a 16dp gap the row asks
            // for 4×110 + 3×16 = 488dp plus its start padding.
            repeat(4) {
                Box(
                    modifier = modifier
                        .width(110.dp)
                        .height(100.dp)
                        .shimmerBackground()
                )
            }
        }
    }
}

/**
 * Profile-style header: a round avatar followed by one text line filling the rest of the row, both
 * centered vertically.
 */
@Composable
fun HeaderSection() {
    val spacing = ThemeLocals.dimensionsLocal.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacing.elementSpacing.small)
            .padding(spacing.elementSpacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Round avatar placeholder
        Box(
            modifier = Modifier
                .width(dimensionResource(R.dimen.ui_shimmer_avatar_size))
                .aspectRatio(1f)
                .background(ThemeLocals.skeletonThemeLocal.current.colors.placeholder, CircleShape)
        )

        // Text line starts after the medium spacing and takes the width the avatar leaves;
        // shimmerWithColor with no argument uses the roundedBackground shape.
        Box(
            modifier = Modifier
                .padding(start = spacing.elementSpacing.medium)
                .height(dimensionResource(R.dimen.ui_shimmer_line_height))
                .fillMaxWidth()
                .shimmerWithColor()
        )
    }
}

/**
 * Wide media placeholder. Padding comes before the clip, so the shimmer is inset and fillMaxWidth
 * fills what the padding leaves. Height is width / 1.875, so 300dp wide gives 160dp tall.
 */
@Composable
fun AspectRatioPlaceholder(modifier: Modifier = Modifier) {
    val spacing = ThemeLocals.dimensionsLocal.current
    Box(
        modifier = modifier
            .padding(horizontal = spacing.elementSpacing.medium, vertical = spacing.elementSpacing.small)
            .shimmerBackground()
            .fillMaxWidth()
            .aspectRatio(1.875f)
    )
}

/**
 * Same layout as AspectRatioPlaceholder with ratio 1.8, so it is slightly taller: 300dp wide gives
 * about 166.7dp.
 */
@Composable
fun PosterPlaceholder(modifier: Modifier = Modifier) {
    val spacing = ThemeLocals.dimensionsLocal.current
    Box(
        modifier = modifier
            .padding(horizontal = spacing.elementSpacing.medium, vertical = spacing.elementSpacing.small)
            .shimmerBackground()
            .fillMaxWidth()
            .aspectRatio(1.8f)
    )
}

/**
 * Card-like column: a 140dp image block, three text lines of uneven width, then, after a 48dp gap,
 * a full-width bar at the largeText height.
 */
@Composable
fun ShimmerContent(modifier: Modifier) {
    val spacing = ThemeLocals.dimensionsLocal.current
    Column(
        modifier = modifier.fillMaxWidth().paddingHorizontal(spacing.elementSpacing.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.height(140.dp).paddingHorizontal(spacing.elementSpacing.medium).fillMaxWidth().shimmerBackground()
        )
        // Fractions 0.33, 0.75 and 0.6 give uneven line lengths, and each line is normalText tall
        // through shimmerSizedHeight.
        Box(
            modifier = Modifier.paddingTop(spacing.elementSpacing.small).fillMaxWidth(0.33f).shimmerSizedHeight()
        )
        Box(
            modifier = Modifier.paddingTop(spacing.elementSpacing.small).fillMaxWidth(0.75f).shimmerSizedHeight()
        )
        Box(
            modifier = Modifier.paddingTop(spacing.elementSpacing.small).fillMaxWidth(0.6f).shimmerSizedHeight()
        )
        Box(
            modifier = Modifier
                .paddingTop(48.dp)
                .fillMaxWidth()
                .height(ThemeLocals.skeletonThemeLocal.current.dimensions.largeText)
                .shimmerWithColor()
        )
    }
}

/**
 * Splits the row into two ShimmerContent columns; equal 0.5 weights give each one half of the row
 * width.
 */
@Composable
fun TwoPanelRow(modifier: Modifier = Modifier) {
    val spacing = ThemeLocals.dimensionsLocal.current
    Row(
        modifier = modifier.fillMaxWidth().paddingVertical(spacing.elementSpacing.large)
    ) {
        ShimmerContent(modifier.weight(0.5f))
        ShimmerContent(modifier.weight(0.5f))
    }
}

/**
 * Column of a 121dp image block and four text lines. When enabled, the first, third and fourth
 * lines change from 33%, 75% and 60% width to full width, and the second line is full width in
 * both cases. A small spacer closes the column.
 */
@Composable
fun IndicatorRow(modifier: Modifier, enabled: Boolean = false) {
    val spacing = ThemeLocals.dimensionsLocal.current
    Column(
        modifier = modifier.fillMaxWidth().paddingHorizontal(spacing.elementSpacing.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(121.dp)
                .shimmerBackground()
        )
        // When enabled every text line spans the full width
        Box(
            modifier = Modifier
                .paddingTop(spacing.elementSpacing.small).fillMaxWidth(if (enabled) 1f else 0.33f).shimmerSizedHeight()
        )
        Box(
            modifier = Modifier
                .paddingTop(spacing.elementSpacing.small).fillMaxWidth().shimmerSizedHeight()
        )
        Box(
            modifier = Modifier
                .paddingTop(spacing.elementSpacing.small).fillMaxWidth(if (enabled) 1f else 0.75f).shimmerSizedHeight()
        )
        Box(
            modifier = Modifier
                .paddingTop(spacing.elementSpacing.small).fillMaxWidth(if (enabled) 1f else 0.6f).shimmerSizedHeight()
        )
        SpacerSmall()
    }
}

/**
 * Wraps IndicatorRow in a full-width BoxWithConstraints and passes checked as enabled, so the
 * toggle decides whether the lines render at full width.
 */
@Composable
fun ToggleContainer(checked: Boolean) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth().fillMaxWidth())
    {
        IndicatorRow(modifier = Modifier, enabled = checked)
    }
}

/**
 * Section skeleton: a 40% title bar over three IndicatorRow columns.
 */
@Composable
fun CardWithBars(modifier: Modifier = Modifier) {
    val spacing = ThemeLocals.dimensionsLocal.current
    Column(
        modifier = modifier.paddingTop(spacing.elementSpacing.medium).fillMaxWidth().paddingVertical(spacing.elementSpacing.medium)
    ) {
        Box(
            modifier = modifier
                .paddingStart(spacing.elementSpacing.small)
                .fillMaxWidth(0.4f)
                .shimmerSizedWidth()
        )
        Row(
            modifier = modifier.paddingTop(spacing.elementSpacing.medium)
        ) {
            // Row divides space by the weight sum, so three equal 0.33 weights give each column
            // one third.
            IndicatorRow(modifier.weight(0.33f))
            IndicatorRow(modifier.weight(0.33f))
            IndicatorRow(modifier.weight(0.33f))
        }
    }
}

/**
 * Carousel skeleton: a title bar, a large gap, then a centered card between two slivers standing
 * for neighbouring cards.
 */
@Composable
fun DetailContent(modifier: Modifier = Modifier) {
    val spacing = ThemeLocals.dimensionsLocal.current
    Column(
        modifier = modifier.fillMaxWidth().fillMaxWidth().paddingVertical(spacing.containerSpacing.small)
    ) {
        Box(
            modifier = modifier
                .paddingHorizontal(spacing.elementSpacing.medium)
                .fillMaxWidth(0.6f)
                .shimmerSizedWidth()
        )
        SpacerLarge()
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Edge peeking in from the previous item
            Box(
                modifier = modifier
                    .width(16.dp)
                    .height(150.dp)
                    .clip(RoundedCornerShape(topEnd = cornerRadii().medium, bottomEnd = cornerRadii().medium))
                    .shimmer()
            )
            // Center card is 166dp tall and takes the width left after both 16dp slivers. The row
            // centers vertically, so the 150dp slivers sit 8dp in from its top and bottom. Each
            // sliver rounds only the corners on its side facing this card.
            Box(
                modifier = modifier
                    .height(166.dp)
                    .paddingHorizontal(spacing.elementSpacing.medium)
                    .weight(1f)
                    .shimmerBackground()
            )
            // Edge peeking in from the next item
            Box(
                modifier = modifier
                    .width(16.dp)
                    .height(150.dp)
                    .clip(RoundedCornerShape(topStart = cornerRadii().medium, bottomStart = cornerRadii().medium))
                    .shimmer()
            )
        }
    }
}

/**
 * Fixed 100x20dp shimmer block. The caller's modifier comes first, so any padding it adds lies
 * outside the shimmer.
 */
@Composable
fun VerticalSpacer(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.shimmerBackground().width(100.dp).height(20.dp)
    )
}

/**
 * Full-width bar in the roundedButton shape; when enabled, a medium spacer and a row of three
 * equal bars follow it.
 */
@Composable
fun OptionalSection(enabled: Boolean) {
    val spacing = ThemeLocals.dimensionsLocal.current
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxWidth().paddingVertical(spacing.containerSpacing.extraSmall)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .paddingHorizontal(spacing.elementSpacing.medium)
                .height(ThemeLocals.skeletonThemeLocal.current.dimensions.largeText)
                .shimmerWithColor(ThemeLocals.skeletonThemeLocal.current.shapes.roundedButton)
        )
        if (enabled) {
            SpacerMedium()
            Row(
                modifier = Modifier.paddingHorizontal(spacing.elementSpacing.medium),
                horizontalArrangement = Arrangement.spacedBy(spacing.elementSpacing.small)
            ) {
                // Three weight(1f) bars share the row width equally after the two small gaps are
                // taken out.
                Box(modifier = Modifier.weight(1f).height(ThemeLocals.skeletonThemeLocal.current.dimensions.largeText).shimmerWithColor())
                Box(modifier = Modifier.weight(1f).height(ThemeLocals.skeletonThemeLocal.current.dimensions.largeText).shimmerWithColor())
                Box(modifier = Modifier.weight(1f).height(ThemeLocals.skeletonThemeLocal.current.dimensions.largeText).shimmerWithColor())
            }
        }
    }
}

// Clips to the skeleton placeholder shape and applies the shimmer effect
fun Modifier.shimmerBackground(): Modifier = composed {
    // composed lets this non-composable extension read the CompositionLocal theme shape during
    // composition. Clipping before shimmer keeps the effect inside the roundedButton shape.
    clip(ThemeLocals.skeletonThemeLocal.current.shapes.roundedButton).shimmer()
}

/**
 * Applies shimmerBackground and fixes the height to the theme's normalText size. Width comes from
 * the modifiers before it, as in the fraction-width text lines.
 */
fun Modifier.shimmerSizedHeight() = composed {
    val skeleton = ThemeLocals.skeletonThemeLocal.current
    this.shimmerBackground().height(skeleton.dimensions.normalText)
}

/**
 * Applies shimmerBackground with the theme's largeText height; width still comes from earlier
 * modifiers such as fillMaxWidth(0.6f).
 */
fun Modifier.shimmerSizedWidth() = composed {
    val skeleton = ThemeLocals.skeletonThemeLocal.current
    this.shimmerBackground().height(skeleton.dimensions.largeText)
}

@Composable
fun Modifier.shimmerWithColor(shape: RoundedCornerShape = ThemeLocals.skeletonThemeLocal.current.shapes.roundedBackground): Modifier {
    return composed {
        clip(shape).shimmer()
    }
}
