/*
 * Repeats a TitleUiKt.TitleBackground call with a stored modifier, two AnnotatedText layers, a
 * color and a nested composable, using the Composer supplied at invoke time.
 */
package app.feature.widget;

import composeutil.ComposerUtils;

import stdlib.Unit;

import text.AnnotatedText;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class WidgetContentLambda implements Function2 {
    public final Modifier $modifier;
    public final AnnotatedText $background;
    public final AnnotatedText $foreground;
    public final long $color;
    public final Function2 $content;
    public final int $$changed;

    public WidgetContentLambda(Modifier modifier, AnnotatedText background, AnnotatedText foreground, long color, Function2 content, int changed) {
        this.$modifier = modifier;
        this.$background = background;
        this.$foreground = foreground;
        this.$color = color;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // The stored mask is combined with 1 before ComposerUtils.updateChangedFlags, the same
        // forced-recompose pattern as the other lambdas that repeat a call.
        int changedFlags = ComposerUtils.updateChangedFlags(this.$$changed | 1);
        long color = this.$color;
        Function2 content = this.$content;
        // Background comes before foreground, and both are AnnotatedText, so swapping them would
        // still compile.
        TitleUiKt.TitleBackground(this.$modifier, this.$background, this.$foreground, color, content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
