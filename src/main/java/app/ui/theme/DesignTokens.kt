/*
 * Maps the design system's colour and text-style names to Compose values. Moshi reads backend
 * names into the two enums through their @Json names. Each Color2 entry holds a packed ARGB long:
 * toColor turns it into a Compose Color, toColorRes maps the entry to an Android colour resource,
 * and fromString finds an entry by name with a fallback. Each TypographyStyle entry holds a size,
 * a line height and a weight, and toTextStyle combines them with the InterDisplay family.
 * DefaultTextColor and InterDisplay are top-level values built from these pieces.
 */
package app.ui.theme

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.squareup.moshi.Json
import it.rallenex.rallenex.R

/**
 * The design system's named colours, as the backend names them (color_name) and as the screens
 * pick them. Brand entries (GOOGLE, FACEBOOK...) are the colours of those sign-in and payment marks.
 */
enum class Color2(val argb: Long) {
    @Json(name = "apple") APPLE(0xFF000000),
    @Json(name = "black") BLACK(0xFF000000),
    @Json(name = "black-100") BLACK_100(0xFF000000),
    @Json(name = "blik") BLIK(0xFF000000),
    @Json(name = "blue-20") BLUE_20(0xFFD1E4FC),
    @Json(name = "blue-100") BLUE_100(0xFF1877F2),
    @Json(name = "coral-100") CORAL_100(0xFFFF6F61),
    @Json(name = "edenred") EDENRED(0xFFE2001A),
    @Json(name = "facebook") FACEBOOK(0xFF1877F2),
    @Json(name = "google") GOOGLE(0xFF4285F4),
    @Json(name = "gray-10") GRAY_10(0xFFF0F1F2),
    @Json(name = "gray-15") GRAY_15(0xFFE9EAEC),
    @Json(name = "gray-40") GRAY_40(0xFFC4C7CC),
    @Json(name = "gray-80") GRAY_80(0xFF898E99),
    @Json(name = "gray-100") GRAY_100(0xFF6B7280),
    @Json(name = "green-10") GREEN_10(0xFFE6F6EF),
    @Json(name = "green-100") GREEN_100(0xFF00A862),
    @Json(name = "green-110") GREEN_110(0xFF009758),
    @Json(name = "green-120") GREEN_120(0xFF00864E),
    @Json(name = "green-130") GREEN_130(0xFF007645),
    @Json(name = "green-140") GREEN_140(0xFF00653B),
    @Json(name = "navy-100") NAVY_100(0xFF1B2A47),
    @Json(name = "navy-110") NAVY_110(0xFF182640),
    @Json(name = "orange-100") ORANGE_100(0xFFF29D38),
    @Json(name = "purple-100") PURPLE_100(0xFF7C4DFF),
    @Json(name = "red-20") RED_20(0xFFF7D6D3),
    @Json(name = "red-100") RED_100(0xFFD93025),
    @Json(name = "red-110") RED_110(0xFFC32B21),
    @Json(name = "teal-20") TEAL_20(0xFFCCEAE7),
    @Json(name = "teal-100") TEAL_100(0xFF009688),
    /**
     * The alpha byte is 00, so this entry draws nothing, unlike the 0xFF-alpha entries.
     */
    @Json(name = "transparent") TRANSPARENT(0x00000000),
    @Json(name = "white") WHITE(0xFFFFFFFF),
    @Json(name = "yellow-10") YELLOW_10(0xFFFFF9E6),
    @Json(name = "yellow-20") YELLOW_20(0xFFFFF3CD),
    @Json(name = "yellow-100") YELLOW_100(0xFFFFC107);

    /**
     * Compose's Color(Long) reads the low 32 bits as 0xAARRGGBB. For example, WHITE's 0xFFFFFFFF
     * becomes fully opaque white.
     */
    fun toColor(): Color = Color(argb)

    /** The name the backend uses for this colour, e.g. "green-100". */
    val designName: String get() = name.lowercase().replace('_', '-')

    /**
     * fromString compares the input, ignoring case, with both the constant name and the
     * designName. So "green_100", "GREEN-100" and "Green-100" all resolve to GREEN_100. A null or
     * unknown name matches no entry and returns the fallback. No two entries share a name, so
     * firstOrNull finds at most one match. valueOf(name, default) has two parameters, so it sits
     * beside the enum's own one-argument valueOf without clashing.
     */
    companion object {
        /** The entry named [name] (constant or design name, any case), or [fallback] when none is. */
        fun fromString(name: String?, fallback: Color2): Color2 =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) || it.designName.equals(name, ignoreCase = true) } ?: fallback

        /** Same as [fromString], for the colour adapters. */
        fun valueOf(name: String, default: Color2): Color2 = fromString(name, default)
    }

    /**
     * This when has no else branch, so a new entry without a resource branch does not compile.
     * Each resource is named "ui_" plus the lowercased constant name. The resource colour is
     * defined outside this enum, so nothing here ties it to argb.
     */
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
    // The @Json names follow the same rule as in Color2: each one equals designName. Size and line
    // height are in sp; for example, TITLE_1_BOLD is 32 on 40. InterDisplay maps FontWeight.Medium
    // to the semi-bold font file, so a MEDIUM style and its SEMIBOLD partner draw the same glyphs
    // at the same size.
    @Json(name = "title-1-bold") TITLE_1_BOLD(32, 40, FontWeight.Bold),
    @Json(name = "title-2-bold") TITLE_2_BOLD(24, 32, FontWeight.Bold),
    @Json(name = "title-2-semibold") TITLE_2_SEMIBOLD(24, 32, FontWeight.SemiBold),
    @Json(name = "title-2-medium") TITLE_2_MEDIUM(24, 32, FontWeight.Medium),
    @Json(name = "title-3-bold") TITLE_3_BOLD(20, 28, FontWeight.Bold),
    @Json(name = "title-3-semibold") TITLE_3_SEMIBOLD(20, 28, FontWeight.SemiBold),
    @Json(name = "title-3-medium") TITLE_3_MEDIUM(20, 28, FontWeight.Medium),
    @Json(name = "title-4-bold") TITLE_4_BOLD(18, 24, FontWeight.Bold),
    @Json(name = "title-4-semibold") TITLE_4_SEMIBOLD(18, 24, FontWeight.SemiBold),
    @Json(name = "title-4-medium") TITLE_4_MEDIUM(18, 24, FontWeight.Medium),
    @Json(name = "title-4-regular") TITLE_4_REGULAR(18, 24, FontWeight.Normal),
    @Json(name = "subtitle-semibold") SUBTITLE_SEMIBOLD(16, 22, FontWeight.SemiBold),
    @Json(name = "subtitle-medium") SUBTITLE_MEDIUM(16, 22, FontWeight.Medium),
    @Json(name = "subtitle-regular") SUBTITLE_REGULAR(16, 22, FontWeight.Normal),
    @Json(name = "body-semibold") BODY_SEMIBOLD(14, 20, FontWeight.SemiBold),
    @Json(name = "body-medium") BODY_MEDIUM(14, 20, FontWeight.Medium),
    @Json(name = "body-regular") BODY_REGULAR(14, 20, FontWeight.Normal),
    @Json(name = "body-small-semibold") BODY_SMALL_SEMIBOLD(13, 18, FontWeight.SemiBold),
    @Json(name = "body-small-medium") BODY_SMALL_MEDIUM(13, 18, FontWeight.Medium),
    @Json(name = "body-small-regular") BODY_SMALL_REGULAR(13, 18, FontWeight.Normal),
    @Json(name = "caption-semibold") CAPTION_SEMIBOLD(12, 16, FontWeight.SemiBold),
    @Json(name = "caption-medium") CAPTION_MEDIUM(12, 16, FontWeight.Medium),
    @Json(name = "caption-regular") CAPTION_REGULAR(12, 16, FontWeight.Normal),
    @Json(name = "caption-small-semibold") CAPTION_SMALL_SEMIBOLD(10, 14, FontWeight.SemiBold),
    @Json(name = "caption-small-medium") CAPTION_SMALL_MEDIUM(10, 14, FontWeight.Medium),
    @Json(name = "caption-small-regular") CAPTION_SMALL_REGULAR(10, 14, FontWeight.Normal);

    /** The name the backend uses for this style, e.g. "body-regular". */
    val designName: String get() = name.lowercase().replace('_', '-')

    // Converting with .sp makes both values follow the user's font scale. For example,
    // BODY_REGULAR gives 14.sp text on a 20.sp line.
    val fontSize: TextUnit get() = size.sp
    val lineHeight: TextUnit get() = line.sp

    // Each call builds a new TextStyle. Colour and every other field not set here stay
    // unspecified. For example, CAPTION_SMALL_MEDIUM yields InterDisplay in Medium weight (the
    // semi-bold file), 10.sp size and 14.sp line height.
    fun toTextStyle(): TextStyle =
        TextStyle(fontFamily = InterDisplay, fontWeight = weight, fontSize = fontSize, lineHeight = lineHeight)
}
