/*
 * Maps screen roles to fixed Palette colours for code that reads them directly rather than through
 * the theme. Several names differ only in capitalisation, such as Accent and accent. The
 * capitalised ones carry a JvmName on their getter, because both names would otherwise compile to
 * the same getter.
 */
package app.ui.colors

import androidx.compose.ui.graphics.Color
import app.ui.theme.Palette

/** The app's colours by role on screen. */
object AppColors {
    /**
     * Accent, Background, Border, Surface and TextSecondary get getters ending in Upper. Without
     * them, the object would not compile alongside accent, background, border, surface and
     * textSecondary.
     */
    @get:JvmName("getAccentUpper") val Accent: Color = Palette.Green
    @get:JvmName("getBackgroundUpper") val Background: Color = Palette.White
    @get:JvmName("getBorderUpper") val Border: Color = Palette.Gray20
    val Brand: Color = Palette.Green
    val Dark: Color = Palette.Ink
    val Light: Color = Palette.Gray30
    val LoadingStatusBar: Color = Palette.Navy
    /**
     * Surface is Gray10 while surface is white, so the two spellings give different colours.
     */
    @get:JvmName("getSurfaceUpper") val Surface: Color = Palette.Gray10
    @get:JvmName("getTextSecondaryUpper") val TextSecondary: Color = Palette.Gray60
    val TopBarBackground: Color = Palette.White
    val TopBarContent: Color = Palette.Navy
    val White: Color = Palette.White
    val accent: Color = Palette.Green
    val apple: Color = Palette.Ink
    val background: Color = Palette.White
    val backgroundFallback: Color = Palette.White
    val badge: Color = Palette.Green
    val badgeBackground: Color = Palette.Green10
    val badgeText: Color = Palette.White
    val bannerBackground: Color = Palette.Green10
    val border: Color = Palette.Gray20
    val borderSelected: Color = Palette.Gray20
    val cardBackground: Color = Palette.White
    val cardContainer: Color = Palette.White
    val cardDefault: Color = Palette.White
    val cardSelected: Color = Palette.Green10
    val completedPromo: Color = Palette.Green
    val content: Color = Palette.Navy
    val defaultBackground: Color = Palette.White
    val defaultFill: Color = Palette.White
    val defaultIconTint: Color = Palette.Navy
    val divider: Color = Palette.Gray20
    val facebook: Color = Palette.Blue
    val headerIconTint: Color = Palette.White
    val iconPrimary: Color = Palette.White
    val iconSecondary: Color = Palette.Gray60
    val iconTint: Color = Palette.Navy
    val inactiveIcon: Color = Palette.Gray30
    val incomplete: Color = Palette.Gray30
    val indicatorSelected: Color = Palette.Green
    val indicatorUnselected: Color = Palette.Gray30
    val link: Color = Palette.Blue
    val neutralDark: Color = Palette.Ink
    val neutralLight: Color = Palette.Gray30
    val onBadge: Color = Palette.White
    /**
     * copy keeps white and replaces only the alpha with 20 percent, so whatever lies under the
     * pill shows through.
     */
    val pillBackground: Color = Palette.White.copy(alpha = 0.2f)
    /**
     * primary here is white, not the green used by Brand and accent.
     */
    val primary: Color = Palette.White
    val secondaryText: Color = Palette.Gray60
    val sectionBarBackground: Color = Palette.Green10
    val surface: Color = Palette.White
    val textButtonText: Color = Palette.Navy
    val textDisabled: Color = Palette.Gray30
    val textPrimary: Color = Palette.Navy
    val textSecondary: Color = Palette.Gray60
    val titleBarBackground: Color = Palette.White
    val titleText: Color = Palette.Navy
}
