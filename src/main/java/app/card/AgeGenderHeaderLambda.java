package app.card;

import base.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import composeutil.ComposerUtils;

import kotlin.jvm.functions.Function2;

import text.AnnotatedText;

/**
 * Holds every argument of one AgeGenderHeader call so it can run again.
 */
public final class AgeGenderHeaderLambda implements Function2 {
    public final Modifier modifier;
    public final AnnotatedText titleStyle;
    public final AnnotatedText bodyStyle;
    public final Function2 content;
    public final int changedFlags;

    public AgeGenderHeaderLambda(Modifier modifier, AnnotatedText titleStyle, AnnotatedText bodyStyle, Function2 content, int changedFlags) {
        this.modifier = modifier;
        this.titleStyle = titleStyle;
        this.bodyStyle = bodyStyle;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    // Re-runs the composable with the recorded arguments on recomposition
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Uses changedFlags rather than the changed argument, with the low bit set, e.g. 0 becomes
        // 1.
        int flags = ComposerUtils.updateChangedFlags(changedFlags | 1);
        CardWidgetKt.AgeGenderHeader(modifier, titleStyle, bodyStyle, content, (Composer) composer, flags);
        return Unit.INSTANCE;
    }
}
