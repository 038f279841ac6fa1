/*
 * Composable slot body whose kind selects how the single captured value is shown: kind 0 as body
 * text, kind 1 as hint-colored text, any other kind as content wrapped in AppTheme. value is
 * untyped and cast per branch, so the caller must pair each kind with the matching payload or the
 * cast throws. Every branch skips when the low two flag bits equal 2 and the composer may skip.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.theme.AppThemeKt;
import composable.ComposableLambda;
import kotlin.Unit;
import design.ColorDefaults;
import kit.KitColors;
import kit.KitThemeLocals;
import material.ThemeColors;
import material.ThemeColorsLocals;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import app.bridge2.AppUtils;

public final class MultiModeLambda implements Function2 {
    public final int kind;
    public final Object value;

    public MultiModeLambda(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) p1;
                int $changedC0 = ((Number) p2).intValue();
                if (($changedC0 & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // Kind 0 passes Integer.MAX_VALUE as the third argument and a TextStyle
                    // colored ColorDefaults.textColor at 16 units.
                    SpannedTextFieldKt.StyledTextField(null, (AnnotatedString) value, Integer.MAX_VALUE, 0, new TextStyle(ColorDefaults.textColor, AppUtils.intToTextUnit(16), null, null, 0L, 0, 0L, null, 0, 16777212), 0, null, null, false, $composer, 384, 489);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer = (Composer) p1;
                int $changedC0 = ((Number) p2).intValue();
                if (($changedC0 & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // Kind 1 draws nothing for a null value or for one whose text has length 0, so
                    // the slot stays blank rather than showing empty text.
                    if (value != null && ((AnnotatedString) value).text.length() != 0) {
                        // The style comes from TextStyle.copyStyle given the contentColor read
                        // from ThemeColorsLocals and ColorDefaults.hintColor; reading the local
                        // here ties this text to the current theme.
                        SpannedTextFieldKt.StyledTextField(null, (AnnotatedString) value, 0, 0, TextStyle.copyStyle(((ThemeColors) $composer.consume(ThemeColorsLocals.themeColors)).contentColor, ColorDefaults.hintColor, 0L, null, null, null, 0L, null, 0, 0L, null, null, 16777214), 0, null, null, false, $composer, 0, 493);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        Composer $composer = (Composer) p1;
        int $changedC0 = ((Number) p2).intValue();
        if (($changedC0 & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Current theme colors with the first color replaced by the app background
            KitColors colors = (KitColors) $composer.consume(KitThemeLocals.colors);
            long backgroundColor = ColorDefaults.backgroundColor;
            // value is cast to ComposableLambda and becomes AppTheme's content, so any kind other
            // than 0 or 1 needs that payload; the 35 remaining colors are copied in order on each
            // composition.
            AppThemeKt.AppTheme(new KitColors(backgroundColor, colors.color1, colors.color2, colors.color3, colors.color4, colors.color5, colors.color6, colors.color7, colors.color8, colors.color9, colors.color10, colors.color11, colors.color12, colors.color13, colors.color14, colors.color15, colors.color16, colors.color17, colors.color18, colors.color19, colors.color20, colors.color21, colors.color22, colors.color23, colors.color24, colors.color25, colors.color26, colors.color27, colors.color28, colors.color29, colors.color30, colors.color31, colors.color32, colors.color33, colors.color34, colors.color35), null, null, (ComposableLambda) value, $composer, 0);
        }
        return Unit.INSTANCE;
    }
}
