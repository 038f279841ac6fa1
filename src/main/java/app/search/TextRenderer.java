/*
 * Replays LoadingIndicatorKt.CenteredLoadingIndicator with a captured style and colour. It passes
 * the captured flags with bit 0 set and the extra word unchanged.
 */
package app.search;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.layout.ButtonStyle;

import kotlin.jvm.functions.Function2;

public final class TextRenderer implements Function2 {
    public final ButtonStyle style;
    public final long color;
    public final int flags;
    public final int extra;

    public TextRenderer(ButtonStyle buttonStyle, long clr, int flags, int extra) {
        this.style = buttonStyle;
        this.color = clr;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // Unlike IdleTextRenderer, which passes 0 for both words, this forwards real flag words
        // with bit 0 forced on.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        long textColor = this.color;
        int oldFlags = this.extra;
        // The extra word is passed as captured, without updateChangedFlags.
        LoadingIndicatorKt.CenteredLoadingIndicator(this.style,textColor,composer,updatedFlags,oldFlags);
        return Unit.INSTANCE;
    }
}
