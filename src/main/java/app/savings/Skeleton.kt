/*
 * Defines three shimmer placeholder layouts drawn on the app background. Each starts with
 * OptionalSection(true). The full-screen layout adds a header-sized block, two short bars and two
 * posters. The list layout adds three list placeholders, and the grid layout adds one bar and
 * three aspect-ratio blocks.
 */
package app.savings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search.spacerHeightB
import app.search.spacerHeightF
import app.ui.colors.AppColors
import app.ui.lambdas.AspectRatioPlaceholder
import app.ui.lambdas.SkeletonList as ListItemPlaceholder
import app.ui.lambdas.OptionalSection
import app.ui.lambdas.PosterPlaceholder
import app.ui.shimmer.shimmer
import app.ui.modifiers.headerSize
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingTop
import app.ui.theme.LocalDimensions as dimensionsLocal

@Composable
fun SkeletonFullScreen() {
    Column(Modifier.background(AppColors.Background)) {
        OptionalSection(true)
        AspectRatioPlaceholder(Modifier.headerSize())

        spacerHeightB()
        // Two text-like bars inset by element spacing: the first takes a third of the width below
        // section spacing, the second a tenth.
        Spacer(Modifier.paddingTop(dimensionsLocal.current.spacing.sectionSpacing).paddingHorizontal(dimensionsLocal.current.spacing.elementSpacing).fillMaxWidth(0.33f).shimmer())
        Spacer(Modifier.paddingHorizontal(dimensionsLocal.current.spacing.elementSpacing).fillMaxWidth(0.1f).shimmer())

        spacerHeightF()
        PosterPlaceholder()
        PosterPlaceholder()
    }
}

@Composable
fun SkeletonList() {
    Column(Modifier.background(AppColors.Background)) {
        OptionalSection(true)
        // ListItemPlaceholder is the imported SkeletonList from app.ui.lambdas, not this file's
        // SkeletonList, so this function does not call itself.
        ListItemPlaceholder()
        ListItemPlaceholder()
        ListItemPlaceholder()
    }
}

@Composable
fun SkeletonGrid() {
    Column(Modifier.background(AppColors.Background)) {
        OptionalSection(true)

        // This title bar spans two thirds of the width, unlike the third and tenth used in
        // SkeletonFullScreen.
        Spacer(Modifier.paddingTop(dimensionsLocal.current.spacing.sectionSpacing).paddingHorizontal(dimensionsLocal.current.spacing.elementSpacing).fillMaxWidth(0.66f).shimmer())
        AspectRatioPlaceholder()
        AspectRatioPlaceholder()
        AspectRatioPlaceholder()
    }
}
