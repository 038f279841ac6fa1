/*
 * Holds the arguments of one CardWidgetKt.AgeGenderBody call so that the call can be replayed
 * later. The constructor records the modifier, palette, styles, content and flags, and invoke
 * passes them unchanged to AgeGenderBody with the composer it is given.
 */
package app.card;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;

public final class AgeGenderBodyLambda implements Function2 {
    public final Modifier modifier;
    public final Painter palette;
    public final AnnotatedString titleStyle;
    public final AnnotatedString bodyStyle;
    public final Function2 content;
    /**
     * Flags from the original call. Invoke sets their lowest bit before updateChangedFlags, so 6
     * becomes 7 and 7 stays 7.
     */
    public final int changedFlags;

    public AgeGenderBodyLambda(Modifier modifier, Painter palette, AnnotatedString titleStyle, AnnotatedString bodyStyle, Function2 content, int changedFlags) {
        this.modifier = modifier;
        this.palette = palette;
        this.titleStyle = titleStyle;
        this.bodyStyle = bodyStyle;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    // Re-runs the composable with the recorded arguments on recomposition
    @Override
    public final Object invoke(Object composer, Object changed) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        CardWidgetKt.AgeGenderBody(modifier, palette, titleStyle, bodyStyle, content, (Composer) composer, flags);
        return Unit.INSTANCE;
    }
}
