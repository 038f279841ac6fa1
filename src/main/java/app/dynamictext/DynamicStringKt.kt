/*
 * Turns lists of DynamicStringComponent into styled text for two UI toolkits. buildAnnotatedString
 * produces a Compose AnnotatedString: each component gets its own color, font, decoration, link
 * and background styling, and each run of components with the same line height gets a paragraph
 * line height. toSpannable produces a SpannableStringBuilder of Android spans for views. In that
 * version the font weight is taken from the last weight attribute, so the same component can
 * render with a different weight than in the Compose version. toDynamicStrings and
 * toDynamicAttributes read raw lists of maps and strings into components and FontStyle lists, and
 * return null for input they cannot read.
 */
package app.dynamictext

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import app.collections.nullIfEmpty
import app.ui.theme.DefaultTextColor
import app.ui.theme.Color2 as DesignColor
import app.ui.theme.TypographyStyle
import app.logging.Logger
import app.model.CornerShape
import app.model.FontStyle
import app.text.parseHexColor
import app.text.span.RoundedBackgroundSpan
import app.text.typeface.CustomTypefaceSpan
import app.ui.style.BackgroundCorner
import app.util.applySpan
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.AccessibleDynamicString
import it.rallenex.rallenex.data.model.DynamicBackground
import it.rallenex.rallenex.data.model.DynamicStringComponent
import androidx.compose.ui.text.font.FontStyle as ComposeFontStyle

/**
 * Joins the component values with no separator and drops all styling. An empty list gives an empty
 * string.
 */
fun List<DynamicStringComponent>.toPlainString(): String = buildString {
    for (component in this@toPlainString) {
        append(component.value)
    }
}

/**
 * Only the line heights of the two styles are compared, so two styles that differ only in weight
 * count as unchanged. A null style gives a null line height. Two nulls are therefore equal, while
 * null against a style with a non-null line height counts as a change. Passing
 * ignoreTypographyChange = true makes this always false.
 */
fun typographyChanged(firstTypographyStyle: TypographyStyle?, secondTypography: TypographyStyle?, ignoreTypographyChange: Boolean): Boolean =
    ignoreTypographyChange.not() && firstTypographyStyle?.toTextStyle()?.lineHeight != secondTypography?.toTextStyle()?.lineHeight

fun AccessibleDynamicString.toAnnotatedString(fallbackColor: DesignColor = DesignColor.BLACK_100): AnnotatedString {
    return value.buildAnnotatedStringWithFallback(fallbackColor)
}

/**
 * The text is built in one pass over the components. paragraphStart and paragraphEnd mark the
 * current run of components with the same line height inside the outer builder. Each component is
 * styled in its own inner builder whose offsets start at 0. Appending that builder shifts its
 * styles to the right place in the whole text. When a run ends, its line height is applied as a
 * ParagraphStyle.
 */
fun List<DynamicStringComponent>.buildAnnotatedString(
    fallbackColor: Color = DefaultTextColor,
    ignoreTypographyChange: Boolean = false,
    paragraphLineHeight: TextUnit? = null,
    contentAlpha: Float = 1.0F,
): AnnotatedString {
    // Rounded backgrounds get a space on each side of the text
    val dynamicStringComponents = map { component ->
        if (component.background?.style == CornerShape.ROUNDED) {
            // The spaces become part of the text, so the color, background and annotation ranges
            // below all include them. For example, "New" becomes " New " with length 5, and
            // paragraphEnd advances by 5.
            component.copy(value = " ${component.value} ")
        } else {
            component
        }
    }

    // The largest font size, compared by its raw float value, among components that have a
    // typography style. It only decides the baseline shift of components that have a background.
    // maxBy alone would throw on an empty list.
    val maxFontSize = mapNotNull { component -> component.typographyStyle?.toTextStyle() }
        .nullIfEmpty()
        ?.maxBy { it.fontSize.value }
        ?.fontSize

    return buildAnnotatedString {
        var paragraphStart = 0
        var paragraphEnd = 0

        for (index in dynamicStringComponents.indices) {
            // This is a var because the line-break trimming below replaces it with copies whose
            // value is shorter.
            var component = dynamicStringComponents[index]
            val typographyStyle = component.typographyStyle
            val nextTypography = dynamicStringComponents.getOrNull(index + 1)?.typographyStyle
            // getOrNull gives null past either end, so the first and last components compare
            // against a null style.
            val prevTypography = dynamicStringComponents.getOrNull(index - 1)?.typographyStyle

            // Drop one leading line break where the typography changes
            if (component.value.startsWith("\n") && (
                    typographyChanged(typographyStyle, nextTypography, ignoreTypographyChange) ||
                        typographyChanged(typographyStyle, prevTypography, ignoreTypographyChange)
                    )
            ) {
                // Example: "\nB" between two neighbours with the same line height as B keeps its
                // line break. If either neighbour differs, it becomes "B".
                component = component.copy(value = component.value.removePrefix("\n"))
            }

            // Further leading line breaks are dropped and the current paragraph gets a zero line height
            while (component.value.startsWith("\n") &&
                typographyChanged(typographyStyle, nextTypography, ignoreTypographyChange) &&
                typographyChanged(typographyStyle, prevTypography, ignoreTypographyChange)
            ) {
                component = component.copy(value = component.value.removePrefix("\n"))
                addStyle(ParagraphStyle(lineHeight = 0.sp), paragraphStart, paragraphEnd)
            }

            // paragraphEnd is advanced before the append so that the paragraph range below
            // includes this component.
            paragraphEnd += component.value.length

            append(
                buildAnnotatedString {
                    // Text color
                    val hexColor = component.color
                    // colorName wins over fallbackColor. A hex string, when present, is passed to
                    // parseHexColor together with the color chosen so far.
                    var textColor = component.colorName?.toColor() ?: fallbackColor
                    if (hexColor != null) {
                        textColor = parseHexColor(textColor, hexColor)
                    }
                    // copy replaces the alpha instead of multiplying it, so any alpha of the
                    // resolved color is discarded in favour of contentAlpha.
                    addStyle(SpanStyle(color = textColor.copy(alpha = contentAlpha)), 0, component.value.length)

                    // Link
                    val link = component.link
                    if (!link.isNullOrEmpty()) {
                        // The annotation is opened before the value is appended and closed by
                        // pop() after it, so it spans exactly this component's text. The condition
                        // on pop() must match this one, or pushes and pops stop balancing.
                        pushStringAnnotation("dynamic_text_tag", link)
                    }

                    // Typography, falling back to the attributes
                    val fontFamily = component.typographyStyle?.toTextStyle()?.fontFamily
                    // Typography takes precedence. Otherwise SEMIBOLD is checked before BOLD, so
                    // [BOLD, SEMIBOLD] gives SemiBold. Attributes that have neither give Normal.
                    // Null or missing attributes leave the weight null, so it is not set.
                    val fontWeight = component.typographyStyle?.toTextStyle()?.fontWeight
                        ?: component.attributes.nullIfEmpty()?.let { attributes ->
                            when {
                                attributes.contains(FontStyle.SEMIBOLD) -> FontWeight.SemiBold
                                attributes.contains(FontStyle.BOLD) -> FontWeight.Bold
                                else -> FontWeight.Normal
                            }
                        }
                    // Italic follows the same precedence: typography first, then the ITALIC
                    // attribute. Without either, the style stays null.
                    val fontStyle = component.typographyStyle?.toTextStyle()?.fontStyle
                        ?: component.attributes.nullIfEmpty()?.let { attributes ->
                            if (attributes.contains(FontStyle.ITALIC)) ComposeFontStyle.Italic else ComposeFontStyle.Normal
                        }
                    // Unspecified leaves the size to the surrounding text style.
                    val fontSize = component.typographyStyle?.toTextStyle()?.fontSize ?: TextUnit.Unspecified
                    addStyle(
                        SpanStyle(
                            fontSize = fontSize,
                            fontWeight = fontWeight,
                            fontStyle = fontStyle,
                            fontFamily = fontFamily,
                        ),
                        0,
                        component.value.length,
                    )

                    // Underlined / strikethrough
                    component.attributes.nullIfEmpty()?.let { attributes ->
                        attributes
                            .map { attribute ->
                                when (attribute) {
                                    // Every other attribute maps to None, which adds nothing when
                                    // combined. For example, [UNDERLINED, BOLD, STRIKETHROUGH]
                                    // gives Underline plus LineThrough.
                                    FontStyle.UNDERLINED -> TextDecoration.Underline
                                    FontStyle.STRIKETHROUGH -> TextDecoration.LineThrough
                                    else -> TextDecoration.None
                                }
                            }
                            .let { decorations ->
                                addStyle(SpanStyle(textDecoration = TextDecoration.combine(decorations)), 0, component.value.length)
                            }
                    }

                    // Background
                    component.background?.let { background ->
                        val corner = when (background.style) {
                            CornerShape.ROUNDED -> BackgroundCorner.ROUNDED
                            CornerShape.SQUARED -> BackgroundCorner.SQUARED
                        }
                        // The background is recorded as a string annotation tagged with the corner
                        // name and carrying the color's design name. It covers the whole value,
                        // including any padding spaces added for rounded corners.
                        addStringAnnotation(
                            tag = corner.name,
                            annotation = background.colorName.designName,
                            start = 0,
                            end = component.value.length,
                        )
                        val componentFontSize = component.typographyStyle?.toTextStyle()?.fontSize
                        // Text whose size differs from the largest one gets a shifted baseline
                        val baselineShift = if (componentFontSize?.value == maxFontSize?.value) 0.0F else 0.08F
                        // The background color is also applied directly as a span style, besides
                        // the annotation above.
                        addStyle(
                            SpanStyle(
                                baselineShift = BaselineShift(baselineShift),
                                background = background.colorName.toColor(),
                            ),
                            0,
                            component.value.length,
                        )
                    }

                    append(component.value)
                    if (!component.link.isNullOrEmpty()) {
                        pop()
                    }
                }
            )

            // A paragraph's typography is only taken from the last component of a run, meaning the
            // final component or one whose next neighbour changes line height. Earlier components
            // in the run add no style unless paragraphLineHeight is given.
            val paragraphTypography = if (
                index == dynamicStringComponents.size - 1 ||
                typographyChanged(typographyStyle, nextTypography, ignoreTypographyChange)
            ) {
                typographyStyle
            } else {
                null
            }
            // When paragraphLineHeight is given, it is added on every component over the growing
            // range that starts at paragraphStart.
            val lineHeight = paragraphLineHeight ?: paragraphTypography?.toTextStyle()?.lineHeight
            if (lineHeight != null) {
                addStyle(ParagraphStyle(lineHeight = lineHeight), paragraphStart, paragraphEnd)
            }

            // Example: A and B in one style and C in another, each style with its own line height.
            // After B, the line height of A and B covers [0, len(A)+len(B)) and the next paragraph
            // starts there. C, as the last component, then styles the rest.
            if (typographyChanged(typographyStyle, nextTypography, ignoreTypographyChange)) {
                paragraphStart = paragraphEnd
            }
        }
    }
}

/**
 * Fixes typography handling on, gives no line height override and keeps contentAlpha at 1. The
 * design color is converted to a Compose Color.
 */
fun List<DynamicStringComponent>.buildAnnotatedStringWithFallback(
    fallbackColor: DesignColor,
): AnnotatedString = buildAnnotatedString(
    fallbackColor = fallbackColor.toColor(),
    ignoreTypographyChange = false,
    paragraphLineHeight = null,
)

/** The same as [List.buildAnnotatedString], for callers that pass the components as an argument. */
@JvmName("buildAnnotatedStringOf")
fun buildAnnotatedString(
    components: List<DynamicStringComponent>,
    fallbackColor: Color = DefaultTextColor,
): AnnotatedString = components.buildAnnotatedString(fallbackColor)

/** The same as [List.buildAnnotatedStringWithFallback], with the components as an argument. */
@JvmName("buildAnnotatedStringWithFallbackOf")
fun buildAnnotatedStringWithFallback(
    components: List<DynamicStringComponent>,
    fallbackColor: DesignColor,
): AnnotatedString = components.buildAnnotatedStringWithFallback(fallbackColor)

/**
 * Builds each component as its own SpannableString and appends it, so each span covers only that
 * component's text. When context is null, the whole styling block is skipped and the result holds
 * only the values, with no spans.
 */
fun List<DynamicStringComponent>.toSpannable(
    context: Context? = null,
    onLinkClick: ((String?, String) -> Unit)? = null,
): SpannableStringBuilder {
    return SpannableStringBuilder().apply {
        for (component in this@toSpannable) {
            append(SpannableString(component.value).apply {
                // Apply basic text appearance
                context?.let {
                    component.typographyStyle?.let { style ->
                        // Text appearance style resources
                        val textAppearance = when (style) {
                            // This when is an expression over the enum, so every TypographyStyle
                            // constant needs a branch here. Without one, the code does not
                            // compile.
                            TypographyStyle.TITLE_1_BOLD -> R.style.TextAppearance_Rallenex_Title1_Bold
                            TypographyStyle.TITLE_2_BOLD -> R.style.TextAppearance_Rallenex_Title2_Bold
                            TypographyStyle.TITLE_2_SEMIBOLD -> R.style.TextAppearance_Rallenex_Title2_SemiBold
                            TypographyStyle.TITLE_2_MEDIUM -> R.style.TextAppearance_Rallenex_Title2_Medium
                            TypographyStyle.TITLE_3_BOLD -> R.style.TextAppearance_Rallenex_Title3_Bold
                            TypographyStyle.TITLE_3_SEMIBOLD -> R.style.TextAppearance_Rallenex_Title3_SemiBold
                            TypographyStyle.TITLE_3_MEDIUM -> R.style.TextAppearance_Rallenex_Title3_Medium
                            TypographyStyle.TITLE_4_BOLD -> R.style.TextAppearance_Rallenex_Title4_Bold
                            TypographyStyle.TITLE_4_SEMIBOLD -> R.style.TextAppearance_Rallenex_Title4_SemiBold
                            TypographyStyle.TITLE_4_MEDIUM -> R.style.TextAppearance_Rallenex_Title4_Medium
                            TypographyStyle.TITLE_4_REGULAR -> R.style.TextAppearance_Rallenex_Title4_Regular
                            TypographyStyle.SUBTITLE_SEMIBOLD -> R.style.TextAppearance_Rallenex_Subtitle_SemiBold
                            TypographyStyle.SUBTITLE_MEDIUM -> R.style.TextAppearance_Rallenex_Subtitle_Medium
                            TypographyStyle.SUBTITLE_REGULAR -> R.style.TextAppearance_Rallenex_Subtitle_Regular
                            TypographyStyle.BODY_SEMIBOLD -> R.style.TextAppearance_Rallenex_Body_SemiBold
                            TypographyStyle.BODY_MEDIUM -> R.style.TextAppearance_Rallenex_Body_Medium
                            TypographyStyle.BODY_REGULAR -> R.style.TextAppearance_Rallenex_Body_Regular
                            TypographyStyle.BODY_SMALL_SEMIBOLD -> R.style.TextAppearance_Rallenex_BodySmall_SemiBold
                            TypographyStyle.BODY_SMALL_MEDIUM -> R.style.TextAppearance_Rallenex_BodySmall_Medium
                            TypographyStyle.BODY_SMALL_REGULAR -> R.style.TextAppearance_Rallenex_BodySmall_Regular
                            TypographyStyle.CAPTION_SEMIBOLD -> R.style.TextAppearance_Rallenex_Caption_SemiBold
                            TypographyStyle.CAPTION_MEDIUM -> R.style.TextAppearance_Rallenex_Caption_Medium
                            TypographyStyle.CAPTION_REGULAR -> R.style.TextAppearance_Rallenex_Caption_Regular
                            TypographyStyle.CAPTION_SMALL_SEMIBOLD -> R.style.TextAppearance_Rallenex_CaptionSmall_SemiBold
                            TypographyStyle.CAPTION_SMALL_MEDIUM -> R.style.TextAppearance_Rallenex_CaptionSmall_Medium
                            TypographyStyle.CAPTION_SMALL_REGULAR -> R.style.TextAppearance_Rallenex_CaptionSmall_Regular
                        }
                        applySpan(TextAppearanceSpan(context, textAppearance))
                    }

                    // Text color
                    val colorOrResource = component.color.parseColorOrResource(component.colorName, context)
                    // No foreground span is added when neither the hex color nor the named color
                    // resolves.
                    colorOrResource?.let { applySpan(ForegroundColorSpan(it)) }

                    // Link
                    if (component.link.isNullOrEmpty().not()) {
                        // The span receives the callback as given. With a null callback the link
                        // text is still a span, but clicking it does nothing.
                        applySpan(DynamicLinkSpan(onLinkClick, component))
                    }

                    // Apply background
                    component.background?.let { background ->

                        val color = ResourcesCompat.getColor(
                            context.resources,
                            background.colorName.toColorRes(),
                            context.theme,
                        )

                        // The background span is only added when the text color resolves, so a
                        // component with a background but no resolvable color shows no background.
                        // The rounded span also receives the text color.
                        component.color.parseColorOrResource(component.colorName, context)?.let {
                            when (background.style) {
                                CornerShape.ROUNDED -> {
                                    // The corner radius and padding come from dimension resources
                                    // in whole pixels.
                                    val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.space_2)
                                    val padding = context.resources.getDimensionPixelSize(R.dimen.corner_padding_squared)
                                    applySpan(RoundedBackgroundSpan(color, it, cornerRadius, padding))
                                }
                                CornerShape.SQUARED -> applySpan(BackgroundColorSpan(color))
                            }
                        }
                    }

                    // Apply font
                    val typeface: Typeface? = component.attributes?.let { fontStyleAttributes ->
                        val weightAttributes = setOf(FontStyle.REGULAR, FontStyle.SEMIBOLD, FontStyle.BOLD)
                        // The last weight attribute wins, which differs from the Compose builder.
                        // For example, [BOLD, ITALIC, SEMIBOLD] picks SEMIBOLD with ITALIC, so the
                        // semi-bold italic font is used.
                        val fontStyleAttribute = fontStyleAttributes.lastOrNull { fontStyleAttribute ->
                            fontStyleAttribute in weightAttributes
                        } ?: FontStyle.REGULAR

                        val isItalic = fontStyleAttributes.contains(FontStyle.ITALIC)

                        val fontResId = when {
                            fontStyleAttribute == FontStyle.REGULAR && isItalic.not() -> R.font.inter_display_regular
                            fontStyleAttribute == FontStyle.REGULAR && isItalic -> R.font.inter_display_regular_italic
                            fontStyleAttribute == FontStyle.SEMIBOLD && isItalic.not() -> R.font.inter_display_semi_bold
                            fontStyleAttribute == FontStyle.SEMIBOLD && isItalic -> R.font.inter_display_semi_bold_italic
                            fontStyleAttribute == FontStyle.BOLD && isItalic.not() -> R.font.inter_display_bold
                            fontStyleAttribute == FontStyle.BOLD && isItalic -> R.font.inter_display_bold_italic
                            else -> 0
                        }

                        // A non-null attribute list always yields a font lookup. An empty list
                        // picks the regular font.
                        ResourcesCompat.getFont(context, fontResId)
                    }
                    typeface?.let {
                        applySpan(CustomTypefaceSpan(it))
                    }

                    // Apply underlined / strikethrough
                    component.attributes?.forEach {
                        when (it) {
                            FontStyle.UNDERLINED -> applySpan(UnderlineSpan())
                            FontStyle.STRIKETHROUGH -> applySpan(StrikethroughSpan())
                            else -> { }
                        }
                    }
                }
            })
        }
    }
}

/**
 * Reads a list of maps into components. The result is null when the receiver is not a list, when
 * any entry has no String "value", or when reading throws. An empty list gives an empty result.
 */
fun Any.toDynamicStrings(): ArrayList<DynamicStringComponent>? {
    if (this !is List<*>) {
        return null
    }

    val result = ArrayList<DynamicStringComponent>()
    // The as? check can only test that the receiver is a List. An element that is not a map fails
    // with ClassCastException when it is read, and the catch turns that into null.
    return try {
        (this as? List<Map<String, *>>)?.forEach { rawString ->
            val value = rawString["value"] as? String
            if (value == null) {
                // This return leaves toDynamicStrings itself, because forEach is inline. A single
                // entry without a value therefore discards the whole list, not just that entry.
                return null
            } else {
                // The optional fields use as?, so a value of the wrong type becomes null instead
                // of failing the conversion.
                result.add(
                    DynamicStringComponent(
                        value = value,
                        color = rawString["color"] as? String,
                        colorName = rawString["colorName"] as? DesignColor,
                        link = rawString["link"] as? String,
                        background = rawString["background"] as? DynamicBackground,
                        attributes = rawString["attributes"]?.toDynamicAttributes(),
                        typographyStyle = rawString["typographyStyle"] as? TypographyStyle
                    )
                )
            }
        }
        result
    } catch (ex: Exception) {
        Logger.e(ex, "Unable to convert $this to DynamicString")
        null
    }
}

/**
 * Maps each string to a FontStyle by exact, case-sensitive match. For example, "Bold" becomes
 * UNKNOWN and is not an error. Null or a non-list receiver gives null.
 */
fun Any?.toDynamicAttributes(): ArrayList<FontStyle>? {
    if (this !is List<*>) {
        return null
    }

    val result = ArrayList<FontStyle>()
    return try {
        (this as List<String>).forEach { rawAttribute ->
            result.add(
                when (rawAttribute) {
                    "regular" -> FontStyle.REGULAR
                    "semibold" -> FontStyle.SEMIBOLD
                    "bold" -> FontStyle.BOLD
                    "italic" -> FontStyle.ITALIC
                    "underlined" -> FontStyle.UNDERLINED
                    "strikethrough" -> FontStyle.STRIKETHROUGH
                    else -> FontStyle.UNKNOWN
                }
            )
        }
        result
    } catch (ex: Exception) {
        // The failure is logged with the receiver and the conversion returns null, so callers
        // never see the exception.
        Logger.e(ex, "Unable to convert $this to DynamicStringAttribute")
        null
    }
}
