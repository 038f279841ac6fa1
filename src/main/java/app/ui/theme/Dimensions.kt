package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// The theme's value classes, provided through ThemeLocals. Every size is a Dp; Java callers read
// it through the getter (getMedium() and so on), which returns the value in dp as a float.

/**
 * Eight element spacing steps. ThemeLocals.ThemeContent fills all eight from dimension resources.
 */
@Immutable
data class ElementSpacing(
    @get:JvmName("getNone") val none: Dp,
    @get:JvmName("getTiny") val tiny: Dp,
    @get:JvmName("getTsmall") val tsmall: Dp,
    @get:JvmName("getSmall") val small: Dp,
    @get:JvmName("getSmadium") val smadium: Dp,
    @get:JvmName("getMedium") val medium: Dp,
    @get:JvmName("getLarge") val large: Dp,
    @get:JvmName("getEnormous") val enormous: Dp,
)

/** Five spacing steps around containers. */
@Immutable
data class ContainerSpacing(
    @get:JvmName("getExtraSmall") val extraSmall: Dp,
    @get:JvmName("getSmall") val small: Dp,
    @get:JvmName("getMedium") val medium: Dp,
    @get:JvmName("getLarge") val large: Dp,
    @get:JvmName("getEnormous") val enormous: Dp,
)

/** Border widths. */
@Immutable
data class BorderTheme(@get:JvmName("getSmall") val small: Dp)

/** Divider thicknesses and the insets beside them. */
@Immutable
data class DividerSize(
    @get:JvmName("getLine") val line: Dp,
    @get:JvmName("getRegular") val regular: Dp,
    @get:JvmName("getHalf") val half: Dp,
    @get:JvmName("getDoubleLine") val doubleLine: Dp,
)

/** Elevation steps. */
@Immutable
data class Elevation(
    @get:JvmName("getZero") val zero: Dp,
    @get:JvmName("getSmall") val small: Dp,
    @get:JvmName("getMedium") val medium: Dp,
    @get:JvmName("getLarge") val large: Dp,
)

/** Widths of one span of the horizontal widget grids. */
@Immutable
data class WidgetGrid(
    @get:JvmName("getHorizontalSpanWidth") val horizontalSpanWidth: Dp,
    @get:JvmName("getHorizontalSpanWidthLarge") val horizontalSpanWidthLarge: Dp,
    @get:JvmName("getHorizontalSpanWidthSmall") val horizontalSpanWidthSmall: Dp,
    @get:JvmName("getHorizontalSpanWidthSmedium") val horizontalSpanWidthSmedium: Dp,
)

/** All dimension groups of the theme in one value, provided through ThemeLocals.dimensionsLocal. */
@Immutable
data class Dimensions(
    val elementSpacing: ElementSpacing,
    val containerSpacing: ContainerSpacing,
    val border: BorderTheme,
    @get:JvmName("getRadioButtonSize") val radioButtonSize: Dp,
    val divider: DividerSize,
    val elevation: Elevation,
    val widgetGrid: WidgetGrid,
)

/** Colours of skeleton placeholders. */
@Immutable
data class SkeletonColors(
    @get:JvmName("getPlaceholder") val placeholder: Color,
    @get:JvmName("getCard") val card: Color,
    @get:JvmName("getOutline") val outline: Color,
)

/** Sizes of skeleton placeholders. */
@Immutable
data class SkeletonDimensions(
    @get:JvmName("getOutlineWidth") val outlineWidth: Dp,
    @get:JvmName("getRoundedImageSize") val roundedImageSize: Dp,
    @get:JvmName("getNormalText") val normalText: Dp,
    @get:JvmName("getLargeText") val largeText: Dp,
    @get:JvmName("getTitle") val title: Dp,
    @get:JvmName("getRoundedButtonHeight") val roundedButtonHeight: Dp,
    @get:JvmName("getIconSize") val iconSize: Dp,
)

/** The two rounded shapes of skeletons. */
@Immutable
data class SkeletonShapes(
    val roundedBackground: RoundedCornerShape,
    val roundedButton: RoundedCornerShape,
)

/** Colours of a checkbox by state. */
@Immutable
data class CheckboxTheme(
    @get:JvmName("getCheckedColor") val checkedColor: Color,
    @get:JvmName("getUncheckedColor") val uncheckedColor: Color,
    @get:JvmName("getCheckmarkColor") val checkmarkColor: Color,
    @get:JvmName("getDisabledColor") val disabledColor: Color,
)
