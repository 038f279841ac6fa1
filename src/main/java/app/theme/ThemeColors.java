package app.theme;

import T0.F_2;
import tokens.ColorTokens;

/**
 * Each group reads its first token twice and passes the second read along. Token picks are uneven:
 * labels take first, second and fourth, while titles, subtitles, hints and errors skip their
 * second.
 */
public final class ThemeColors {
    public static final ColorScheme defaultColors;

    static {
        // Highlight styles take only headline.first, and borders take body.first and body.second.
        F_2 headline1 = ColorTokens.headline.first;
        F_2 headline2 = ColorTokens.headline.first;
        final HighlightTextStyles highlight = new HighlightTextStyles(
            headline2
        );
        F_2 body1 = ColorTokens.body.first;
        F_2 body2 = ColorTokens.body.first;
        F_2 body3 = ColorTokens.body.second;
        final BorderColors borders = new BorderColors(
            body2, body3
        );
        F_2 caption1 = ColorTokens.caption.first;
        F_2 caption2 = ColorTokens.caption.first;
        F_2 caption3 = ColorTokens.caption.second;
        F_2 caption4 = ColorTokens.caption.third;
        final CaptionStyles captionStyles = new CaptionStyles(
            caption2, caption3, caption4
        );
        F_2 label1 = ColorTokens.label.first;
        F_2 label2 = ColorTokens.label.first;
        F_2 label3 = ColorTokens.label.second;
        F_2 label4 = ColorTokens.label.fourth;
        final LabelStyles labelStyles = new LabelStyles(
            label2, label3, label4
        );
        F_2 title1 = ColorTokens.title.first;
        F_2 title2 = ColorTokens.title.first;
        F_2 title3 = ColorTokens.title.third;
        final AccentColors accent = new AccentColors(
            title2, title3
        );
        F_2 subtitle1 = ColorTokens.subtitle.first;
        F_2 subtitle2 = ColorTokens.subtitle.first;
        F_2 subtitle3 = ColorTokens.subtitle.third;
        final TextStyles subtitleStyles = new TextStyles(
            subtitle2, subtitle3
        );
        F_2 overline1 = ColorTokens.overline.first;
        F_2 overline2 = ColorTokens.overline.first;
        F_2 overline3 = ColorTokens.overline.second;
        F_2 overline4 = ColorTokens.overline.third;
        final ThemeColors2 overlineStyles = new ThemeColors2(
            overline2, overline3, overline4
        );
        F_2 hint1 = ColorTokens.hint.first;
        F_2 hint2 = ColorTokens.hint.first;
        F_2 hint3 = ColorTokens.hint.third;
        final Typography hintStyles = new Typography(
            hint2, hint3
        );
        F_2 error1 = ColorTokens.error.first;
        F_2 error2 = ColorTokens.error.first;
        F_2 error3 = ColorTokens.error.third;
        final ErrorStyles errorStyles = new ErrorStyles(
            error2, error3
        );
        // Argument order must match the ColorScheme constructor; the nine groups are all built
        // above in the same order.
        defaultColors = new ColorScheme(
            highlight, borders, captionStyles, labelStyles, accent, subtitleStyles, overlineStyles, hintStyles, errorStyles
        );
    }
}
