package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import it.rallenex.rallenex.R

/**
 * Composition locals for the app theme. Each default throws, so reading one with no provider above
 * fails with IllegalStateException.
 */
object ThemeLocals {
    @JvmField
    val checkboxThemeLocal: ProvidableCompositionLocal<CheckboxTheme> =
        staticCompositionLocalOf { throw IllegalStateException("No CheckboxTheme provided") }

    @JvmField
    val dimensionsLocal: ProvidableCompositionLocal<Dimensions> =
        staticCompositionLocalOf { throw IllegalStateException("No Dimensions provided") }

    @JvmField
    val skeletonThemeLocal: ProvidableCompositionLocal<SkeletonTheme> =
        staticCompositionLocalOf { throw IllegalStateException("No SkeletonTheme provided") }

    /** The theme's dimensions as ThemeContent provides them (dimensionsLocal.current). */
    val dimensions: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = dimensionsLocal.current

    /** The app's text styles. */
    val typography: AppTypography
        get() = AppTypography

    /** The design system's dimension scales as provided here (LocalDimensions.current). */
    val currentDimensions: AppDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    /** The same dimension scales, for callers that read them as a call. */
    @Composable
    @ReadOnlyComposable
    fun currentDimensions(): AppDimensions = LocalDimensions.current

    /** The design system's dimension scales (app.ui.theme.LocalDimensions), for screens that read them here. */
    @JvmField
    val LocalDimensions: ProvidableCompositionLocal<AppDimensions> = app.ui.theme.LocalDimensions

    /**
     * Wraps the content in the app's material theme and provides the theme locals to it: the
     * dimensions from the dimension resources, the default checkbox theme and the skeleton theme.
     */
    @JvmStatic
    @Composable
    fun ThemeContent(content: @Composable () -> Unit) {
        // app.theme.AppTheme provides the material theme, the design system's values and, through
        // ProvideThemeLocals, these locals.
        app.theme.AppTheme(content)
    }

    /**
     * Provides this object's locals to [content]: the dimensions from the dimension resources,
     * the default checkbox theme and the skeleton theme. app.theme.AppTheme calls it, so every
     * composition under the app's theme (the root activity's included) can read them.
     */
    @Composable
    fun ProvideThemeLocals(content: @Composable () -> Unit) {
        run {
            val dimensions = Dimensions(
                elementSpacing = ElementSpacing(
                    none = dimensionResource(R.dimen.element_spacing_none),
                    tiny = dimensionResource(R.dimen.element_spacing_tiny),
                    tsmall = dimensionResource(R.dimen.element_spacing_tsmall),
                    small = dimensionResource(R.dimen.element_spacing_small),
                    smadium = dimensionResource(R.dimen.element_spacing_smadium),
                    medium = dimensionResource(R.dimen.element_spacing_medium),
                    large = dimensionResource(R.dimen.element_spacing_large),
                    enormous = dimensionResource(R.dimen.element_spacing_enormous),
                ),
                containerSpacing = ContainerSpacing(
                    extraSmall = dimensionResource(R.dimen.container_spacing_extra_small),
                    small = dimensionResource(R.dimen.container_spacing_small),
                    medium = dimensionResource(R.dimen.container_spacing_medium),
                    large = dimensionResource(R.dimen.container_spacing_large),
                    enormous = dimensionResource(R.dimen.container_spacing_enormous),
                ),
                border = BorderTheme(dimensionResource(R.dimen.border_small)),
                radioButtonSize = 24.dp,
                divider = DividerSize(line = 1.dp, regular = 16.dp, half = 8.dp, doubleLine = 32.dp),
                elevation = Elevation(
                    zero = dimensionResource(R.dimen.elevation_zero),
                    small = dimensionResource(R.dimen.elevation_small),
                    medium = dimensionResource(R.dimen.elevation_medium),
                    large = dimensionResource(R.dimen.elevation_large),
                ),
                widgetGrid = WidgetGrid(
                    horizontalSpanWidth = dimensionResource(R.dimen.widget_grid_span_width),
                    horizontalSpanWidthLarge = dimensionResource(R.dimen.widget_grid_span_width_large),
                    horizontalSpanWidthSmall = dimensionResource(R.dimen.widget_grid_span_width_small),
                    horizontalSpanWidthSmedium = dimensionResource(R.dimen.widget_grid_span_width_smedium),
                ),
            )
            // Colours are passed as placeholder, card, outline; both shapes are rounded corners
            // sized from dimension resources.
            val skeletonTheme = SkeletonTheme(
                colors = SkeletonColors(
                    placeholder = colorResource(R.color.skeleton_placeholder),
                    card = colorResource(R.color.skeleton_card),
                    outline = colorResource(R.color.skeleton_outline),
                ),
                dimensions = SkeletonDimensions(
                    outlineWidth = dimensionResource(R.dimen.skeleton_outline_width),
                    roundedImageSize = dimensionResource(R.dimen.skeleton_rounded_image_size),
                    normalText = dimensionResource(R.dimen.skeleton_normal_text),
                    largeText = dimensionResource(R.dimen.skeleton_large_text),
                    title = dimensionResource(R.dimen.skeleton_title),
                    roundedButtonHeight = dimensionResource(R.dimen.skeleton_rounded_button_height),
                    iconSize = dimensionResource(R.dimen.skeleton_icon_size),
                ),
                shapes = SkeletonShapes(
                    roundedBackground = RoundedCornerShape(dimensionResource(R.dimen.skeleton_background_radius)),
                    roundedButton = RoundedCornerShape(dimensionResource(R.dimen.skeleton_button_radius)),
                ),
            )
            // All values are provided together around the content, so the content can read any of
            // these locals.
            CompositionLocalProvider(
                dimensionsLocal provides dimensions,
                checkboxThemeLocal provides CheckboxThemeDefaults.defaultTheme,
                skeletonThemeLocal provides skeletonTheme,
                content = content,
            )
        }
    }

    /** The checkbox theme; throws unless called under ThemeContent or another provider of this local. */
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun getCheckboxTheme(composer: Composer): CheckboxTheme = composer.consume(checkboxThemeLocal)

    /** The theme's dimensions, for compiled code that holds the composer itself. */
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun getDimensions(composer: Composer): Dimensions = composer.consume(dimensionsLocal)
}

/** The default checkbox colours; unchecked and disabled share one colour. */
object CheckboxThemeDefaults {
    @JvmField
    val defaultTheme = CheckboxTheme(
        checkedColor = app.theme.ColorDefaults.primary,
        uncheckedColor = app.theme.ColorDefaults.uncheckedColor,
        checkmarkColor = app.theme.ColorDefaults.checkmark,
        disabledColor = app.theme.ColorDefaults.uncheckedColor,
    )
}
