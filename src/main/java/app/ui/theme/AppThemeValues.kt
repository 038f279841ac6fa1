/*
 * Holds the design values screens read from the composition: base colours, step scales of sizes,
 * and text style families each built from one regular style. AppDimensions and AppThemeValues
 * group DimensionScale instances, mostly default ones plus shared border, elevation and icon
 * scales, and AppTypography builds every family through style(). Many members are aliases that
 * return the same instance under another name, so changing one value changes every alias of it.
 * The composition locals carry defaults, so reads outside any provider still get values.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The app's base colours; every named colour of ColorDefaults and AppColors is one of these. */
object Palette {
    /**
     * Color(Long) reads 0xAARRGGBB; the leading FF makes these colours fully opaque.
     */
    val Navy = Color(0xFF1B2A47)
    val Ink = Color(0xFF111111)
    val Green = Color(0xFF00A862)
    val Green10 = Color(0xFFE5F6EF)
    val Blue = Color(0xFF1877F2)
    val Red = Color(0xFFD93025)
    val Orange = Color(0xFFF29D38)
    val White = Color(0xFFFFFFFF)
    val Gray10 = Color(0xFFF5F5F5)
    val Gray20 = Color(0xFFE3E5E8)
    val Gray30 = Color(0xFFC9CDD2)
    val Gray60 = Color(0xFF6B7280)
    /**
     * An alpha byte of 0x99 is 153 of 255, so this is black at about 60% opacity.
     */
    val Overlay = Color(0x99000000)
    /**
     * Alpha 0 makes this fully transparent whatever the other channels are.
     */
    val Transparent = Color(0x00000000)
}

/**
 * One step scale of sizes. The screens read the same scale under several group names (spacing,
 * padding, margins, insets...), and each group names its steps by size or by role.
 */
@Immutable
class DimensionScale(
    val none: Dp = 0.dp,
    val xxSmall: Dp = 2.dp,
    val tiny: Dp = 2.dp,
    val xSmall: Dp = 4.dp,
    val extraSmall: Dp = 4.dp,
    val tsmall: Dp = 6.dp,
    val small: Dp = 8.dp,
    val smadium: Dp = 12.dp,
    val regular: Dp = 12.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val xLarge: Dp = 32.dp,
    val extraLarge: Dp = 32.dp,
    val xxLarge: Dp = 48.dp,
    val enormous: Dp = 64.dp,
    val huge: Dp = 48.dp,
    val thin: Dp = 1.dp,
    val width: Dp = 1.dp,
    val divider: Dp = 1.dp,
    val line: Dp = 1.dp,
    val underlineWidth: Dp = 1.dp,
    val gap: Dp = 8.dp,
    val itemGap: Dp = 8.dp,
    val elementSpacing: Dp = 8.dp,
    val dividerSpacing: Dp = 8.dp,
    val vertical: Dp = 8.dp,
    val horizontal: Dp = 16.dp,
    val contentPadding: Dp = 16.dp,
    val container: Dp = 16.dp,
    val containerSpacing: Dp = 16.dp,
    val inset: Dp = 16.dp,
    val fieldHorizontal: Dp = 12.dp,
    val titleSpacing: Dp = 8.dp,
    val sectionSpacing: Dp = 24.dp,
    val padding: Dp = 16.dp,
    val spacing: Dp = 8.dp,
    val smallSpacingSafe: Dp = 8.dp,
    val mediumSpacingSafe: Dp = 16.dp,
    val card: Dp = 2.dp,
    val icon: Dp = 24.dp,
    val iconSize: Dp = 24.dp,
    val buttonHeight: Dp = 48.dp,
    val buttonWidth: Dp = 160.dp,
    val toolbarHeight: Dp = 56.dp,
    val screenPadding: Dp = 16.dp,
    val horizontalPadding: Dp = 16.dp,
)

/**
 * Only the named steps change; every other step keeps the DimensionScale default, so
 * borderScale.xLarge is still 32.dp. AppDimensions.border and strokes and AppThemeValues.borders
 * and strokes all share this one instance.
 */
private val borderScale = DimensionScale(small = 1.dp, thin = 1.dp, regular = 2.dp, medium = 2.dp, large = 4.dp)
/**
 * small is 2.dp here against 8.dp in the default scale, so the same step name gives different
 * sizes in different groups.
 */
private val elevationScale = DimensionScale(none = 0.dp, small = 2.dp, card = 2.dp, medium = 4.dp, large = 8.dp)
/**
 * The default of AppThemeValues.sizes; icon and gap repeat the default values, while small, medium
 * and large become 16, 24 and 32 dp.
 */
private val iconScale = DimensionScale(small = 16.dp, medium = 24.dp, large = 32.dp, icon = 24.dp, gap = 8.dp)

/** The dimensions of the design system, read through LocalDimensions.current. */
@Immutable
class AppDimensions(
    val spacing: DimensionScale = DimensionScale(),
    val elementSpacing: DimensionScale = DimensionScale(),
    val containerSpacing: DimensionScale = DimensionScale(small = 12.dp, medium = 16.dp, large = 24.dp),
    val padding: DimensionScale = DimensionScale(),
    val paddings: DimensionScale = DimensionScale(),
    val margins: DimensionScale = DimensionScale(),
    val insets: DimensionScale = DimensionScale(),
    val layout: DimensionScale = DimensionScale(),
    val layoutPadding: DimensionScale = DimensionScale(),
    val paddingTextSpace: DimensionScale = DimensionScale(horizontal = 12.dp, vertical = 4.dp),
    val data: DimensionScale = DimensionScale(),
    val components: DimensionScale = DimensionScale(),
    val textField: DimensionScale = DimensionScale(),
    val border: DimensionScale = borderScale,
    val elevation: DimensionScale = elevationScale,
    val strokes: DimensionScale = borderScale,
    val paddingContainerSpace: Dp = 16.dp,
    val cornerRadius: Dp = 8.dp,
    val corner: Dp = 8.dp,
    val height: DimensionScale = DimensionScale(),
)

/**
 * A static local: reads outside any provider get the AppDimensions() default, and a changed
 * provided value recomposes the whole subtree under the provider, not just its readers.
 */
val LocalDimensions = staticCompositionLocalOf { AppDimensions() }

/** A family of text styles (body, title...) by size and weight. */
@Immutable
class TextScale(
    val regular: TextStyle,
    val small: TextStyle = regular.copy(fontSize = regular.fontSize * 0.86f, lineHeight = regular.lineHeight * 0.86f),
    val medium: TextStyle = regular.copy(fontWeight = FontWeight.Medium),
    val large: TextStyle = regular.copy(fontSize = regular.fontSize * 1.15f, lineHeight = regular.lineHeight * 1.15f),
    val bold: TextStyle = regular.copy(fontWeight = FontWeight.Bold),
    val secondary: TextStyle = regular.copy(color = Palette.Gray60),
) {
    /**
     * On the JVM the getters of Large and large would both be getLarge and clash; JvmName renames
     * the capitalised one. Bold is handled the same way.
     */
    @get:JvmName("getLargeUpper") val Large: TextStyle get() = large
    @get:JvmName("getBoldUpper") val Bold: TextStyle get() = bold
    /**
     * These aliases are getters that return the same style as their target, so title and heading
     * are the bold style, not a larger size, and caption is small.
     */
    val Normal: TextStyle get() = regular
    val base: TextStyle get() = regular
    val style: TextStyle get() = regular
    val primary: TextStyle get() = regular
    val strong: TextStyle get() = bold
    val caption: TextStyle get() = small
    val title: TextStyle get() = bold
    val subtitle: TextStyle get() = medium
    val body: TextStyle get() = regular
    val heading: TextStyle get() = bold
    val default: TextStyle get() = regular

    /** The regular style with the given changes, for callers that use the family as one style. */
    fun copy(
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontWeight: FontWeight? = null,
        textAlign: TextAlign = TextAlign.Unspecified,
        textDecoration: TextDecoration? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
    ): TextStyle = regular.copy(
        color = if (color != Color.Unspecified) color else regular.color,
        fontSize = if (fontSize != TextUnit.Unspecified) fontSize else regular.fontSize,
        fontWeight = fontWeight ?: regular.fontWeight,
        textAlign = if (textAlign != TextAlign.Unspecified) textAlign else regular.textAlign,
        textDecoration = textDecoration ?: regular.textDecoration,
        lineHeight = if (lineHeight != TextUnit.Unspecified) lineHeight else regular.lineHeight,
    )
}

/**
 * Every family starts in Palette.Navy, with sizes and line heights given as whole sp.
 */
private fun style(size: Int, line: Int, weight: FontWeight = FontWeight.Normal) =
    TextStyle(color = Palette.Navy, fontSize = size.sp, lineHeight = line.sp, fontWeight = weight)

/** The app's text styles; each family is readable under its capitalised and its plain name. */
object AppTypography {
    // From 14/20sp, the derived small style is 12.04/17.2sp (times 0.86) and large is 16.1/23sp
    // (times 1.15). JvmName avoids the clash between the getters of Body and body.
    @get:JvmName("getBodyUpper") val Body = TextScale(style(14, 20))
    @get:JvmName("getCaptionUpper") val Caption = TextScale(style(12, 16))
    // Label is already Medium, so Label.medium matches its regular weight.
    @get:JvmName("getLabelUpper") val Label = TextScale(style(13, 18, FontWeight.Medium))
    // Title is already Bold, so Title.bold and its title and heading aliases keep that weight,
    // while Title.medium lowers it.
    @get:JvmName("getTitleUpper") val Title = TextScale(style(18, 24, FontWeight.Bold))
    @get:JvmName("getSubtitleUpper") val Subtitle = TextScale(style(16, 22, FontWeight.Medium))
    @get:JvmName("getHeadingUpper") val Heading = TextScale(style(22, 28, FontWeight.Bold))
    // Headline and Detail hold the same instances as Heading and Caption, not new families.
    val Headline = Heading
    val Detail = Caption
    @get:JvmName("getCardUpper") val Card = TextScale(style(14, 20, FontWeight.Medium))
    val ListItem = Body
    // Styles has Body's values but is a separate instance; TextScale is a plain class, so Styles
    // == Body is false.
    val Styles = TextScale(style(14, 20))
    val body get() = Body
    val paragraph get() = Body
    val titleStyles get() = Title
    val caption get() = Caption
    val label get() = Label
    val title get() = Title
    val subtitle get() = Subtitle
    // These two return single styles, the regular one of each family, where the aliases above
    // return whole families.
    val bodyStyle: TextStyle get() = Body.regular
    val titleStyle: TextStyle get() = Title.regular
    // Returns the object itself, so AppTypography.current.Body is the same as AppTypography.Body.
    val current: AppTypography get() = this
}

/** Theme values for screens that read them in one place through LocalAppTheme.current. */
@Immutable
class AppThemeValues(
    val spacing: DimensionScale = DimensionScale(),
    val padding: DimensionScale = DimensionScale(),
    val margins: DimensionScale = DimensionScale(),
    val contentPadding: DimensionScale = DimensionScale(),
    val dimens: DimensionScale = DimensionScale(),
    val dimensions: DimensionScale = DimensionScale(),
    val sizes: DimensionScale = iconScale,
    val borders: DimensionScale = borderScale,
    val strokes: DimensionScale = borderScale,
    val elevations: DimensionScale = elevationScale,
    val iconSize: Dp = 24.dp,
    val typography: AppTypography = AppTypography,
) {
    val spacings: DimensionScale get() = spacing
}

/**
 * Its default typography is the AppTypography object, the same one LocalTypography defaults to.
 */
val LocalAppTheme = staticCompositionLocalOf { AppThemeValues() }

/** The app's text styles as a composition local, for screens that read them from the composition. */
val LocalTypography = staticCompositionLocalOf { AppTypography }

/** Puts the app's material theme and its theme locals around [content]. */
@Composable
fun ThemeContent(content: @Composable () -> Unit) {
    // All theming is done by ThemeLocals.ThemeContent; this function only forwards content to it.
    ThemeLocals.ThemeContent(content)
}
