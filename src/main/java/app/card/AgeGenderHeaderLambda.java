/*
 * Captures a CardWidgetKt.AgeGenderHeader call, with its modifier, title and body styles, content
 * and flags but no palette, and replays it from invoke with the given composer.
 */
package app.card;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;

public final class AgeGenderHeaderLambda implements Function2 {
    public final Modifier modifier;
    public final AnnotatedString titleStyle;
    public final AnnotatedString bodyStyle;
    public final Function2 content;
    /**
     * Original flags. Invoke ORs in 1 before updateChangedFlags, so 8 is passed on as 9.
     */
    public final int changedFlags;

    public AgeGenderHeaderLambda(Modifier modifier, AnnotatedString titleStyle, AnnotatedString bodyStyle, Function2 content, int changedFlags) {
        this.modifier = modifier;
        this.titleStyle = titleStyle;
        this.bodyStyle = bodyStyle;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    // Re-runs the composable with the recorded arguments on recomposition
    @Override
    public final Object invoke(Object composer, Object changed) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The argument order must match AgeGenderHeader: modifier, two styles, content, composer,
        // then flags.
        CardWidgetKt.AgeGenderHeader(modifier, titleStyle, bodyStyle, content, (Composer) composer, flags);
        return Unit.INSTANCE;
    }
}
