/*
 * Replays LoadingIndicatorKt.LoadingIndicator with a captured modifier, style and colour. It
 * forwards the captured flags with bit 0 set and the extra word unchanged.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.layout.ButtonStyle;

import kotlin.jvm.functions.Function2;

public final class LabelRenderer implements Function2 {
    public final Modifier modifier;
    public final ButtonStyle style;
    public final long color;
    public final int extra;
    public final int flags;

    /**
     * Parameters arrive as flags, then extra, which is the reverse of the field declaration order;
     * the call below passes flags first.
     */
    public LabelRenderer(Modifier modifier, ButtonStyle buttonStyle, long clr, int flags, int extra) {
        this.modifier = modifier;
        this.style = buttonStyle;
        this.color = clr;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // Bit 0 is forced on before the update; rawChanged is only cast and never read.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        long labelColor = this.color;
        int oldFlags = this.extra;
        // The unmodified extra word is the second flag argument.
        LoadingIndicatorKt.LoadingIndicator(this.modifier,this.style,labelColor,composer,updatedFlags,oldFlags);
        return Unit.INSTANCE;
    }
}
