package app.ui.theme

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import it.rallenex.rallenex.R

/**
 * The design system's named colours, as the backend names them (color_name) and as the screens
 * pick them. Brand entries (GOOGLE, FACEBOOK...) are the colours of those sign-in and payment marks.
 */
enum class Color2(val argb: Long) {
    APPLE(0xFF000000),
    BLACK(0xFF000000),
    BLACK_100(0xFF000000),
    BLIK(0xFF000000),
    BLUE_20(0xFFD1E4FC),
    BLUE_100(0xFF1877F2),
    CORAL_100(0xFFFF6F61),
    EDENRED(0xFFE2001A),
    FACEBOOK(0xFF1877F2),
    GOOGLE(0xFF4285F4),
    GRAY_10(0xFFF0F1F2),
    GRAY_15(0xFFE9EAEC),
    GRAY_40(0xFFC4C7CC),
    GRAY_80(0xFF898E99),
    GRAY_100(0xFF6B7280),
    GREEN_10(0xFFE6F6EF),
    GREEN_100(0xFF00A862),
    GREEN_110(0xFF009758),
    GREEN_120(0xFF00864E),
    GREEN_130(0xFF007645),
    GREEN_140(0xFF00653B),
    NAVY_100(0xFF1B2A47),
    NAVY_110(0xFF182640),
    ORANGE_100(0xFFF29D38),
    PURPLE_100(0xFF7C4DFF),
    RED_20(0xFFF7D6D3),
    RED_100(0xFFD93025),
    RED_110(0xFFC32B21),
    TEAL_20(0xFFCCEAE7),
    TEAL_100(0xFF009688),
    TRANSPARENT(0x00000000),
    WHITE(0xFFFFFFFF),
    YELLOW_10(0xFFFFF9E6),
    YELLOW_20(0xFFFFF3CD),
    YELLOW_100(0xFFFFC107);

    fun toColor(): Color = Color(argb)

    companion object {
        /** The entry named [name] (any case), or [fallback] when no entry has that name. */
        fun fromString(name: String?, fallback: Color2): Color2 =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: fallback
    }

    @ColorRes
    fun toColorRes(): Int = when (this) {
        APPLE -> R.color.ui_apple
        BLACK -> R.color.ui_black
        BLACK_100 -> R.color.ui_black_100
        BLIK -> R.color.ui_blik
        BLUE_20 -> R.color.ui_blue_20
        BLUE_100 -> R.color.ui_blue_100
        CORAL_100 -> R.color.ui_coral_100
        EDENRED -> R.color.ui_edenred
        FACEBOOK -> R.color.ui_facebook
        GOOGLE -> R.color.ui_google
        GRAY_10 -> R.color.ui_gray_10
        GRAY_15 -> R.color.ui_gray_15
        GRAY_40 -> R.color.ui_gray_40
        GRAY_80 -> R.color.ui_gray_80
        GRAY_100 -> R.color.ui_gray_100
        GREEN_10 -> R.color.ui_green_10
        GREEN_100 -> R.color.ui_green_100
        GREEN_110 -> R.color.ui_green_110
        GREEN_120 -> R.color.ui_green_120
        GREEN_130 -> R.color.ui_green_130
        GREEN_140 -> R.color.ui_green_140
        NAVY_100 -> R.color.ui_navy_100
        NAVY_110 -> R.color.ui_navy_110
        ORANGE_100 -> R.color.ui_orange_100
        PURPLE_100 -> R.color.ui_purple_100
        RED_20 -> R.color.ui_red_20
        RED_100 -> R.color.ui_red_100
        RED_110 -> R.color.ui_red_110
        TEAL_20 -> R.color.ui_teal_20
        TEAL_100 -> R.color.ui_teal_100
        TRANSPARENT -> R.color.ui_transparent
        WHITE -> R.color.ui_white
        YELLOW_10 -> R.color.ui_yellow_10
        YELLOW_20 -> R.color.ui_yellow_20
        YELLOW_100 -> R.color.ui_yellow_100
    }
}

/** The default colour of dynamic text when a component names none. */
val DefaultTextColor: Color = Color2.BLACK_100.toColor()

/** The app's text face, in the weights the design system uses. */
val InterDisplay = FontFamily(
    Font(R.font.inter_display_regular, FontWeight.Normal),
    Font(R.font.inter_display_semi_bold, FontWeight.Medium),
    Font(R.font.inter_display_semi_bold, FontWeight.SemiBold),
    Font(R.font.inter_display_bold, FontWeight.Bold),
)

/**
 * The design system's text styles, as the backend names them (typography_style): a size step and a
 * weight.
 */
enum class TypographyStyle(private val size: Int, private val line: Int, private val weight: FontWeight) {
    TITLE_1_BOLD(32, 40, FontWeight.Bold),
    TITLE_2_BOLD(24, 32, FontWeight.Bold),
    TITLE_2_SEMIBOLD(24, 32, FontWeight.SemiBold),
    TITLE_2_MEDIUM(24, 32, FontWeight.Medium),
    TITLE_3_BOLD(20, 28, FontWeight.Bold),
    TITLE_3_SEMIBOLD(20, 28, FontWeight.SemiBold),
    TITLE_3_MEDIUM(20, 28, FontWeight.Medium),
    TITLE_4_BOLD(18, 24, FontWeight.Bold),
    TITLE_4_SEMIBOLD(18, 24, FontWeight.SemiBold),
    TITLE_4_MEDIUM(18, 24, FontWeight.Medium),
    TITLE_4_REGULAR(18, 24, FontWeight.Normal),
    SUBTITLE_SEMIBOLD(16, 22, FontWeight.SemiBold),
    SUBTITLE_MEDIUM(16, 22, FontWeight.Medium),
    SUBTITLE_REGULAR(16, 22, FontWeight.Normal),
    BODY_SEMIBOLD(14, 20, FontWeight.SemiBold),
    BODY_MEDIUM(14, 20, FontWeight.Medium),
    BODY_REGULAR(14, 20, FontWeight.Normal),
    BODY_SMALL_SEMIBOLD(13, 18, FontWeight.SemiBold),
    BODY_SMALL_MEDIUM(13, 18, FontWeight.Medium),
    BODY_SMALL_REGULAR(13, 18, FontWeight.Normal),
    CAPTION_SEMIBOLD(12, 16, FontWeight.SemiBold),
    CAPTION_MEDIUM(12, 16, FontWeight.Medium),
    CAPTION_REGULAR(12, 16, FontWeight.Normal),
    CAPTION_SMALL_SEMIBOLD(10, 14, FontWeight.SemiBold),
    CAPTION_SMALL_MEDIUM(10, 14, FontWeight.Medium),
    CAPTION_SMALL_REGULAR(10, 14, FontWeight.Normal);

    val fontSize: TextUnit get() = size.sp
    val lineHeight: TextUnit get() = line.sp

    fun toTextStyle(): TextStyle =
        TextStyle(fontFamily = InterDisplay, fontWeight = weight, fontSize = fontSize, lineHeight = lineHeight)
}
