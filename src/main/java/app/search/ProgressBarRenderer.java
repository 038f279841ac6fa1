/*
 * Replays TitleIconComponents.Title with captured annotated text, text style and colour. It
 * forwards the captured flags with bit 0 set and the extra word unchanged.
 */
package app.search;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.ui.text.AnnotatedString;
import app.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class ProgressBarRenderer implements Function2 {
    public final AnnotatedString annotatedText;
    public final TextStyle textStyle;
    public final long color;
    public final int extra;
    public final int flags;

    /**
     * mask is stored in flags and size in extra. size reaches Title only as the second flag word.
     */
    public ProgressBarRenderer(AnnotatedString annotatedText, TextStyle textStyle, long color, int mask,
                             int size) {
        this.annotatedText = annotatedText;
        this.textStyle = textStyle;
        this.color = color;
        this.flags = mask;
        this.extra = size;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // The rawChanged argument is ignored; the flag word comes from the captured mask with bit
        // 0 added.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        long titleColor = this.color;
        int oldFlags = this.extra;
        // The second flag word is the captured extra value, passed without updateChangedFlags.
        TitleIconComponents.Title(this.annotatedText, this.textStyle, titleColor, composer, updatedFlags, oldFlags);
        return Unit.INSTANCE;
    }
}
