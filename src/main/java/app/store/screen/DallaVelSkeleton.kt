/*
 * Two loading placeholders share the same top: an enabled OptionalSection, then a full-width band
 * with large top and medium bottom spacing around a centered shimmer bar, then three rows. They
 * differ only in the outer Column's modifier and in which row composable they repeat.
 */
package app.store.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.lambdas.CardWithBars
import app.ui.lambdas.OptionalSection
import app.ui.lambdas.TwoPanelRow
import app.ui.lambdas.shimmerSizedWidth
import app.ui.modifier.containerStyle
import app.ui.padding.paddingBottom
import app.ui.padding.paddingTop
import app.ui.theme.ThemeLocals
import app.ui.colors.AppColors

@Composable
fun SkeletonLayout() {
    // Spacing comes from the theme's dimensions local, so the band's padding follows the current
    // theme.
    val dimensions = ThemeLocals.dimensionsLocal.current
    Column(modifier = Modifier.background(AppColors.Background)) {
        OptionalSection(enabled = true)
        Box(
            modifier = Modifier
                .background(AppColors.Background)
                .fillMaxWidth()
                .paddingTop(dimensions.elementSpacing.large)
                .paddingBottom(dimensions.elementSpacing.medium)
        ) {
            // The bar takes 30% of the band's width and is centered, so on a 360dp-wide band it is
            // 108dp wide with 126dp left on each side.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(0.3f)
                    .shimmerSizedWidth()
            )
        }
        CardWithBars()
        CardWithBars()
        CardWithBars()
    }
}

@Composable
fun SkeletonPlaceholder() {
    val dimensions = ThemeLocals.dimensionsLocal.current
    // containerStyle replaces the plain background that SkeletonLayout uses, and the children
    // match SkeletonLayout up to the rows.
    Column(modifier = Modifier.containerStyle()) {
        OptionalSection(enabled = true)
        Box(
            modifier = Modifier
                .background(AppColors.Background)
                .fillMaxWidth()
                .paddingTop(dimensions.elementSpacing.large)
                .paddingBottom(dimensions.elementSpacing.medium)
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(0.3f)
                    .shimmerSizedWidth()
            )
        }
        TwoPanelRow()
        TwoPanelRow()
        TwoPanelRow()
    }
}
