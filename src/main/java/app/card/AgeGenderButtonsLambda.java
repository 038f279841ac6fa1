/*
 * Replays a CardWidgetKt.AgeGenderButtons call. The constructor keeps the modifier, palette, four
 * text styles, content and flags, and invoke hands them to AgeGenderButtons in the same order,
 * together with the composer passed in.
 */
package app.card;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.AnnotatedString;

public final class AgeGenderButtonsLambda implements Function2 {
    public final Modifier modifier;
    public final Painter palette;
    public final AnnotatedString titleStyle;
    public final AnnotatedString subtitleStyle;
    public final AnnotatedString bodyStyle;
    public final AnnotatedString captionStyle;
    public final Function2 content;
    /**
     * Recorded flags of the first call. They never change after construction, so every replay
     * starts from the same value.
     */
    public final int changedFlags;

    public AgeGenderButtonsLambda(Modifier modifier, Painter palette, AnnotatedString titleStyle, AnnotatedString subtitleStyle, AnnotatedString bodyStyle, AnnotatedString captionStyle, Function2 content, int changedFlags) {
        this.modifier = modifier;
        this.palette = palette;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.bodyStyle = bodyStyle;
        this.captionStyle = captionStyle;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    // Re-runs the composable with the recorded arguments on recomposition
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Sets the lowest bit before updateChangedFlags, so 4 becomes 5 and 5 stays 5. The input
        // to updateChangedFlags therefore always has that bit on.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        CardWidgetKt.AgeGenderButtons(modifier, palette, titleStyle, subtitleStyle, bodyStyle, captionStyle, content, (Composer) composer, flags);
        return Unit.INSTANCE;
    }
}
