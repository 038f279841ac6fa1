/*
 * Builds the single default ColorScheme once, when the class loads, from TextStyle slots in
 * ColorTokens. AppTheme passes this same instance on every call.
 */
package app.theme;

import androidx.compose.ui.text.TextStyle;
import tokens.ColorTokens;

public final class ThemeColors {
    public static final ColorScheme defaultColors;

    static {
        TextStyle headline1 = ColorTokens.headline.first;
        TextStyle headline2 = ColorTokens.headline.first;
        // The highlight group uses only headline.first.
        final HighlightTextStyles highlight = new HighlightTextStyles(
            headline2
        );
        TextStyle body1 = ColorTokens.body.first;
        TextStyle body2 = ColorTokens.body.first;
        TextStyle body3 = ColorTokens.body.second;
        // Borders take body.first and body.second.
        final BorderColors borders = new BorderColors(
            body2, body3
        );
        TextStyle caption1 = ColorTokens.caption.first;
        TextStyle caption2 = ColorTokens.caption.first;
        TextStyle caption3 = ColorTokens.caption.second;
        TextStyle caption4 = ColorTokens.caption.third;
        // Captions take the first, second and third caption slots.
        final CaptionStyles captionStyles = new CaptionStyles(
            caption2, caption3, caption4
        );
        TextStyle label1 = ColorTokens.label.first;
        TextStyle label2 = ColorTokens.label.first;
        TextStyle label3 = ColorTokens.label.second;
        TextStyle label4 = ColorTokens.label.fourth;
        // Labels take slots first, second and fourth of ColorTokens.label, leaving third out.
        final LabelStyles labelStyles = new LabelStyles(
            label2, label3, label4
        );
        TextStyle title1 = ColorTokens.title.first;
        TextStyle title2 = ColorTokens.title.first;
        TextStyle title3 = ColorTokens.title.third;
        // Accent, subtitle, hint and error each take the first and third slots of their token.
        final AccentColors accent = new AccentColors(
            title2, title3
        );
        TextStyle subtitle1 = ColorTokens.subtitle.first;
        TextStyle subtitle2 = ColorTokens.subtitle.first;
        TextStyle subtitle3 = ColorTokens.subtitle.third;
        final TextStyles subtitleStyles = new TextStyles(
            subtitle2, subtitle3
        );
        TextStyle overline1 = ColorTokens.overline.first;
        TextStyle overline2 = ColorTokens.overline.first;
        TextStyle overline3 = ColorTokens.overline.second;
        TextStyle overline4 = ColorTokens.overline.third;
        // Overline takes its first three slots.
        final ThemeColors2 overlineStyles = new ThemeColors2(
            overline2, overline3, overline4
        );
        TextStyle hint1 = ColorTokens.hint.first;
        TextStyle hint2 = ColorTokens.hint.first;
        TextStyle hint3 = ColorTokens.hint.third;
        final Typography hintStyles = new Typography(
            hint2, hint3
        );
        TextStyle error1 = ColorTokens.error.first;
        TextStyle error2 = ColorTokens.error.first;
        TextStyle error3 = ColorTokens.error.third;
        final ErrorStyles errorStyles = new ErrorStyles(
            error2, error3
        );
        // Arguments go in a fixed order: highlight, borders, captions, labels, accent, subtitle,
        // overline, hint, error.
        defaultColors = new ColorScheme(
            highlight, borders, captionStyles, labelStyles, accent, subtitleStyles, overlineStyles, hintStyles, errorStyles
        );
    }
}
